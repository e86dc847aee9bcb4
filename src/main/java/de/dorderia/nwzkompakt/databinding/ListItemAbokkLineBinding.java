/*
 * Wraps the list_item_abokk_line layout, whose root is a single ImageView with no children,
 * exposing that view through getRoot. inflate passes the inflated view to bind, which checks it
 * and casts it.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.dorderia.nwzkompakt.R;

public final class ListItemAbokkLineBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private ListItemAbokkLineBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAbokkLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAbokkLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. A true attachToParent requires a non-null
        // parent for the addView call.
        View root = inflater.inflate(R.layout.list_item_abokk_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAbokkLineBinding bind(@NonNull View rootView) {
        // A null rootView fails here with the message rootView rather than at the cast. A non-null
        // view that is not an ImageView throws ClassCastException on the next statement.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ListItemAbokkLineBinding((ImageView) rootView);
    }
}
