/*
 * Gives typed access to the list_item_abovw_paragraphtitle layout: the TextViews
 * aboVorteilsweltAbsatztitel and aboVorteilsweltAbsatztitelNurImAbo and the RelativeLayout root,
 * exposed as item and through getRoot. Both inflate overloads create the layout and pass the root
 * to bind. bind resolves the two TextViews by id and throws, naming the first absent one, before
 * any binding object is built.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemAbovwParagraphtitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView aboVorteilsweltAbsatztitel;

    @NonNull
    public final TextView aboVorteilsweltAbsatztitelNurImAbo;

    @NonNull
    public final RelativeLayout item;

    private ListItemAbovwParagraphtitleBinding(@NonNull RelativeLayout rootView,
                                               @NonNull TextView aboVorteilsweltAbsatztitel,
                                               @NonNull TextView aboVorteilsweltAbsatztitelNurImAbo, @NonNull RelativeLayout item) {
        this.rootView = rootView;
        this.aboVorteilsweltAbsatztitel = aboVorteilsweltAbsatztitel;
        this.aboVorteilsweltAbsatztitelNurImAbo = aboVorteilsweltAbsatztitelNurImAbo;
        this.item = item;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAbovwParagraphtitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAbovwParagraphtitleBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled by the addView below rather than by the inflater, so a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_abovw_paragraphtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAbovwParagraphtitleBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that after a break it still identifies the view that was
        // not found; with neither TextView present, R.id.abo_vorteilswelt_absatztitel is reported.
        missingId: {
            id = R.id.abo_vorteilswelt_absatztitel;
            TextView aboVorteilsweltAbsatztitel = ViewBindings.findChildViewById(rootView, id);
            if (aboVorteilsweltAbsatztitel == null) {
                break missingId;
            }

            id = R.id.abo_vorteilswelt_absatztitel_nur_im_abo;
            TextView aboVorteilsweltAbsatztitelNurImAbo = ViewBindings.findChildViewById(rootView, id);
            if (aboVorteilsweltAbsatztitelNurImAbo == null) {
                break missingId;
            }

            // The cast comes after both TextViews are found, so a wrong root type surfaces as
            // ClassCastException only when the two children exist. item is the same object as the
            // root handed to the constructor.
            RelativeLayout item = (RelativeLayout) rootView;

            return new ListItemAbovwParagraphtitleBinding((RelativeLayout) rootView,
                    aboVorteilsweltAbsatztitel, aboVorteilsweltAbsatztitelNurImAbo, item);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
