/*
 * Binds the list_item_abovw_vorteil layout to typed fields: the TextView
 * aboVorteilsweltVorteilstitel, the ImageView overlay and the RelativeLayout root, held as both
 * item and rootView. inflate builds the layout and hands the root to bind. bind looks up the two
 * children in order and throws with the resource name of the first one it cannot find.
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

public final class ListItemAbovwVorteilBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView aboVorteilsweltVorteilstitel;

    @NonNull
    public final RelativeLayout item;

    @NonNull
    public final ImageView overlay;

    private ListItemAbovwVorteilBinding(@NonNull RelativeLayout rootView,
                                        @NonNull TextView aboVorteilsweltVorteilstitel, @NonNull RelativeLayout item,
                                        @NonNull ImageView overlay) {
        this.rootView = rootView;
        this.aboVorteilsweltVorteilstitel = aboVorteilsweltVorteilstitel;
        this.item = item;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAbovwVorteilBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAbovwVorteilBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root receives matching layout params. Attaching is done
        // explicitly below, which fails with a NullPointerException if parent is null and
        // attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_abovw_vorteil, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAbovwVorteilBinding bind(@NonNull View rootView) {
        int id;
        // Because id is reassigned before every lookup, a break leaves it naming the absent view;
        // a root with the title TextView but no overlay reports R.id.overlay.
        missingId: {
            id = R.id.abo_vorteilswelt_vorteilstitel;
            TextView aboVorteilsweltVorteilstitel = ViewBindings.findChildViewById(rootView, id);
            if (aboVorteilsweltVorteilstitel == null) {
                break missingId;
            }

            // This cast throws ClassCastException for a root that is not a RelativeLayout, once
            // the title TextView has been found.
            RelativeLayout item = (RelativeLayout) rootView;

            id = R.id.overlay;
            ImageView overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            return new ListItemAbovwVorteilBinding((RelativeLayout) rootView, aboVorteilsweltVorteilstitel,
                    item, overlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
