/*
 * Data for a small article teaser row with topic, title, picture and link; isLastOfSublist marks
 * the row that shows the bottom separator line.
 */
package de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.model;

import de.dorderia.nwzkompakt.presentation.page.article.abo.AboVorteilsweltRecyclerView.AboListAdapter;

public class SmallTeaserModel implements BaseModel {

    public String topic;
    public String title;
    public String pictureUrl;
    public String linkUrl;
    public boolean isLastOfSublist = false;
    public boolean isSubscribed;

    @Override
    public int getViewType() {
        return AboListAdapter.ViewType.SMALLTEASER_TYPE;
    }

}
