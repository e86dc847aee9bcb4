/*
 * Hosts either an article-subscription screen or a topic list in a FrameLayout built in code,
 * choosing between them by whether the launching intent carries an ARTICLE_ID_SUB string extra.
 * The hosted fragment is kept in mFragment. The callback methods act on it only when it is a
 * TopicFragment, reaching through its presenter to save the subscription or to remove a topic.
 */
package de.dorderia.nwzkompakt.presentation.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.page.article.articlesubscription.ArticleSubscriptionFragment;
import de.dorderia.nwzkompakt.presentation.topics.TopicFragment;
import de.dorderia.nwzkompakt.presentation.topics.dummy.DummyContent;

import rx.subscriptions.CompositeSubscription;

public class ArticleSubscriptionActivity extends FragmentActivity implements TopicFragment.OnListFragmentInteractionListener {

    /**
     * Intent extra key read in onCreate; when it is set, its value is passed to
     * ArticleSubscriptionFragment.newInstance.
     */
    public static final String ARTICLE_ID_SUB = "ARTICLE_ID_SUB";

    /**
     * Serves as the code-built frame's id and as the container id in every fragment transaction
     * and lookup here, so these uses must stay equal.
     */
    private static final int CONTENT_VIEW_ID = 20101010;

    CompositeSubscription compositeSubscription;

    Fragment mFragment;
    @Override
    public void onCreate( Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        FrameLayout frame = new FrameLayout(this);
        frame.setId(CONTENT_VIEW_ID);
        setContentView(frame, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // After recreation the fragment manager restores the fragment itself; adding again here
        // would stack a duplicate, so mFragment is looked up from the frame instead.
        if ( savedInstanceState == null) {
            final String nwzArticleId = getIntent().getStringExtra(ARTICLE_ID_SUB);
            if( nwzArticleId != null ) {
                mFragment = ArticleSubscriptionFragment
                        .newInstance(nwzArticleId);
                getSupportFragmentManager().beginTransaction().replace(CONTENT_VIEW_ID, mFragment, ArticleSubscriptionFragment.TAG).commit();
            } else {
                mFragment = TopicFragment
                        .newInstance(1);
                getSupportFragmentManager().beginTransaction().replace(CONTENT_VIEW_ID, mFragment, TopicFragment.TAG).commit();
            }
        } else {
            mFragment = getSupportFragmentManager().findFragmentById(CONTENT_VIEW_ID);
        }
    }

    @Override
    public void onListFragmentInteraction(DummyContent.DummyItem item) {

    }
    // Needed for TopicFragmentInteraction
    @Override
    public void onFragmentInteraction(View v) {
        int id = v.getId();

        // Tapping click_area_subscribe closes the activity without saving anything.
        if (id == R.id.click_area_subscribe) {
            finish();
        } else if (id == R.id.done) {
            // When the hosted fragment is an ArticleSubscriptionFragment, done only finishes; only
            // the topic list triggers the save.
            if ( mFragment instanceof TopicFragment ) {
                TopicFragment topicFragment = (TopicFragment)mFragment;

                // do the subscription
                topicFragment.getPresenter().subscribe( topicFragment.getPresenter().saveToCloud());
            }
            finish();

        }
    }

    /* Remove the item from the user's topic list */
    @Override
    public void itemRemoved(int position) {

        // position indexes directly into the presenter's topic list, so it must match that list's
        // current order; nothing happens when another fragment is hosted.
        if ( mFragment instanceof TopicFragment ) {
            TopicFragment topicFragment = (TopicFragment)mFragment;
            topicFragment.getPresenter().getUserrootTopics().data.getTopics().getTopics().remove(position);
        }
    }
}
