/*
 * Shows local areas as rows with a title and a checkmark that is visible only for selected
 * entries. setData replaces the whole list and rebinds every row. Each row stores its LocalArea as
 * the view tag and uses the one click listener given at construction, so that listener reads the
 * tag to find the clicked entry.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.localarea;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.model.localarea.LocalArea;

import java.util.List;

class LocalAreaAdapter extends RecyclerView.Adapter<LocalAreaAdapter.ViewHolder> {

    private List<LocalArea> data;
    private final View.OnClickListener onClickListener;
    private Resources resources;

    LocalAreaAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setData(List<LocalArea> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<LocalArea> getData(){
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_local_area, parent, false);
        if (resources == null) {
            resources = parent.getContext().getResources();
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // setData must run before the adapter is attached to a RecyclerView, because this method
        // and getItemCount both read data directly.
        LocalArea localAreas = data.get(position);

        holder.title.setText(localAreas.title);

        if (localAreas.selected) {
            holder.checkmark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the checkmark's space in the layout, so titles stay
            // in the same place whether an entry is selected or not.
            holder.checkmark.setVisibility(View.INVISIBLE);
        }

        // The presenter casts this tag back to LocalArea when the row is clicked, so the tag must
        // always be the bound entry.
        holder.itemView.setTag(localAreas);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView checkmark;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.onboarding_local_area_name);
            checkmark = (ImageView) view.findViewById(R.id.onboarding_local_area_checkmark);
        }
    }
}
