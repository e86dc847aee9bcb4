/*
 * Shows news ticker articles as cards, each with a topic, a title and a formatted time, and
 * reports a tapped card's article to the ItemClickListener. The list stays null until setData is
 * called, and getItemCount reads its size directly. setData also drops undated articles, so each
 * bound card has a date to format.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.newsticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.util.DateUtils;

import java.util.Iterator;
import java.util.List;

public class NewsTickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ItemClickListener itemClickListener;
    List<ArticleCard> data;

    public interface ItemClickListener {
        void onArticleClicked(ArticleCard article);
    }

    public NewsTickerAdapter(ItemClickListener clickListener) {
       this.itemClickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_newsticker, parent, false));
    }

    /**
     * Filters the caller's own list in place and keeps that same reference; for example, 5 cards
     * of which 2 lack a date leave 3 rows. The whole list is then redrawn.
     */
    public void setData(List<ArticleCard> data) {
        //remove all entries without timestamp
        Iterator<ArticleCard> iterator = data.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().date == null) {
                iterator.remove();
            }
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_topic;
        TextView tv_title;
        TextView tv_time;
        CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);
            tv_topic = itemView.findViewById(R.id.newsticker_topic);
            tv_title = itemView.findViewById(R.id.newsticker_title);
            tv_time = itemView.findViewById(R.id.newsticker_time);
            cardView = itemView.findViewById(R.id.news_ticker_root);
        }

        void bindData(int i) {
            tv_topic.setText(data.get(i).topic);
            tv_title.setText(data.get(i).title);
            // The date is non-null here because setData removed every card without one.
            tv_time.setText(DateUtils.getNewsTickerTime(data.get(i).date));
            // The lambda captures i and reads data.get(i) only when clicked, so it returns
            // whatever sits at that index at that moment.
            cardView.setOnClickListener(v -> itemClickListener.onArticleClicked(data.get(i)));
        }
    }

}
