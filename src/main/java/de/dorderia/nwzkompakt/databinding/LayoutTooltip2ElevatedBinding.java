/*
 * Gives typed access to the layout_tooltip2_elevated layout: a ConstraintLayout root, four
 * Guidelines and two TextViews. The children have the same IDs and field names as in
 * LayoutTooltip1ElevatedBinding, so code can handle either layout through matching members.
 * inflate creates the view and calls bind. bind fails with a NullPointerException naming the first
 * child it cannot find.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class LayoutTooltip2ElevatedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineHbottom;

    @NonNull
    public final Guideline guidelineHtop;

    @NonNull
    public final Guideline guidelineVend;

    @NonNull
    public final Guideline guidelineVstart;

    @NonNull
    public final TextView tooltipClose;

    @NonNull
    public final TextView tooltipInfotext;

    private LayoutTooltip2ElevatedBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineHbottom, @NonNull Guideline guidelineHtop,
            @NonNull Guideline guidelineVend, @NonNull Guideline guidelineVstart,
            @NonNull TextView tooltipClose, @NonNull TextView tooltipInfotext) {
        this.rootView = rootView;
        this.guidelineHbottom = guidelineHbottom;
        this.guidelineHtop = guidelineHtop;
        this.guidelineVend = guidelineVend;
        this.guidelineVstart = guidelineVstart;
        this.tooltipClose = tooltipClose;
        this.tooltipInfotext = tooltipInfotext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTooltip2ElevatedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and its layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTooltip2ElevatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation and attachment are separate steps so bind always gets the layout's own root. A
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_tooltip2_elevated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTooltip2ElevatedBinding bind(@NonNull View rootView) {
        // Records the ID of each lookup in turn, so after a break it identifies the missing view.
        int id;
        missingId: {
            id = R.id.guideline_hbottom;
            // The fixed order is hbottom, htop, vend, vstart, close, infotext. Only the first
            // missing ID in that order is ever reported.
            Guideline guidelineHbottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineHbottom == null) {
                break missingId;
            }

            id = R.id.guideline_htop;
            Guideline guidelineHtop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineHtop == null) {
                break missingId;
            }

            id = R.id.guideline_vend;
            Guideline guidelineVend = ViewBindings.findChildViewById(rootView, id);
            if (guidelineVend == null) {
                break missingId;
            }

            id = R.id.guideline_vstart;
            Guideline guidelineVstart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineVstart == null) {
                break missingId;
            }

            id = R.id.tooltip_close;
            TextView tooltipClose = ViewBindings.findChildViewById(rootView, id);
            if (tooltipClose == null) {
                break missingId;
            }

            id = R.id.tooltip_infotext;
            // This is the last required child. If only tooltip_infotext is absent, the previous
            // five lookups succeed and the error names tooltip_infotext.
            TextView tooltipInfotext = ViewBindings.findChildViewById(rootView, id);
            if (tooltipInfotext == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // every child was found.
            return new LayoutTooltip2ElevatedBinding((ConstraintLayout) rootView, guidelineHbottom,
                    guidelineHtop, guidelineVend, guidelineVstart, tooltipClose, tooltipInfotext);
        }
        // Converts the remembered ID to its full resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
