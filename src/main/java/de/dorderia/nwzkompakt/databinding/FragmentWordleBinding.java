/*
 * Wraps the fragment_wordle layout in an object that holds its RelativeLayout root and the WebView
 * beneath it, so callers reach the WebView through a field instead of a lookup. Callers either
 * inflate the layout, which then calls bind, or hand an already inflated view straight to bind;
 * both paths end in the private constructor.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class FragmentWordleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView wordleWebview;

  private FragmentWordleBinding(@NonNull RelativeLayout rootView, @NonNull WebView wordleWebview) {
    this.rootView = rootView;
    this.wordleWebview = wordleWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params here. Attaching
    // happens on the next line, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wordle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordleBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with its ID in id, so the code after the block runs
    // only on failure.
    missingId: {
      WebView wordleWebview = ViewBindings.findChildViewById(rootView, R.id.wordle_webview);
      if (wordleWebview == null) {
        id = R.id.wordle_webview;
        break missingId;
      }
      return new FragmentWordleBinding((RelativeLayout) rootView, wordleWebview);
    }
    // getResourceName gives the full resource name, so the message names the missing
    // wordle_webview ID in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
