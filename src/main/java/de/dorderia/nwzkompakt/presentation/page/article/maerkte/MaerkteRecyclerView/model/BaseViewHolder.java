/*
 * Contract for a view holder that fills its views from one model of type T.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.MaerkteRecyclerView.model;

public interface BaseViewHolder<T> {

    void bind(T model);
}
