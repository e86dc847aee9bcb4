/*
 * Row holder for the list's loading indicator, keeping the container group and the ProgressBar so
 * binding code can show, hide or size them without searching the row each time.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;

public class ArticleListProgressViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup progressBarContainer;
    public final ProgressBar progressBar;

    public ArticleListProgressViewHolder(View itemView) {
        super(itemView);
        this.progressBarContainer = itemView.findViewById(R.id.articleCardProgressBarContainer);
        this.progressBar = itemView.findViewById(R.id.progressbar);
    }
}
