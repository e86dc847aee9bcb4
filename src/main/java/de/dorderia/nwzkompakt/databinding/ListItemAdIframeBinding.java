/*
 * Exposes the list_item_ad_iframe layout as typed fields: a NestedWebView named adholderWebview
 * and the RelativeLayout root, exposed as item and via getRoot. inflate creates the layout and
 * forwards the root to bind, which finds the web view by id and throws, naming that id, if it is
 * absent.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.NestedWebView;

public final class ListItemAdIframeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NestedWebView adholderWebview;

    @NonNull
    public final RelativeLayout item;

    private ListItemAdIframeBinding(@NonNull RelativeLayout rootView,
                                    @NonNull NestedWebView adholderWebview, @NonNull RelativeLayout item) {
        this.rootView = rootView;
        this.adholderWebview = adholderWebview;
        this.item = item;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAdIframeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAdIframeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; the addView below does when asked, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_ad_iframe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAdIframeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.adholder_webview;
            // The generic lookup casts the found view to NestedWebView, so a view with this id of
            // another class throws ClassCastException here rather than the missing-ID error.
            NestedWebView adholderWebview = ViewBindings.findChildViewById(rootView, id);
            if (adholderWebview == null) {
                break missingId;
            }

            // The root cast follows the web view lookup, so a non-RelativeLayout root fails only
            // after the web view was found.
            RelativeLayout item = (RelativeLayout) rootView;

            return new ListItemAdIframeBinding((RelativeLayout) rootView, adholderWebview, item);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
