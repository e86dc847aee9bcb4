/*
 * Exposes the root RelativeLayout and the one required ProgressBar of the include_progress layout.
 * inflate creates the views and delegates to bind, which fails fast if the progress bar cannot be
 * found. The instance holds nothing beyond these two final references.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class IncludeProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressbar;

    private IncludeProgressBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar progressbar) {
        this.rootView = rootView;
        this.progressbar = progressbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call so that bind receives the inflated root
        // itself in both cases. This requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.include_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeProgressBinding bind(@NonNull View rootView) {
        // With a single required child, there is no labeled block. The one lookup result is
        // checked directly, and its ID feeds the error message.
        int id = R.id.progressbar;
        ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
        if (progressbar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
        return new IncludeProgressBinding((RelativeLayout) rootView, progressbar);
    }
}
