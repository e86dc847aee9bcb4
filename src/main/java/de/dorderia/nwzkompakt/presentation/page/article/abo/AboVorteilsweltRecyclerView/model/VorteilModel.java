package de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.AboListAdapter;

/**
 * Data for one advantage row; VorteilViewHolder puts the whole model into the title's tag, so the
 * click listener can reach linkUrl.
 */
public class VorteilModel implements BaseModel {

    public String title;
    public String linkUrl;
    public boolean isSubscribed;

    @Override
    public int getViewType() {
        return AboListAdapter.ViewType.VORTEIL_TYPE;
    }
}
