/*
 * A RecyclerView view holder for the my-topics header row that looks up its settings button once
 * at construction and exposes it through a getter.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;

public class ArticleListMyTopicHeader extends RecyclerView.ViewHolder {
  private ImageView settingButton;

  public ImageView getSettingButton() {
    return settingButton;
  }

  public ArticleListMyTopicHeader(View itemView) {
    super(itemView);
    settingButton = itemView.findViewById(R.id.settingsshow);
  }
}
