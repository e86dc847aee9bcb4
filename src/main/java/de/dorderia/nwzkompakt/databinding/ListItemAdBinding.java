/*
 * Wraps the list_item_ad layout, whose binding holds no child views, only the RelativeLayout root,
 * exposed both as item and through getRoot; inflate builds that root and passes it to bind.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.dorderia.nwzkompakt.R;

public final class ListItemAdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout item;

    private ListItemAdBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout item) {
        this.rootView = rootView;
        this.item = item;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAdBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit null check and the cast below are the only ways
        // bind can fail, and neither yields a missing-ID message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a RelativeLayout.
        RelativeLayout item = (RelativeLayout) rootView;
        return new ListItemAdBinding((RelativeLayout) rootView, item);
    }
}
