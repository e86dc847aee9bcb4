package de.dorderia.nwzkompakt.presentation.page.article.abo.AboKundenkontoRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;

import java.util.HashMap;
import java.util.List;

public class GenericListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private HashMap<Integer, BaseModel> registry;

    public final Context context;
    public LayoutInflater mInflator;
    private List<? extends BaseModel> mList;
    public final View.OnClickListener onClickListener;
    public RelativeLayout.LayoutParams params;


    /**
     * Interface for View Holders which can be bound to a Model
     *
     * @param <T> the Model to bind
     */
    public interface BaseViewHolder<T extends GenericListAdapter.BaseModel> {
        void bind(T model);
    }

    /**
     * Base class for models. Each model creates the view holder for its own view type.
     *
     * @param <T> the view holder created by this model
     */
    public static abstract class BaseModel<T extends RecyclerView.ViewHolder & BaseViewHolder> {

        public abstract T newHolderInstance(GenericListAdapter adapter, ViewGroup parent);

        public int getViewType() {
            // The view type is the model's hash code, so unless a subclass overrides
            // equals/hashCode, every instance gets its own type and the registry holds one entry
            // per model rather than per class.
            return this.hashCode();
        }
    }

    public GenericListAdapter(List<? extends BaseModel> models, Context context, View.OnClickListener onClickListener) {
        mList = models;
        mInflator = LayoutInflater.from(context);
        params = ParallaxViewHolder.getParams(context);
        this.onClickListener = onClickListener;
        this.context = context;
        registry = new HashMap<>();


        // Must run after mList is set, since register() walks the list; an empty list leaves the
        // registry empty.
        register();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only view types seen by the last register() call have an entry; a model whose view type
        // is missing from the registry makes this lookup return null and the call throws.
        return registry.get(viewType).newHolderInstance(this, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        // Every holder a registered model creates must implement BaseViewHolder, or this cast
        // fails.
        BaseViewHolder holder = (BaseViewHolder) genericHolder;
        holder.bind(mList.get(position));
    }

    // Maps each view type to the first model that has it, so the holder can be created later
    private void register() {
        registry.clear();
        for (BaseModel model : mList) {
            // Keeps the first model seen for a view type; later duplicates reuse that model only
            // to build holders and are bound with their own data.
            if (!registry.containsKey(model.getViewType())) {
                registry.put(model.getViewType(),model);
            }
        }
    }

    /**
     * Call this instead of notifyDataSetChanged() after changing the list, so that view types of
     * new models are registered before holders are created.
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
