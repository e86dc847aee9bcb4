/*
 * Gives typed access to the list_item_advertisement_photo layout: a FrameLayout border, an
 * ImageView buttonDelete, a CardView photoContainer and an ImageView thumbnail under a
 * ConstraintLayout root. Unlike the other row bindings, this one has no item field; the root is
 * reachable only through getRoot. inflate builds the layout and passes the root to bind. bind
 * resolves all four children before calling the private constructor.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemAdvertisementPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout border;

    @NonNull
    public final ImageView buttonDelete;

    @NonNull
    public final CardView photoContainer;

    @NonNull
    public final ImageView thumbnail;

    private ListItemAdvertisementPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout border, @NonNull ImageView buttonDelete,
            @NonNull CardView photoContainer, @NonNull ImageView thumbnail) {
        this.rootView = rootView;
        this.border = border;
        this.buttonDelete = buttonDelete;
        this.photoContainer = photoContainer;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAdvertisementPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root is returned without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAdvertisementPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater from attaching; the explicit addView does it
        // instead and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_advertisement_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAdvertisementPhotoBinding bind(@NonNull View rootView) {
        int id;
        // Children are checked in the order border, buttonDelete, photoContainer, thumbnail, and
        // only the first absent one is reported; a root lacking both buttonDelete and thumbnail
        // reports R.id.buttonDelete.
        missingId: {
            id = R.id.border;
            FrameLayout border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.buttonDelete;
            ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.photoContainer;
            CardView photoContainer = ViewBindings.findChildViewById(rootView, id);
            if (photoContainer == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four children are found, so an
            // unexpected root type shows up here as ClassCastException.
            return new ListItemAdvertisementPhotoBinding((ConstraintLayout) rootView, border,
                    buttonDelete, photoContainer, thumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
