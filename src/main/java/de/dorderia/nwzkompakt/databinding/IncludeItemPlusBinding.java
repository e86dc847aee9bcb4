/*
 * Wraps the include_item_plus layout, exposing only its root RelativeLayout; no child views are
 * looked up. inflate hands the inflated root to bind, which checks it and casts it.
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

public final class IncludeItemPlusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private IncludeItemPlusBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeItemPlusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeItemPlusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for layout params but not attached here. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.include_item_plus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeItemPlusBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException with the message rootView before the
        // cast. A non-null view of another type fails the cast with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new IncludeItemPlusBinding((RelativeLayout) rootView);
    }
}
