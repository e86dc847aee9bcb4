/*
 * Data for the greeting row at the top of the list; its view type is HEADER_TYPE, and
 * HeaderViewHolder reads all four fields.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.AboListAdapter;

public class HeaderModel implements BaseModel {

  public String firstName;
  public String lastName;
  public boolean hasAbo;
  public boolean isSubscribed;

  @Override
  public int getViewType() {
    return AboListAdapter.ViewType.HEADER_TYPE;
  }
}
