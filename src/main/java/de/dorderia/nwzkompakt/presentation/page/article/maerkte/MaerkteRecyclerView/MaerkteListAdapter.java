package de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.model.BaseModel;
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.model.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter whose view types come from the models themselves; each type is created through one
 * registered sample model.
 */
public class MaerkteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater mInflator;
    public final Context context;
    public RelativeLayout.LayoutParams params;
    public final View.OnClickListener onClickListener;
    private List<? extends BaseModel> mList;
    private HashMap<Integer, BaseModel> registry;

    public MaerkteListAdapter(final List<? extends BaseModel> mList, final Context context,
                             View.OnClickListener onClickListener) {
        this.mList = mList;
        mInflator = LayoutInflater.from(context);
        this.params = ParallaxViewHolder.getParams(context);
        this.onClickListener = onClickListener;
        this.context = context;
        registry = new HashMap<>();
        register();
    }

    /**
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return the delegated viewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type with no registered model makes get() return null and this throws, so
        // register() must run after every list change.
        return (RecyclerView.ViewHolder) registry.get(viewType).newHolderInstance(this, parent);
    }

    /**
     * This method binds the viewHolder
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     *               item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not BaseViewHolder are left unbound.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bind(mList.get(position));
        }
    }


    // Keeps one model per view type, used to create the matching view holder
    private void register() {
        registry.clear();
        // The first model of each type wins; later ones of the same type are ignored. An empty
        // list leaves the registry empty.
        for (BaseModel model : mList) {
            if (!registry.containsKey(model.getViewType())) {
                registry.put(model.getViewType(), model);
            }
        }
    }

    /**
     * Use this instead of notifyDataSetChanged alone, so new view types are registered before the
     * list is redrawn.
     */
    public void notifyDataChanged() {
        register();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
