/*
 * Binds the list_item_advertisement_photo_preview layout to one typed field, the ImageView
 * pagerImage, with the RelativeLayout root available through getRoot only. inflate creates the
 * layout and passes the root to bind, which finds pagerImage by id or throws naming it.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemAdvertisementPhotoPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView pagerImage;

    private ListItemAdvertisementPhotoPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView pagerImage) {
        this.rootView = rootView;
        this.pagerImage = pagerImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAdvertisementPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAdvertisementPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching happens through addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_advertisement_photo_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAdvertisementPhotoPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pagerImage;
            ImageView pagerImage = ViewBindings.findChildViewById(rootView, id);
            if (pagerImage == null) {
                break missingId;
            }

            // With a single lookup, R.id.pagerImage is the only missing-ID message possible; the
            // root cast to RelativeLayout runs after it succeeds and throws ClassCastException for
            // another root type.
            return new ListItemAdvertisementPhotoPreviewBinding((RelativeLayout) rootView, pagerImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
