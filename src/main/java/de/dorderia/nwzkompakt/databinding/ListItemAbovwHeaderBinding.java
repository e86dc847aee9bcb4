/*
 * Holds typed references to the list_item_abovw_header layout: five TextViews
 * (aboVorteilsweltClickAreaLogin, headline, notSubscribedMessage, subscribedMessage,
 * subscribedNoAboMessage) and the LinearLayout root, exposed as item and via getRoot. inflate
 * builds the root from that layout and forwards it to bind. bind finds all five children before
 * the private constructor runs, so every view field of a returned binding refers to a view that
 * was actually found.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemAbovwHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView aboVorteilsweltClickAreaLogin;

    @NonNull
    public final TextView headline;

    @NonNull
    public final LinearLayout item;

    @NonNull
    public final TextView notSubscribedMessage;

    @NonNull
    public final TextView subscribedMessage;

    @NonNull
    public final TextView subscribedNoAboMessage;

    private ListItemAbovwHeaderBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView aboVorteilsweltClickAreaLogin, @NonNull TextView headline,
                                       @NonNull LinearLayout item, @NonNull TextView notSubscribedMessage,
                                       @NonNull TextView subscribedMessage, @NonNull TextView subscribedNoAboMessage) {
        this.rootView = rootView;
        this.aboVorteilsweltClickAreaLogin = aboVorteilsweltClickAreaLogin;
        this.headline = headline;
        this.item = item;
        this.notSubscribedMessage = notSubscribedMessage;
        this.subscribedMessage = subscribedMessage;
        this.subscribedNoAboMessage = subscribedNoAboMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAbovwHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAbovwHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the parent serves only for layout params. The root is
        // added explicitly when attachToParent is true, and a null parent then throws.
        View root = inflater.inflate(R.layout.list_item_abovw_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAbovwHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The five lookups run in declaration order, and the first absent view breaks out with id
        // still set to it. If both headline and subscribed_message are absent, only R.id.headline
        // is reported, because it is checked earlier.
        missingId: {
            id = R.id.abo_vorteilswelt_click_area_login;
            TextView aboVorteilsweltClickAreaLogin = ViewBindings.findChildViewById(rootView, id);
            if (aboVorteilsweltClickAreaLogin == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            // The cast sits after the first two lookups. A root that is not a LinearLayout and
            // also lacks one of those two children therefore fails with the missing-ID exception,
            // not a ClassCastException.
            LinearLayout item = (LinearLayout) rootView;

            id = R.id.not_subscribed_message;
            TextView notSubscribedMessage = ViewBindings.findChildViewById(rootView, id);
            if (notSubscribedMessage == null) {
                break missingId;
            }

            id = R.id.subscribed_message;
            TextView subscribedMessage = ViewBindings.findChildViewById(rootView, id);
            if (subscribedMessage == null) {
                break missingId;
            }

            id = R.id.subscribed_no_abo_message;
            TextView subscribedNoAboMessage = ViewBindings.findChildViewById(rootView, id);
            if (subscribedNoAboMessage == null) {
                break missingId;
            }

            return new ListItemAbovwHeaderBinding((LinearLayout) rootView, aboVorteilsweltClickAreaLogin,
                    headline, item, notSubscribedMessage, subscribedMessage, subscribedNoAboMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
