/*
 * Holds the resort pages that have a non-empty article id and creates an ArticleFragment for each
 * one, labelled with its 1-based position as a string. setData must run before the pager asks for
 * a count or an item.
 */
package de.dorderia.nwzkompakt.presentation.page.article.articlepager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.dorderia.nwzkompakt.data.model.resortpager.ResortPage;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleFragment;

import java.util.ArrayList;
import java.util.List;

public class ArticlePagerAdapter extends FragmentPagerAdapter {

    private List<ResortPage> data;

    ArticlePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Builds a new list and skips pages whose articleId is null or empty. For example, ids [a, "",
     * b] give a count of 2, with b at position 1.
     */
    public void setData(List<ResortPage> data) {
        this.data = new ArrayList<>();

        for (ResortPage resortPage : data) {
            if (resortPage.articleId != null && resortPage.articleId.length() > 0) {
                this.data.add(resortPage);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return ArticleFragment.newInstance(data.get(position), String.valueOf(position + 1));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Returns "" if the position is out of range or no data has been set, because any exception is
     * caught.
     */
    public String getArticleIdForPosition(int position) {
        try {
            return data.get(position).articleId;
        } catch (Exception e) {
            return "";
        }
    }
}
