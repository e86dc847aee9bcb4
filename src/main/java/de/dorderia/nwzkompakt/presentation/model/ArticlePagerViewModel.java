/*
 * Pairs a list of resort pages with an article position for a pager; nothing here checks that the
 * position indexes into the list.
 */
package de.dorderia.nwzkompakt.presentation.model;

import de.dorderia.nwzkompakt.data.model.resortpager.ResortPage;

import java.util.List;

public class ArticlePagerViewModel {

    public final List<ResortPage> resortPagerList;
    public final int articlePosition;

    public ArticlePagerViewModel(List<ResortPage> resortPagerList, int articlePosition) {
        this.resortPagerList = resortPagerList;
        this.articlePosition = articlePosition;
    }
}
