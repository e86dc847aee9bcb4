/*
 * List model base: each model builds its own view holder, and its view type is its hashCode, which
 * follows the instance unless overridden.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.model;

import android.view.ViewGroup;

import de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.MaerkteListAdapter;

public abstract class BaseModel<T> {

    public int getViewType() {
        return this.hashCode();
    }

    public abstract T newHolderInstance(MaerkteListAdapter adapter, ViewGroup viewGroup);
}
