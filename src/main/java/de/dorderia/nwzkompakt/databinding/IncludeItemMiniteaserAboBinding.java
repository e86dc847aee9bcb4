/*
 * Gives typed access to the root LinearLayout and six child views of the
 * include_item_miniteaser_abo layout, so callers avoid repeated findViewById calls. An instance
 * comes from inflate, which inflates the layout and passes the root to bind, or from bind called
 * directly on a view inflated elsewhere. bind resolves every child before it calls the private
 * constructor, so a returned binding never holds a null field. The object keeps no other state and
 * does not change after construction.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public final class IncludeItemMiniteaserAboBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView articleImageMini;

    @NonNull
    public final RelativeLayout innerRelLayout;

    @NonNull
    public final TextView miniteaserBottomSeparatorline;

    @NonNull
    public final RelativeLayout miniteaserImageHolder;

    @NonNull
    public final CustomTextView miniteaserTitle;

    @NonNull
    public final CustomTextView miniteaserTopic;

    private IncludeItemMiniteaserAboBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView articleImageMini, @NonNull RelativeLayout innerRelLayout,
            @NonNull TextView miniteaserBottomSeparatorline,
            @NonNull RelativeLayout miniteaserImageHolder, @NonNull CustomTextView miniteaserTitle,
            @NonNull CustomTextView miniteaserTopic) {
        this.rootView = rootView;
        this.articleImageMini = articleImageMini;
        this.innerRelLayout = innerRelLayout;
        this.miniteaserBottomSeparatorline = miniteaserBottomSeparatorline;
        this.miniteaserImageHolder = miniteaserImageHolder;
        this.miniteaserTitle = miniteaserTitle;
        this.miniteaserTopic = miniteaserTopic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeItemMiniteaserAboBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeItemMiniteaserAboBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching the view. Attaching is done separately below, so bind sees the same root
        // either way. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.include_item_miniteaser_abo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeItemMiniteaserAboBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after any break it still holds the ID
        // of the lookup that failed, and the error below can name that view.
        int id;
        missingId: {
            id = R.id.articleImageMini;
            // Lookups run in a fixed order and stop at the first null. For example, if
            // articleImageMini is found but inner_rel_layout is absent, the break leaves id equal
            // to R.id.inner_rel_layout and the remaining four views are never searched.
            SimpleDraweeView articleImageMini = ViewBindings.findChildViewById(rootView, id);
            if (articleImageMini == null) {
                break missingId;
            }

            id = R.id.inner_rel_layout;
            RelativeLayout innerRelLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerRelLayout == null) {
                break missingId;
            }

            id = R.id.miniteaser_bottom_separatorline;
            TextView miniteaserBottomSeparatorline = ViewBindings.findChildViewById(rootView, id);
            if (miniteaserBottomSeparatorline == null) {
                break missingId;
            }

            id = R.id.miniteaser_image_holder;
            RelativeLayout miniteaserImageHolder = ViewBindings.findChildViewById(rootView, id);
            if (miniteaserImageHolder == null) {
                break missingId;
            }

            id = R.id.miniteaser_title;
            CustomTextView miniteaserTitle = ViewBindings.findChildViewById(rootView, id);
            if (miniteaserTitle == null) {
                break missingId;
            }

            id = R.id.miniteaser_topic;
            CustomTextView miniteaserTopic = ViewBindings.findChildViewById(rootView, id);
            if (miniteaserTopic == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even when all
            // six children were found.
            return new IncludeItemMiniteaserAboBinding((LinearLayout) rootView, articleImageMini,
                    innerRelLayout, miniteaserBottomSeparatorline, miniteaserImageHolder,
                    miniteaserTitle, miniteaserTopic);
        }
        // This line is reached only through a break. getResourceName turns the stored ID into its
        // package:type/entry name, which becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
