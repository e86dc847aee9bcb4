/*
 * Shows the user's subscribed topics and forwards button taps to a listener. onCreate builds an
 * ArticleSubscriptionPresenter; onStart attaches this fragment to it and onStop detaches it, and
 * refresh attaches again. The presenter answers through draw with a SubscribeChannelViewModel,
 * whose list items go into a MyTopicRecyclerViewAdapter that is created once and kept on the
 * presenter, so later draws only hand it new data. Taps on the done and subscribe buttons, and row
 * removals from the adapter, reach an OnListFragmentInteractionListener that is given to
 * newInstance or else must be the hosting activity.
 */
package de.dorderia.nwzkompakt.presentation.topics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.audio_player.util.PlayerVisibilityManager;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.SubscribeChannelViewModel;
import de.dorderia.nwzkompakt.presentation.page.article.articlesubscription.ArticleSubscriptionPresenter;
import de.dorderia.nwzkompakt.presentation.page.article.articlesubscription.ArticleSubscriptionView;
import de.dorderia.nwzkompakt.presentation.topics.dummy.DummyContent;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class TopicFragment extends BaseFragment implements View.OnClickListener, ArticleSubscriptionView {
    public static final String TAG = TopicFragment.class.getName();

    /**
     * Key under which newInstance stores the column count in the arguments Bundle.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 1 when no arguments are set, which selects a linear layout in onCreateView.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private ImageView subscriptionFab;
    private RecyclerView recyclerView;
    private ArticleSubscriptionPresenter presenter;
    private ImageView doneAndSave;

    public ArticleSubscriptionPresenter getPresenter() {
        return presenter;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public TopicFragment() {
    }

    @SuppressWarnings("unused")
    public static TopicFragment newInstance(int columnCount, OnListFragmentInteractionListener listener) {
        TopicFragment fragment = new TopicFragment();
        fragment.setListener(listener);
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Without a listener; clicks on the done and subscribe buttons are then ignored.
     */
    public static TopicFragment newInstance(int columnCount) {
        return newInstance(columnCount, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read here, before onCreateView uses mColumnCount.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

        presenter = new ArticleSubscriptionPresenter(
                App.getComponent().getThreadingModule(),
                App.getComponent().getDataModule().getArticleRepository(),
                App.getComponent().getDataModule().getLoginFollowUseCase(),
                App.getComponent().getDataModule().getUserUseCase(),
                App.getComponent().getDataModule().getSharedPreferencesRepository(),
                null
        );
    }

    public void setListener(OnListFragmentInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_list, container, false);

        // Set the layout manager
        if (view instanceof RecyclerView) {
            // Applies only when the inflated root itself is a RecyclerView; draw later sets its
            // own vertical LinearLayoutManager on the list.
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
        }
        // Assigns the field that draw uses; the local variable above is a different reference.
        recyclerView = (RecyclerView) view.findViewById(R.id.list);

        subscriptionFab = (ImageView) view.findViewById(R.id.click_area_subscribe);

        doneAndSave = (ImageView) view.findViewById(R.id.done);
        // Both buttons share onClick, which passes the tapped view on, so the listener tells them
        // apart by the view.
        doneAndSave.setOnClickListener(this);
        subscriptionFab.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PlayerVisibilityManager.INSTANCE.manageBottomNaviScreenVisibility(PlayerVisibilityManager.ScreenName.MEINE_THEMEN);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching in onStart and detaching in onStop keeps the presenter bound only while the
        // fragment is visible.
        presenter.attach(this);
    }

    @Override
    public void onStop() {
        presenter.detach();
        super.onStop();
    }

    @Override
    public void refresh() {
        // Attaches again without a detach, so the presenter can redraw the list on demand.
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {

        if (mListener != null) {
            mListener.onFragmentInteraction(view);
        }
    }

    /**
     * Implemented by the caller of newInstance or by the hosting activity; itemRemoved is called
     * by the adapter after each row it removes.
     */
    public interface OnListFragmentInteractionListener {
        void onFragmentInteraction(View view);

        void onListFragmentInteraction(DummyContent.DummyItem item);

        void itemRemoved(int position);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoginError() {

    }

    @Override
    public void draw(SubscribeChannelViewModel model) {
        // The adapter is stored on the presenter, so the first draw on a new list creates it and
        // later draws only pass new data.
        if (presenter.adapter == null || recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // The listener set through newInstance is used; without one, the hosting activity
            // must implement the listener or this cast throws ClassCastException.
            OnListFragmentInteractionListener mListener = this.mListener != null ? this.mListener : (OnListFragmentInteractionListener) getActivity();
            // The items passed here are not kept by the adapter; setData below fills it.
            MyTopicRecyclerViewAdapter adapter = new MyTopicRecyclerViewAdapter(model.listItems, mListener);
            recyclerView.setAdapter(adapter);
            // On a new adapter the data is still unset, so setData takes its first branch and
            // refreshes every row.
            adapter.setData(model.listItems);
            // Storing the adapter on the presenter lets later draws reach it without a new one
            // being built.
            presenter.adapter = adapter;
        } else {
            // The existing adapter keeps its rows and refreshes only those whose selection or
            // object changed when the size is the same.
            presenter.adapter.setData(model.listItems);
        }
    }

    @Override
    public void close() {

    }
}
