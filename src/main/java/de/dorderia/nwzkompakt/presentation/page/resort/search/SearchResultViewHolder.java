/*
 * Row holder with topic and title fields. Its constructor only passes the item view to
 * RecyclerView.ViewHolder, so both fields stay null.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SearchResultViewHolder extends RecyclerView.ViewHolder{

    TextView topic, title;

    public SearchResultViewHolder(View itemView) {
        super(itemView);
    }
}
