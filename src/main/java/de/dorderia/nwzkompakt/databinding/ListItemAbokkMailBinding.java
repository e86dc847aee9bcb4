/*
 * Gives typed access to the views of the list_item_abokk_mail layout: a TextView, an ImageView
 * overlay and the RelativeLayout root. Both inflate overloads build the layout and pass the new
 * root to bind. bind looks up each required child by id and only then calls the private
 * constructor. bind also works on a root inflated elsewhere, provided it carries the same child
 * ids. The item field and getRoot return the same RelativeLayout instance.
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

public final class ListItemAbokkMailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView aboKundenkontoLeserserviceMail;

    @NonNull
    public final RelativeLayout item;

    @NonNull
    public final ImageView overlay;

    private ListItemAbokkMailBinding(@NonNull RelativeLayout rootView,
                                     @NonNull TextView aboKundenkontoLeserserviceMail, @NonNull RelativeLayout item,
                                     @NonNull ImageView overlay) {
        this.rootView = rootView;
        this.aboKundenkontoLeserserviceMail = aboKundenkontoLeserserviceMail;
        this.item = item;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAbokkMailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAbokkMailBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params here, and attaching happens through the addView
        // below, so attachToParent true with a null parent ends in a NullPointerException.
        View root = inflater.inflate(R.layout.list_item_abokk_mail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAbokkMailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so a break out of this block leaves id naming the absent
        // view, and the throw below reports its resource name.
        missingId: {
            id = R.id.abo_kundenkonto_leserservice_mail;
            TextView aboKundenkontoLeserserviceMail = ViewBindings.findChildViewById(rootView, id);
            if (aboKundenkontoLeserserviceMail == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout, and it
            // runs only after the mail TextView was found.
            RelativeLayout item = (RelativeLayout) rootView;

            id = R.id.overlay;
            ImageView overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            return new ListItemAbokkMailBinding((RelativeLayout) rootView, aboKundenkontoLeserserviceMail,
                    item, overlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
