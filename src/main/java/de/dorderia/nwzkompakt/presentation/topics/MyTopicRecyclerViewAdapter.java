/*
 * Shows subscribed topics as rows, each with a title and a remove button, and removes a row when
 * its button is tapped. The adapter is its own click listener for every row's button, so each
 * bound button carries its item and position to find the row again on click. After each removal it
 * tells the fragment's listener the removed index and then RecyclerView. Data arrives only through
 * setData, which refreshes only the rows that changed when the list keeps its size.
 */
package de.dorderia.nwzkompakt.presentation.topics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.api.model.user.topics.ApiTopicObject;
import de.dorderia.nwzkompakt.presentation.page.article.articlesubscription.ArticleSubscriptionListItem;

import java.util.List;
import java.util.Objects;

/**
 * {@link RecyclerView.Adapter} that displays subscribed topics and reports removals to the
 * specified {@link TopicFragment.OnListFragmentInteractionListener}.
 */
public class MyTopicRecyclerViewAdapter extends RecyclerView.Adapter<MyTopicRecyclerViewAdapter.ViewHolder> implements ArticleSubscriptionCallback, View.OnClickListener {

    /**
     * Assigned only in setData; the constructor's items argument is not stored.
     */
    private List<ArticleSubscriptionListItem> data;
    /**
     * Receives itemRemoved with the index of each row taken out.
     */
    private final TopicFragment.OnListFragmentInteractionListener mListener;

    public MyTopicRecyclerViewAdapter(List<ArticleSubscriptionListItem> items, TopicFragment.OnListFragmentInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The tag lets onClick find the item's current index even after earlier rows were removed.
        ArticleSubscriptionListItem item = data.get(position);
        holder.itemView.setTag(item);

        //Set button and point to this class for click/remove event handle
        holder.checkbox.setOnClickListener(this);

        //Add item object and position to checkbox view
        holder.checkbox.setTag(item);
        // The id is the fallback for onClick when the tagged item is no longer in data.
        holder.checkbox.setId(position);

        // Every item's object is cast to ApiTopicObject, so any other type there throws
        // ClassCastException.
        ApiTopicObject apiTopicObject = (ApiTopicObject) item.object;
        drawItem(apiTopicObject.getTitle(), item.isSelected() ,holder);
    }

    private void drawItem(String title, boolean hasSubrows, ViewHolder holder) {

        // A null title stays null instead of being uppercased.
        holder.title.setText(title != null ? title.toUpperCase() : null);
        if(hasSubrows)
            holder.checkbox.setImageDrawable(App.getApplication().getApplicationContext().getResources().getDrawable(R.drawable.start_icon_remove));
        else
            holder.checkbox.setImageDrawable(App.getApplication().getApplicationContext().getResources().getDrawable(R.drawable.start_icon_remove));

        // Hiding the button for an untitled row means that row can't be removed from here.
        if (title == null) {
            holder.checkbox.setVisibility(View.GONE);
        } else {
            holder.checkbox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        // Looks up the current position of the item stored as the tag; falls back to the view id.
        int position = data.indexOf(view.getTag());
        removeItem(position >= 0 ? position : view.getId());
    }

    public void removeItem(int position) {
        // Clamps a stale index to the last row: with 3 rows, position 5 becomes 2. On an empty
        // list the loop drives position below zero and remove throws IndexOutOfBoundsException.
        while(position>=data.size()){
            position--;
        }
        // The list shrinks before the listener and RecyclerView are told, so getItemCount already
        // matches when they react.
        data.remove(position);
        mListener.itemRemoved(position);
        notifyItemRangeRemoved(position, 1);
    }


    @Override
    public void setData(List<ArticleSubscriptionListItem> data) {
        // An empty or unset list is replaced outright with a full refresh.
        if (this.data == null || this.data.isEmpty()) {
            this.data = data;
            notifyDataSetChanged();
        } else if (this.data.size() == data.size()) {
            final List<ArticleSubscriptionListItem> oldData = this.data;
            this.data = data;

            for (int i = 0; i < oldData.size(); i++) {
                ArticleSubscriptionListItem oldItem = oldData.get(i);
                ArticleSubscriptionListItem newItem = this.data.get(i);

                if (oldItem.isSelected!= newItem.isSelected || !Objects.equals(oldItem.object, newItem.object))
                    notifyItemChanged(i);
            }
        } else{
            // Any change in size falls back to a full refresh.
            this.data = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public void updateData() {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView checkbox;

        ViewHolder(final View view){
            super(view);

            title = view.findViewById(R.id.ressortname);
            checkbox = view.findViewById(R.id.userSelectionState);
            // The layout's arrow image is always hidden in this list.
            ImageView arrow = view.findViewById(R.id.imageView4);
            arrow.setVisibility(View.GONE);
        }
    }
}
