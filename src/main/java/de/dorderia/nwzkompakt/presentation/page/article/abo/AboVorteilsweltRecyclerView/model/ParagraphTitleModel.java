/*
 * Data for a section heading row; isSubscribed decides in ParagraphTitleViewHolder whether the
 * extra label is shown.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.AboListAdapter;

public class ParagraphTitleModel implements BaseModel {

    public String title;
    public boolean isSubscribed;

    @Override
    public int getViewType() {
        return AboListAdapter.ViewType.PARAGRAPHTITLE_TYPE;
    }
}
