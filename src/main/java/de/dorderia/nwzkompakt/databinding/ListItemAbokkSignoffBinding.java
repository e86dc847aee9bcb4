/*
 * Exposes the views of the list_item_abokk_signoff layout as typed fields: the TextView
 * aboKundenkontoSignoff, the ImageView overlay and the RelativeLayout root, which is held as both
 * item and rootView. inflate creates the layout and forwards its root to bind, which resolves the
 * two children by id and throws on the first one not found.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemAbokkSignoffBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView aboKundenkontoSignoff;

    @NonNull
    public final RelativeLayout item;

    @NonNull
    public final ImageView overlay;

    private ListItemAbokkSignoffBinding(@NonNull RelativeLayout rootView,
                                        @NonNull TextView aboKundenkontoSignoff, @NonNull RelativeLayout item,
                                        @NonNull ImageView overlay) {
        this.rootView = rootView;
        this.aboKundenkontoSignoff = aboKundenkontoSignoff;
        this.item = item;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAbokkSignoffBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the row comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAbokkSignoffBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never requested from the inflater; the explicit addView below does it
        // instead, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_abokk_signoff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAbokkSignoffBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each failed lookup skip straight to the throw; id always holds the id of
        // the lookup that just ran, so the message matches the absent view, for example
        // R.id.overlay when only the overlay is absent.
        missingId: {
            id = R.id.abo_kundenkonto_signoff;
            TextView aboKundenkontoSignoff = ViewBindings.findChildViewById(rootView, id);
            if (aboKundenkontoSignoff == null) {
                break missingId;
            }

            // Throws ClassCastException when bind receives a root that is not a RelativeLayout;
            // this runs only after the signoff TextView was found.
            RelativeLayout item = (RelativeLayout) rootView;

            id = R.id.overlay;
            ImageView overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            return new ListItemAbokkSignoffBinding((RelativeLayout) rootView, aboKundenkontoSignoff,
                    item, overlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
