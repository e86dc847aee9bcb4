/*
 * Provides the root FrameLayout of item_drawer_recyclerview_layout and its single RecyclerView
 * child as final fields. inflate builds the view tree and defers to bind. bind looks up the
 * RecyclerView and either constructs the binding or throws, so callers never see a binding without
 * its list.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ItemDrawerRecyclerviewLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ItemDrawerRecyclerviewLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDrawerRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDrawerRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params. The manual addView below needs parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_drawer_recyclerview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDrawerRecyclerviewLayoutBinding bind(@NonNull View rootView) {
        // recyclerView is the only required child, so a single lookup and null check stand in for
        // the labeled-block pattern used by bindings with several children.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            // The message carries the full package:type/entry resource name of recyclerView, not
            // its numeric ID.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ClassCastException results here if the supplied root is not a FrameLayout.
        return new ItemDrawerRecyclerviewLayoutBinding((FrameLayout) rootView, recyclerView);
    }
}
