/*
 * Turns the presenter's list of resort overviews into pager pages, choosing a fragment type per
 * entry and giving titles and id-to-position lookups. The list is replaced as a whole through
 * setData, and a null list counts as zero pages.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.resortpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import de.dorderia.nwzkompakt.data.model.resort.RessortOverview;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleFragment;
import de.dorderia.nwzkompakt.presentation.page.article.epaper.EPaperFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.ArticleListFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.moin.MoinFragment;

import java.util.Collections;
import java.util.List;

public class ResortsPagerAdapter extends FragmentStatePagerAdapter {

    private List<RessortOverview> data;

    ResortsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * The reference is stored as given, not copied; notifyDataSetChanged makes the pager ask for
     * count and fragments again.
     */
    void setData(List<RessortOverview> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    List<RessortOverview> getData() {
        return data;
    }

    /**
     * Returns a read-only view over the current list, or null before any data has been set.
     */
    List<RessortOverview> getUnmodifiableData() {
        if (data != null) {
            return Collections.unmodifiableList(data);
        } else {
            return null;
        }
    }

    /**
     * Checks run in this order and the first match wins, so an entry with a url always opens as a
     * single article even if its id is "meine-themen" or "wk-update".
     */
    @Override
    public Fragment getItem(int position) {
        RessortOverview overview = data.get(position);

        if (overview.resortId != null && overview.resortId.equals("")) {
            return EPaperFragment.newInstance();
        } else if (overview.url != null) {
            return ArticleFragment.newInstanceForInternSingleUrl(overview.url);
        } else if (overview.resortId != null && overview.resortId.equals("meine-themen")) {
            String constantTopicSlug = "myNews";
            String constantTopicName = "myNews";
            return ArticleListFragment.newInstanceTopics(constantTopicSlug, constantTopicName);
        } else if (overview.resortId != null && overview.resortId.equals("wk-update")) {
            return MoinFragment.newInstance();
        } else {
            // Any remaining entry becomes an article list for its own resort id, name and pager
            // position.
            return ArticleListFragment.newInstance(overview.resortId, overview.resortName, position);
        }
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).resortName;
    }

    /**
     * Returns null when there is no data or position is past the last index, instead of throwing.
     */
    public RessortOverview getDataAtPosition(int position) {
        if (data != null && !data.isEmpty() && data.size() - 1 >= position) {
            return data.get(position);
        } else {
            return null;
        }
    }

    /**
     * Returns the index of the first entry whose id equals resortId, skipping null entries; -1
     * when there is no data, resortId is null or nothing matches.
     */
    public int getPositionForResortId(String resortId) {
        if (data != null && data.size() > 0 && resortId != null) {
            for (int i = 0; i < data.size(); i++) {
                RessortOverview overview = data.get(i);
                if (overview != null && overview.resortId != null && overview.resortId.equals(resortId)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
