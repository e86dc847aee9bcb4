/*
 * Binds the include_item_miniteaser layout: its root LinearLayout plus seven required children,
 * with the same six IDs as the abo variant and an additional plusarticleholder ImageView. inflate
 * always routes through bind, and bind only constructs the binding once every child lookup has
 * succeeded. If any lookup fails, no partial object escapes; a NullPointerException names the
 * missing ID instead. The fields are final and are set once in the private constructor.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class IncludeItemMiniteaserBinding implements ViewBinding {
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

    @NonNull
    public final ImageView plusarticleholder;

    private IncludeItemMiniteaserBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView articleImageMini, @NonNull RelativeLayout innerRelLayout,
            @NonNull TextView miniteaserBottomSeparatorline,
            @NonNull RelativeLayout miniteaserImageHolder, @NonNull CustomTextView miniteaserTitle,
            @NonNull CustomTextView miniteaserTopic, @NonNull ImageView plusarticleholder) {
        this.rootView = rootView;
        this.articleImageMini = articleImageMini;
        this.innerRelLayout = innerRelLayout;
        this.miniteaserBottomSeparatorline = miniteaserBottomSeparatorline;
        this.miniteaserImageHolder = miniteaserImageHolder;
        this.miniteaserTitle = miniteaserTitle;
        this.miniteaserTopic = miniteaserTopic;
        this.plusarticleholder = plusarticleholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeItemMiniteaserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned detached and without container-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeItemMiniteaserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout-param resolution. When attachToParent is true, the
        // view is added afterwards by addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.include_item_miniteaser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeItemMiniteaserBinding bind(@NonNull View rootView) {
        // Shared across every lookup, so its last value is the ID reported if the labeled block is
        // left early.
        int id;
        missingId: {
            id = R.id.articleImageMini;
            // Each lookup that returns null breaks out at once. If only plusarticleholder is
            // missing, all six earlier lookups succeed, id ends as R.id.plusarticleholder, and
            // that is the name in the error.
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

            id = R.id.plusarticleholder;
            // This is the last required child and the one this binding adds beyond the abo
            // binding's set. A layout without it cannot be bound by this class.
            ImageView plusarticleholder = ViewBindings.findChildViewById(rootView, id);
            if (plusarticleholder == null) {
                break missingId;
            }

            // Runs only when all seven lookups returned non-null. The root must be a LinearLayout,
            // or the cast throws ClassCastException.
            return new IncludeItemMiniteaserBinding((LinearLayout) rootView, articleImageMini,
                    innerRelLayout, miniteaserBottomSeparatorline, miniteaserImageHolder,
                    miniteaserTitle, miniteaserTopic, plusarticleholder);
        }
        // The raw int ID is converted to its full resource name so the exception message
        // identifies the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
