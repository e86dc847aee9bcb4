/*
 * Binds the list_item_abokk_phone layout to typed fields: the TextView
 * aboKundenkontoLeserserviceAnrufen, the ImageView overlay, and the root RelativeLayout, exposed
 * both as item and through getRoot. Callers either inflate, which builds the root from the layout
 * and then calls bind, or call bind on an existing root. bind checks every required child and
 * fails before any binding is created if one is missing.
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

public final class ListItemAbokkPhoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView aboKundenkontoLeserserviceAnrufen;

    @NonNull
    public final RelativeLayout item;

    @NonNull
    public final ImageView overlay;

    private ListItemAbokkPhoneBinding(@NonNull RelativeLayout rootView,
                                      @NonNull TextView aboKundenkontoLeserserviceAnrufen, @NonNull RelativeLayout item,
                                      @NonNull ImageView overlay) {
        this.rootView = rootView;
        this.aboKundenkontoLeserserviceAnrufen = aboKundenkontoLeserserviceAnrufen;
        this.item = item;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAbokkPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAbokkPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attachment, so the parent only supplies layout params.
        // When attachToParent is true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_abokk_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAbokkPhoneBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first absent view. Because id is reassigned
        // before each lookup, the exception names exactly that view: a root holding the overlay
        // but no anrufen TextView reports R.id.abo_kundenkonto_leserservice_anrufen.
        missingId: {
            id = R.id.abo_kundenkonto_leserservice_anrufen;
            TextView aboKundenkontoLeserserviceAnrufen = ViewBindings.findChildViewById(rootView, id);
            if (aboKundenkontoLeserserviceAnrufen == null) {
                break missingId;
            }

            // item is the root itself, cast here, so a root of another class throws
            // ClassCastException once the first lookup has succeeded.
            RelativeLayout item = (RelativeLayout) rootView;

            id = R.id.overlay;
            ImageView overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            return new ListItemAbokkPhoneBinding((RelativeLayout) rootView, aboKundenkontoLeserserviceAnrufen,
                    item, overlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
