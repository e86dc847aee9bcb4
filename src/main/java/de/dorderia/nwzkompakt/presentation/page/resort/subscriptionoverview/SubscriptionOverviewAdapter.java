/*
 * Feeds a RecyclerView with subscription items, each row showing a name and a blue plus icon.
 * setData replaces the whole list and notifies a full change. Every bound row stores its item as
 * the view tag and shares the one click listener given to the constructor, so a listener can find
 * the tapped item through the tag. An item's object may be a Category or an Author, and the title
 * is the name of either, converted from HTML.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.subscriptionoverview;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.model.article.Author;
import de.dorderia.nwzkompakt.data.model.article.Category;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.page.article.articlesubscription.ArticleSubscriptionListItem;
import de.dorderia.nwzkompakt.util.LayoutUtils;

import java.util.List;

class SubscriptionOverviewAdapter extends RecyclerView.Adapter<SubscriptionOverviewAdapter.ViewHolder> {

    private final View.OnClickListener onClickListener;

    private List<ArticleSubscriptionListItem> data;
    /**
     * Taken from the first parent seen in onCreateViewHolder and then kept.
     */
    private Resources res;

    SubscriptionOverviewAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setData(List<ArticleSubscriptionListItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_article_subscription, parent, false);
        if (res == null) {
            res = parent.getContext().getResources();
        }
        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(SubscriptionOverviewAdapter.ViewHolder holder,
            int position) {
        // A null list or null entry leaves the row as it was bound before.
        if (data != null && data.get(position) != null) {
            draw(holder, data.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // Assumes setData has already supplied a list.
        return data.size();
    }

    private void draw(ViewHolder holder, ArticleSubscriptionListItem articleSubscriptionListItem,
            int position) {
        // The tag lets the shared listener tell which item a click came from.
        holder.itemView.setTag(articleSubscriptionListItem);
        holder.itemView.setOnClickListener(onClickListener);

        if (articleSubscriptionListItem != null) {

            // The drawable is loaded through the application context on every bind.
            holder.checkbox.setImageDrawable(
                    App.getApplication().getApplicationContext().getResources().getDrawable(
                            R.drawable.start_plus_blue));
            holder.checkbox.setVisibility(View.VISIBLE);

            setSpacingOnFirstAndLastElements(holder, position);

            setHeadlines(holder, articleSubscriptionListItem);

            setTitleText(holder, articleSubscriptionListItem);
        }
    }

    private void setTitleText(ViewHolder holder,
            ArticleSubscriptionListItem articleSubscriptionListItem) {

        // Objects of any other type leave the title text as it was.
        if (articleSubscriptionListItem.object instanceof Category) {
            Category category = (Category) articleSubscriptionListItem.object;
            holder.title.setText(LayoutUtils.fromHtml(category.name));
        } else if (articleSubscriptionListItem.object instanceof Author) {
            Author author = (Author) articleSubscriptionListItem.object;
            holder.title.setText(LayoutUtils.fromHtml(author.name));
        }
    }

    private void setHeadlines(ViewHolder holder,
            ArticleSubscriptionListItem articleSubscriptionListItem) {

    }

    private void setSpacingOnFirstAndLastElements(ViewHolder holderend, int position) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView checkbox;
        private CustomTextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused when the row is rebound.
            title = (CustomTextView) itemView.findViewById(R.id.ressortname);
            checkbox = (ImageView) itemView.findViewById(R.id.userSelectionState);
            View imageView4 = itemView.findViewById(R.id.imageView4);
            // This view is hidden in every row created by this adapter.
            imageView4.setVisibility(View.GONE);
        }


    }
}
