/*
 * Binds the news ticker list card and resolves its time, title and topic text views plus the
 * timeline container once. The CardView root is exposed both through getRoot and as
 * newsTickerRoot. inflate creates the view from the layout and passes it to bind, and bind can
 * also be called directly on a view inflated elsewhere. Lookups run in a fixed order, and the
 * first one that yields null ends binding with a NullPointerException naming that id.
 */
package de.dorderia.nwzkompakt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dorderia.nwzkompakt.R;

public final class ListItemNewstickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView newsTickerRoot;

  @NonNull
  public final TextView newstickerTime;

  @NonNull
  public final TextView newstickerTitle;

  @NonNull
  public final TextView newstickerTopic;

  @NonNull
  public final RelativeLayout timelineContainer;

  private ListItemNewstickerBinding(@NonNull CardView rootView, @NonNull CardView newsTickerRoot,
      @NonNull TextView newstickerTime, @NonNull TextView newstickerTitle,
      @NonNull TextView newstickerTopic, @NonNull RelativeLayout timelineContainer) {
    this.rootView = rootView;
    this.newsTickerRoot = newsTickerRoot;
    this.newstickerTime = newstickerTime;
    this.newstickerTitle = newstickerTitle;
    this.newstickerTopic = newstickerTopic;
    this.timelineContainer = timelineContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNewstickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNewstickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_newsticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNewstickerBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a CardView fails with ClassCastException before
    // any child is checked.
    CardView newsTickerRoot = (CardView) rootView;

    // On a missing child view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.newsticker_time;
      TextView newstickerTime = ViewBindings.findChildViewById(rootView, id);
      if (newstickerTime == null) {
        break missingId;
      }

      id = R.id.newsticker_title;
      TextView newstickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (newstickerTitle == null) {
        break missingId;
      }

      id = R.id.newsticker_topic;
      TextView newstickerTopic = ViewBindings.findChildViewById(rootView, id);
      if (newstickerTopic == null) {
        break missingId;
      }

      // Checked last: if both the title and the timeline container are missing, only the title's
      // id appears in the message.
      id = R.id.timeline_container;
      RelativeLayout timelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainer == null) {
        break missingId;
      }

      return new ListItemNewstickerBinding((CardView) rootView, newsTickerRoot, newstickerTime,
          newstickerTitle, newstickerTopic, timelineContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
