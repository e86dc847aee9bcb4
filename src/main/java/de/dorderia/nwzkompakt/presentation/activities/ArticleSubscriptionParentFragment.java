/*
 * Container fragment that shows one of two child screens in its frame: an article subscription
 * screen when an article id comes in the arguments, otherwise a topic list that reports back here.
 * Topic list callbacks drive closing and saving. Done subscribes with the presenter's cloud-saved
 * topics before closing, and removed items are dropped from the presenter's topic list. Closing
 * pops the child back stack, or sends a back press to the host activity when only one child is
 * left.
 */
package de.dorderia.nwzkompakt.presentation.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.page.article.articlesubscription.ArticleSubscriptionFragment;
import de.dorderia.nwzkompakt.presentation.topics.TopicFragment;
import de.dorderia.nwzkompakt.presentation.topics.dummy.DummyContent;

public class ArticleSubscriptionParentFragment extends BaseFragment implements TopicFragment.OnListFragmentInteractionListener {

    /**
     * Argument key for the article id; a missing or null value selects the topic list.
     */
    public static final String ARTICLE_ID_SUB = "ARTICLE_ID_SUB";

    private FrameLayout root_container;
    private Fragment mFragment;


    public ArticleSubscriptionParentFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_article_subscription, container, false);

        root_container = ((FrameLayout) rootView.findViewById(R.id.fragment_article_subscription_child_container));

        //wir starten entweder wegen einer abostrecke oder wegen einem abgelaufenen artiekl der frage ob man hinzufuegen m√∂chte
        String articleID = null;
        if (getArguments() != null) {
            if (getArguments().containsKey(ARTICLE_ID_SUB)) {
                articleID = getArguments().getString(ARTICLE_ID_SUB);
            }
        }
        if (articleID != null) {
            mFragment = ArticleSubscriptionFragment.newInstance(articleID);
            // Replace swaps out any child already in the container, so the frame holds a single
            // screen.
            getChildFragmentManager().beginTransaction().replace(root_container.getId(), mFragment, ArticleSubscriptionFragment.TAG).commit();
        } else {
            mFragment = TopicFragment.newInstance(1, this);
            getChildFragmentManager().beginTransaction().replace(root_container.getId(), mFragment, TopicFragment.TAG).commit();
        }

        return rootView;
    }

    /**
     * Item interactions from the topic list are ignored.
     */
    @Override
    public void onListFragmentInteraction(DummyContent.DummyItem item) {
    }

    @Override
    public void onFragmentInteraction(View view) {
        if (view.getId() == R.id.click_area_subscribe) {
            close();
        } else if (view.getId() == R.id.done) {
            // Only the topic list has a presenter to save; with the article screen shown, done
            // just closes.
            if (mFragment instanceof TopicFragment) {
                TopicFragment f = (TopicFragment) mFragment;
                // saveToCloud is evaluated first, and its result is passed straight to subscribe.
                f.getPresenter().subscribe(f.getPresenter().saveToCloud());
            }
            close();
        }
    }

    public void close() {
        // A single child leaves nothing to pop inside this container, so the back press goes to
        // the activity; nothing happens if the fragment is not attached.
        if (getChildFragmentManager().getFragments().size() == 1) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else {
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void itemRemoved(int position) {
        if (mFragment instanceof TopicFragment) {
            TopicFragment f = (TopicFragment) mFragment;
            // position must be a valid index into the presenter's topic list, since removal goes
            // directly to that list; with the article screen shown nothing is removed.
            f.getPresenter().getUserrootTopics().data.getTopics().getTopics().remove(position);
        }
    }
}
