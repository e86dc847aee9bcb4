package de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model;

/**
 * interface to mark different types of viewholders, use own type for every object
 * to have them use different layout in adapter
 */
public interface BaseModel {

  /**
   * Must be one of the adapter's ViewType codes; each model class returns its own.
   */
  int getViewType();
}
