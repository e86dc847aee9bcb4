/*
 * Shows search results as a RecyclerView list in which each ArticleCard becomes either an article
 * row (image, topic, title) or a progress row. A card whose id equals LOADING_INDICATOR_ID becomes
 * the progress row. setData replaces the backing list. addData removes progress cards, appends the
 * next batch and routes back through setData, so every change ends in a full notifyDataSetChanged.
 * Clicks on article rows go to the listener passed to the constructor, and each row's view tag
 * carries the article id.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.search;

import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.ArticleListProgressViewHolder;
import de.dorderia.nwzkompakt.presentation.type.ArticleListViewType;
import de.dorderia.nwzkompakt.util.LayoutUtils;

import java.util.Iterator;
import java.util.List;

class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Sentinel id: getItemViewType turns any card with this id into a progress row, and addData
     * removes every such card before it appends new results.
     */
    static final String LOADING_INDICATOR_ID = "loadingIndicatorId";
    private final View.OnClickListener onClickListener;
    /**
     * Holds the caller's list itself, not a copy, and addData edits it in place. It stays null
     * until setData runs, so getItemCount and getItemViewType need setData first.
     */
    private List<ArticleCard> data;
    private Resources resources;
    /**
     * Set to the item count at the most recent setData, including any progress card. getPageNumber
     * returns it.
     */
    private int pageNumber;

    SearchResultAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setData(List<ArticleCard> data, String pageNumber) {
        this.data = data;
        setPageNumber(pageNumber);
        notifyDataSetChanged();
    }

    /**
     * Example: data [a, b, loading] plus newData [c, loading] gives [a, b, c, loading], and the
     * page number becomes 4.
     */
    void addData(List<ArticleCard> newData, String pageNumber) {
        // remove loading indicator
        Iterator<ArticleCard> iterator = data.iterator();
        while (iterator.hasNext()) {
            ArticleCard articleCard = iterator.next();
            if (articleCard.id.equals(LOADING_INDICATOR_ID)) {
                iterator.remove();
            }
        }

        data.addAll(newData);
        // Passing the same list back updates pageNumber and triggers a full redraw.
        setData(data, pageNumber);
    }

    private void setPageNumber(String pageNumber) {
        // Stores the current size of data, so setData must assign data before calling this.
        this.pageNumber = getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return (data.get(position).id.equals(LOADING_INDICATOR_ID)) ? ArticleListViewType.LOADING_INDICATOR.value : ArticleListViewType.ARTICLE_SMALL_TEASER.value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        // The Resources are cached from the first parent's context and kept for the adapter's
        // lifetime.
        if (resources == null) {
            resources = parent.getContext().getResources();
        }

        if (viewType == ArticleListViewType.LOADING_INDICATOR.value) {
            view = inflater.inflate(R.layout.list_item_progress, parent, false);
            viewHolder = new ArticleListProgressViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.list_item_search_result, parent, false);
            viewHolder = new SearchResultViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder creates the holder type from this same
        // view-type test.
        if (getItemViewType(position) == ArticleListViewType.LOADING_INDICATOR.value) {
            drawLoadingIndicator((ArticleListProgressViewHolder) holder);
        } else {
            drawArticle((SearchResultViewHolder) holder, position);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    private void drawLoadingIndicator(ArticleListProgressViewHolder holder) {
        // Progress rows get no click action.
        holder.itemView.setOnClickListener(null);
    }

    private void drawArticle(SearchResultViewHolder holder, int position) {
        ArticleCard articleCard = data.get(position);
        Uri imageUri = Uri.parse(articleCard.pictureUrl);
        // SimpleDraweeView loads and shows the image from the parsed URI.
        holder.articleImage.setImageURI(imageUri);
        holder.topic.setText(LayoutUtils.fromHtml(articleCard.topic));
        holder.title.setText(LayoutUtils.fromHtml(articleCard.title));
        // The presenter's onClick reads this tag back as the article id to open.
        holder.itemView.setTag(articleCard.id);
        holder.itemView.setOnClickListener(onClickListener);
    }

    int getPageNumber() {
        return this.pageNumber;
    }

    /**
     * Inside this adapter, the simple name SearchResultViewHolder resolves to this member class,
     * not the top-level class of the same name. The outer class can read its private fields
     * directly.
     */
    class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView topic;
        private CustomTextView title;
        private SimpleDraweeView articleImage;

        SearchResultViewHolder(View itemView) {
            super(itemView);
            // binding variables
            articleImage = itemView.findViewById(R.id.search_image);
            topic = itemView.findViewById(R.id.search_topic);
            title = itemView.findViewById(R.id.search_title);
        }
    }

}
