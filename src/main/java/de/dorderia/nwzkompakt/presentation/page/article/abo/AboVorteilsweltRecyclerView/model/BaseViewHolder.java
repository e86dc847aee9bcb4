package de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of AboListAdapter; each subclass draws one model type.
 */
public abstract class BaseViewHolder<T extends BaseModel> extends RecyclerView.ViewHolder {

    /**
     * A holder is reused for other rows, so bind must set every view each time, not only the ones
     * that differ.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Fills this holder's views from one model.
     */
    public abstract void bind(T model);
}
