/*
 * Shows a list of subscription entries, each a category, author or topic, as an upper-cased title
 * with a check or plus icon. When setData gets a list of the same length as the current one, it
 * redraws only the positions whose entry or selection flag changed. Otherwise it refreshes the
 * whole list. Binding tags both the row and its icon with the list item and hooks the icon to the
 * listener passed in at construction, so one listener serves every row and reads the clicked item
 * from the view's tag.
 */
package de.dorderia.nwzkompakt.presentation.page.article.articlesubscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.model.article.Author;
import de.dorderia.nwzkompakt.data.model.article.Category;
import de.dorderia.nwzkompakt.data.model.article.MetadataTopic;
import de.dorderia.nwzkompakt.presentation.topics.ArticleSubscriptionCallback;

import java.util.List;
import java.util.Objects;

public class ArticleSubscriptionAdapter extends RecyclerView.Adapter<ArticleSubscriptionAdapter.ArticleSubscriptionAdapterViewHolder> implements ArticleSubscriptionCallback {

    /**
     * Null until the first setData; getItemCount treats null as an empty list.
     */
    private List<ArticleSubscriptionListItem> data;

    /**
     * Shared by the icon of every row; it gets only the clicked view, whose tag holds the item.
     */
    private final View.OnClickListener onClickListener;

    public ArticleSubscriptionAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void setData(List<ArticleSubscriptionListItem> data) {
        // A first or empty list is taken whole, as there are no old rows to compare against.
        if (this.data == null || this.data.isEmpty()) {
            this.data = data;
            notifyDataSetChanged();
        } else {
            // With equal sizes, items are compared by position, so the rows whose entry or
            // selection flag differs are redrawn.
            if (this.data.size() == data.size()) {
                // Only notify items whose entry or selection changed
                List<ArticleSubscriptionListItem> oldData = this.data;
                this.data = data;
                for (int i = 0; i < oldData.size(); i++) {
                    ArticleSubscriptionListItem old = oldData.get(i);
                    ArticleSubscriptionListItem aNew = this.data.get(i);
                    // For old [A, B, C] and new [A, B', C] where only B's selection flipped, only
                    // position 1 is redrawn; a change of length, such as three items to four,
                    // falls to the full refresh below.
                    if (old.isSelected != aNew.isSelected || !Objects.equals(old.object, aNew.object)) {
                        notifyItemChanged(i);
                    }
                }
            } else {
                // Notify all
                this.data = data;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public ArticleSubscriptionAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.fragment_articlesubscribtionitem, parent, false);
        return new ArticleSubscriptionAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArticleSubscriptionAdapterViewHolder holder, int position) {
        // data is non-null here, since getItemCount returns 0 while it is null, so no row is bound
        // then.
        ArticleSubscriptionListItem item = data.get(position);
        draw(item, holder);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    private void draw(ArticleSubscriptionListItem item, ArticleSubscriptionAdapterViewHolder holder) {
        holder.itemView.setTag(item);
        holder.checkbox.setOnClickListener(onClickListener);
        holder.checkbox.setTag(item);
        // Categories and authors show their own subscribed flag, while a topic shows the list
        // item's selection flag.
        if (item.object instanceof Category) {
            Category category = (Category)item.object;
            drawItem(category.name, category.subscribed, holder);
        } else if (item.object instanceof Author) {
            Author author = (Author) item.object;
            drawItem(author.name, author.subscribed, holder);
        } else if (item.object instanceof MetadataTopic) {
            MetadataTopic metadataTopic = (MetadataTopic) item.object;
            drawItem(metadataTopic.title, item.isSelected(), holder);
        }
    }

    /**
     * Draw a category, author or topic item
     *
     * @param name Name to be drawn
     * @param subscribed true to show the check icon instead of the plus icon
     * @param holder Viewholder to draw on
     */
    private void drawItem(String name, boolean subscribed, ArticleSubscriptionAdapterViewHolder holder) {
        holder.title.setText(name == null ? null : name.toUpperCase());
        if (subscribed) {
            holder.checkbox.setImageDrawable(App.getApplication().getApplicationContext().getResources().getDrawable(R.drawable.item_check));
        } else {
            holder.checkbox.setImageDrawable(App.getApplication().getApplicationContext().getResources().getDrawable(R.drawable.my_topics_plus));
        }
        // A null name leaves the title empty and hides the icon, so that row has nothing to click.
        if (name == null) {
            holder.checkbox.setVisibility(View.GONE);
        } else {
            holder.checkbox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateData() {
        // Not used here
    }

    class ArticleSubscriptionAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView checkbox;

        ArticleSubscriptionAdapterViewHolder(View itemView) {
            super(itemView);
            title = ((TextView)itemView.findViewById(R.id.ressortname));
            checkbox = ((ImageView) itemView.findViewById(R.id.userSelectionState));
            // Hidden once when the holder is created, so every row, recycled or not, keeps it
            // hidden.
            itemView.findViewById(R.id.imageView4).setVisibility(View.GONE);
        }

    }
}
