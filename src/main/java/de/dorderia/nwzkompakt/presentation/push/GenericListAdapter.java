/*
 * A RecyclerView adapter in which each model supplies its own view type and creates its own view
 * holder. A registry maps each view type to the first model of that type, so onCreateViewHolder
 * hands creation to that model, and onBindViewHolder passes the model at the position to the
 * holder. The registry must be rebuilt through notifyDataChanged after the shared list changes, or
 * a new type has no entry. Push-channel holders also get their toggle wired to the adapter's check
 * listener.
 */
package de.dorderia.nwzkompakt.presentation.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;
import de.dorderia.nwzkompakt.presentation.push.model.PushChannelViewHolder;

import java.util.HashMap;
import java.util.List;

public class GenericListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater mInflator;
    public RelativeLayout.LayoutParams params;
    private List<? extends BaseModel> mList;
    // First model seen for each view type; used to create holders of that type
    private HashMap<Integer, BaseModel> registry;
    public final View.OnClickListener onClickListener;
    public final CompoundButton.OnCheckedChangeListener onCheckChangedListener;
    public final Context context;


    public interface BaseViewHolder<T extends BaseModel> {
        void bindViewHolder(T model);
    }

    public static abstract class BaseModel<T extends RecyclerView.ViewHolder & BaseViewHolder> {

        /**
         * By default the type is the model's hashCode, so distinct instances usually get distinct
         * types and holders are rarely reused across models. Subclasses override this to share a
         * type.
         */
        public int getViewType() {
            return this.hashCode();
        }

        public abstract T createViewHolder(GenericListAdapter baseAdapter, ViewGroup parent);
    }

    public GenericListAdapter(List<? extends BaseModel> mModels, Context context, View.OnClickListener onClick, CompoundButton.OnCheckedChangeListener onCheckChanged) {
        // The list is kept by reference, so changes the caller makes to it show up here once
        // notifyDataChanged is called.
        this.mList = mModels;
        this.mInflator = LayoutInflater.from(context);
        params = ParallaxViewHolder.getParams(context);
        this.onClickListener = onClick;
        this.onCheckChangedListener = onCheckChanged;
        this.context = context;
        registry = new HashMap<>();
        register();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Requires viewType to be in the registry, which register() fills from the current list.
        return registry.get(viewType).createViewHolder(this, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bindViewHolder(mList.get(position));

        // The listener is set again on every bind, so a recycled toggle always forwards to this
        // adapter's onCheckChangedListener.
        if (holder instanceof PushChannelViewHolder) {
            PushChannelViewHolder pushChannelViewHolder = (PushChannelViewHolder) holder;
            pushChannelViewHolder.pushToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    onCheckChangedListener.onCheckedChanged(compoundButton, b);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clear-then-fill keeps the first model of each type. For example, if models A and B both
     * report type 7, holders for type 7 are always created by A.
     */
    private void register() {
        registry.clear();
        for (BaseModel m : mList) {
            if (registry.containsKey(m.getViewType()) == false) {
                registry.put(m.getViewType(), m);
            }
        }
    }

    /**
     * Use this instead of notifyDataSetChanged so types added to the list get a registry entry
     * before holders are requested.
     */
    public void notifyDataChanged() {
        register();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getViewType();
    }


}
