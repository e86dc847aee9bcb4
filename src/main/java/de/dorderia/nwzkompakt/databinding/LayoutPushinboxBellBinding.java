/*
 * Binds the layout_pushinbox_bell layout: a ConstraintLayout root holding a badge TextView and an
 * icon ImageView. inflate feeds the inflated root to bind, which finds the two children by ID in a
 * fixed order. It exposes the root a second time as bellIconRoot. Construction happens only after
 * both lookups succeed.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class LayoutPushinboxBellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bellBadge;

    @NonNull
    public final ImageView bellIcon;

    @NonNull
    public final ConstraintLayout bellIconRoot;

    private LayoutPushinboxBellBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bellBadge, @NonNull ImageView bellIcon,
            @NonNull ConstraintLayout bellIconRoot) {
        this.rootView = rootView;
        this.bellBadge = bellBadge;
        this.bellIcon = bellIcon;
        this.bellIconRoot = bellIconRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPushinboxBellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPushinboxBellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since the view is attached by
        // addView after inflation.
        View root = inflater.inflate(R.layout.layout_pushinbox_bell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPushinboxBellBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup so a break can report which of the two children
        // was missing.
        int id;
        missingId: {
            id = R.id.bell_badge;
            // bell_badge is checked first. If both children are missing, the error names
            // bell_badge only.
            TextView bellBadge = ViewBindings.findChildViewById(rootView, id);
            if (bellBadge == null) {
                break missingId;
            }

            id = R.id.bell_icon;
            ImageView bellIcon = ViewBindings.findChildViewById(rootView, id);
            if (bellIcon == null) {
                break missingId;
            }

            // This field needs no lookup because it is rootView itself cast to ConstraintLayout.
            // bellIconRoot and getRoot() therefore return the same object, and a root of another
            // type throws ClassCastException here.
            ConstraintLayout bellIconRoot = (ConstraintLayout) rootView;

            return new LayoutPushinboxBellBinding((ConstraintLayout) rootView, bellBadge, bellIcon,
                    bellIconRoot);
        }
        // Only a missing badge or icon leads here. The root-based field cannot be missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
