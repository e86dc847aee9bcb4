/*
 * Row holder for the show-more entry; its one field is the text view, found once at construction,
 * for the resort name.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;

public class ArticleListShowMore extends RecyclerView.ViewHolder {

    public CustomTextView resortName;


    public ArticleListShowMore(View itemView) {
        super(itemView);

        resortName = itemView.findViewById(R.id.itemShowmemoreText);
    }
}
