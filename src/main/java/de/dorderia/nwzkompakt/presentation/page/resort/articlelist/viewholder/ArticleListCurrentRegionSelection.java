/*
 * Row holder exposing the single TextView for the selected region's title, looked up once when the
 * row is created.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;

public class ArticleListCurrentRegionSelection extends RecyclerView.ViewHolder {

    public TextView regionTitle;

    public ArticleListCurrentRegionSelection(View itemView) {
        super(itemView);

        regionTitle = itemView.findViewById(R.id.itemRegionTitle);
    }
}
