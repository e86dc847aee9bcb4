/*
 * Fragment for the logged-off topics page, driven by MyTopicsPresenter. The presenter is made once
 * in onCreate, attached in onStart and by refresh, and detached in onStop. draw builds an
 * ArticleSubscriptionAdapter on its first call and stores it on the presenter, so later calls only
 * hand new items to that adapter.
 */
package de.dorderia.nwzkompakt.presentation.page.article.mytopics.loggedoff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.model.SubscribeChannelViewModel;
import de.dorderia.nwzkompakt.presentation.page.article.articlesubscription.ArticleSubscriptionAdapter;

public class MyTopicsFragment extends BaseFragment implements MyTopicsView {
    public  static final String TAG = "de.dorderia.nwzkompakt.presentation.page.article.mytopics.loggedoff.MyTopicsFragment";

    private MyTopicsPresenter presenter;


    public static MyTopicsFragment newInstance() {
        // An empty arguments bundle is still set, so getArguments is not null for instances made
        // here.
        Bundle args = new Bundle();

        MyTopicsFragment fragment = new MyTopicsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new MyTopicsPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mytopics_loggedoff, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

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
    public void onStop() {
        // Detach runs before super.onStop, so the presenter's subscriptions end while the fragment
        // is still being stopped.
        presenter.detach();
        super.onStop();
    }

    @Override
    public void refresh() {
        // refresh re-runs attach, which replaces the presenter's subscription container and calls
        // its draw again.
        presenter.attach(this);
    }

    @Override
    public void draw(SubscribeChannelViewModel vm) {
        // The adapter lives on the presenter, which lives as long as the fragment instance, so it
        // survives stop and start cycles and is built only once.
        if (presenter.adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            ArticleSubscriptionAdapter listadapter = new ArticleSubscriptionAdapter(presenter);
            listadapter.setData(vm.listItems);

            presenter.adapter = listadapter;


        }else{
            presenter.adapter.setData(vm.listItems);
        }
    }

    @Override
    public void showError() {

    }
}
