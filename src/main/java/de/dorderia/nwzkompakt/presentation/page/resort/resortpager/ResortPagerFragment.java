/*
 * Hosts the tabbed resort pager. onCreate builds a presenter from the app's use cases and an
 * activity-scoped MainViewModel. The presenter is attached in onActivityCreated and again on
 * refresh, and detached in onStop and onDestroy. The presenter receives page changes only while
 * the fragment is resumed. It calls back into draw, which builds a new adapter, hands that adapter
 * to the presenter, binds the tab strip and may jump to a requested resort. A pending push
 * notification is checked three seconds after onCreate and after every onResume, and is cleared
 * after the first check.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.resortpager;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.model.resort.RessortOverview;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment;
import de.dorderia.nwzkompakt.presentation.lib.ui.PagerSlidingTabStrip;
import de.dorderia.nwzkompakt.presentation.model.ResortPagerViewModel;
import de.dorderia.nwzkompakt.presentation.page.main.livedata.MainViewModel;
import de.dorderia.nwzkompakt.presentation.page.quickmenu.QuickmenuCustomizeFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.ResortActivity;
import de.dorderia.nwzkompakt.push.CleverpushManager;
import de.dorderia.nwzkompakt.util.DebugLoggerDev;
import de.dorderia.nwzkompakt.util.LayoutUtils;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.List;

import timber.log.Timber;

public class ResortPagerFragment extends BaseFragment implements ResortPagerView {

    public static final String TAG = ResortPagerFragment.class.getName();

    private ResortPagerPresenter presenter;

    private NonSwipeableViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private ResortsPagerAdapter viewPagerAdapter;
    private RelativeLayout progressLayout;
    private ProgressBar progressBar;
    private View circleQuickmenu;

    private MainViewModel mainViewModel;

    /**
     * Arguments are an empty Bundle. Nothing is read from them in this class.
     */
    public static ResortPagerFragment newInstance() {
        Bundle args = new Bundle();
        ResortPagerFragment fragment = new ResortPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity. The second lookup below returns this same instance for the presenter.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        //  create presenter
        presenter = new ResortPagerPresenter(
                App.getComponent().getThreadingModule(),
                App.getComponent().getDataModule().getMenuAndLocalAreaUseCase(),
                App.getComponent().getDataModule().getResortUseCase(),
                App.getComponent().getDataModule().getUserUseCase(),
                App.getComponent().getDataModule().getSharedPreferencesRepository(),
                new ViewModelProvider(requireActivity()).get(MainViewModel.class)
        );

        // Also called from onResume, so two delayed checks can be queued at startup. The first one
        // to run clears the pending notification, and the second then finds null and does nothing.
        maybeHandlePendingPushNotification();

    }

    // check if a CleverPush opened a notification, and open the user to it
    private void maybeHandlePendingPushNotification() {

        DebugLoggerDev.INSTANCE.log(DebugLoggerDev.LogTag.CLEVERPUSH, "RessortPagerFragment maybeOpenPendingPushNotificationRessortId");

        // The no-argument Handler posts to the calling thread's looper, which is the main thread
        // here. The delay is 3000 ms.
        new Handler().postDelayed(() -> {

            // If the fragment has no activity, or its activity is not a BaseActivity, nothing is
            // opened, but the notification is still cleared below.
            if(getActivity() != null && (getActivity() instanceof BaseActivity)) {

                CleverpushManager.PendingPushNotification pendingPushNotification = App.getApplication().pendingPushNotification;

                if (pendingPushNotification != null) {

                    // Routing: an internal URL with no resort id opens as an article, and an
                    // internal URL with a resort id opens that sub-resort. An external URL opens
                    // in the browser only when shouldOpenUrl is set.
                    DebugLoggerDev.INSTANCE.log(DebugLoggerDev.LogTag.CLEVERPUSH, "RessortPagerFragment maybeHandlePendingPushNotification:pendingPushNotification" + App.getApplication().pendingPushNotification);

                    // internal url without resort id, open it as article
                    if(Utils.cutRessortIdFromURL(pendingPushNotification.url).isEmpty() && !pendingPushNotification.isExternalUrl) {
                        ((BaseActivity) getActivity()).openArticleParentFragment(pendingPushNotification.url, pendingPushNotification.isPremium, false, false, true);
                    } else if(!pendingPushNotification.isExternalUrl) {
                        String ressortId = Utils.cutRessortIdFromURL(pendingPushNotification.url);
                        if (!ressortId.isEmpty()) {
                            ((BaseActivity) getActivity()).openSubResortFragment(ressortId);
                        } else if(pendingPushNotification.shouldOpenUrl) {
                            ((BaseActivity)getActivity()).openUrlInBrowser(pendingPushNotification.url);
                        }
                    } else if(pendingPushNotification.shouldOpenUrl) {
                        ((BaseActivity)getActivity()).openBrowser(pendingPushNotification.url);
                    }

                }

            }

            // Runs whether or not anything was opened, so a notification is acted on at most once.
            App.getApplication().pendingPushNotification = null; // delete linked article object after it was opened, to avoid opening it twice

        }, 3000);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // inflate layout
        View rootView = inflater.inflate(R.layout.fragment_resort_pager, container, false);

        // find views
        viewPager = (NonSwipeableViewPager) rootView.findViewById(R.id.resort_viewpager);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.pager_tab_strip);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_layout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

        circleQuickmenu = rootView.findViewById(R.id.quickmenu_btn);
        // The quick menu button opens the customize screen in the main container.
        circleQuickmenu.setOnClickListener(v -> openQuickmenuCustomize());

        // configure
        layoutPagerTabstrip();
        LayoutUtils.setProgressColor(progressBar);

        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed.
        mainViewModel.getOnQuickMenuSelectionChanged().observe(getViewLifecycleOwner(), reload -> {
            // The emitted value is ignored. Any quick menu selection change triggers a full
            // presenter reload.
            presenter.reloadData();
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attached only once the activity exists, because the presenter's callbacks update views
        // inflated in onCreateView.
        presenter.attach(this);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter receives page-change events only while the fragment is resumed. Removing
        // it in onPause keeps the listener from being added twice on the next resume.
        viewPager.addOnPageChangeListener(presenter);
        maybeHandlePendingPushNotification();
    }

    @Override
    public void onPause() {
        viewPager.removeOnPageChangeListener(presenter);
        super.onPause();
    }

    @Override
    public void onStop() {
        // After this, only refresh attaches the presenter again. onStart does not.
        presenter.detach();
        super.onStop();
    }

    @Override
    public void refresh() {
        presenter.attach(this);
    }

    public void trackNewsScreen(){
        Timber.d("ProcessLog trackNewsScreen " + viewPager.getCurrentItem());
        // Forwards the index of the currently shown page to the presenter for tracking.
        presenter.trackViewPagerPosition(viewPager.getCurrentItem());
    }

    /**
     * rendering resort pager viewmodel to screen.
     */
    @Override
    public void draw(ResortPagerViewModel resortPagerViewModel) {
        // The adapter is built first, because the auto-scroll lookup below reads from it. A result
        // of -1 means the resort id is not in the adapter, and the current page is kept.
        drawViewPager(resortPagerViewModel);
        maybeOpenMyNewsResort();
        maybeOpenMoinResort();
        if(resortPagerViewModel.autoScrollResortId != null) {
            int position = viewPagerAdapter.getPositionForResortId(resortPagerViewModel.autoScrollResortId);
            if(position != -1) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Opens "meine-themen" when the host activity's intent carries the extra "myNews" with that
     * same value. The catch swallows every exception, including a ClassCastException when the host
     * is not a ResortActivity.
     */
    private void maybeOpenMyNewsResort() {
        try {
            ResortActivity activity = ((ResortActivity) getActivity());
            String openMyNews = activity.getIntent().getStringExtra("myNews");
            if (openMyNews != null && openMyNews.equals("myNews")) {
                activity.openResortPage("meine-themen");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Works the same way for the extra "myMoin", which opens "wk-update".
     */
    private void maybeOpenMoinResort() {
        try {
            ResortActivity activity = ((ResortActivity) getActivity());
            String openMyMoin = activity.getIntent().getStringExtra("myMoin");
            if (openMyMoin != null && openMyMoin.equals("myMoin")) {
                activity.openResortPage("wk-update");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showError(Throwable e) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The toast appears only while the fragment has an activity.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void scrollToResort(String resortId) {
        // A null or empty id falls back to "1". If no page matches, position stays 0. For example,
        // with resort ids ["1","5","9"], "9" gives position 2, and "7" scrolls to the first page.
        // Before the first draw the adapter is null, and nothing happens.
        if (resortId == null || resortId.isEmpty()) {
            resortId = "1";
        }
        int position = 0;
        if (viewPagerAdapter != null) {
            List<RessortOverview> items = viewPagerAdapter.getData();
            int count = items != null ? items.size() : 0;
            for (int i = 0; i < count; i++) {
                if (resortId.equals(items.get(i).resortId)) {
                    position = i;
                    break;
                }
            }

            viewPager.setCurrentItem(position, true);

        }
    }

    @Override
    public void scrollToPosition(int position) {
        try {
            // Any exception from changing the page is swallowed.
            viewPager.setCurrentItem(position);
        } catch (Exception e) {}
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);

    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        // The progress color is applied again each time the overlay is shown.
        LayoutUtils.setProgressColor(progressBar);

    }

    @Override
    public void hideBadge() {
        // tabStrip is null until onCreateView has run, hence the check.
        if (tabStrip != null) {
            tabStrip.hideBadge();
        }
    }

    @Override
    public void showAppBarAndBottomBar() {
        // Expands the activity's app bar with animation so it becomes fully visible.
        AppBarLayout appBar = (AppBarLayout) getActivity().findViewById(R.id.app_bar);
        appBar.setExpanded(true, true);

    }

    @Override
    public void trackScreenFirebase(String screenName) {
        Timber.d("trackScreenFirebase: %s", screenName);
        // The screen class override is null, so only the screen name is recorded.
        App.getComponent().getTrackingModule().getFirebaseTracker().setCurrentScreen(getActivity(), screenName, null);

    }

    private void drawViewPager(ResortPagerViewModel resortPagerViewModel) {

        // Presenter callbacks can arrive after the fragment is detached. getResources would then
        // throw, so drawing is skipped.
        if (!isAdded()) {
            // fragment not attached, nothing to draw
            return;
        }
        Resources resources = getResources();
        // set view pager and tab layout
        viewPager.setOffscreenPageLimit(12);
        // Converts 4 dp to pixels. At a density of 2.0 this is 8 px, and the int cast drops any
        // fraction.
        int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        // A new adapter is created on every draw, using the child fragment manager so the page
        // fragments belong to this fragment.
        viewPagerAdapter = new ResortsPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.setData(resortPagerViewModel.ressortOverviews);
        viewPager.setAdapter(viewPagerAdapter);

        // The presenter is given the replacement adapter, so its page callbacks work on the
        // current data.
        presenter.setViewPagerAdapter(viewPagerAdapter);

        // Bound only after the adapter is set, so the tabs come from the new pages.
        tabStrip.setViewPager(viewPager);
        tabStrip.setVisibility(View.VISIBLE);
        

    }

    /**
     * Called from onCreateView after tabStrip is found. Every setting here is static styling
     * applied once per view creation.
     */
    private void layoutPagerTabstrip() {
        Resources resources = getResources();
        // configure pager tab
        tabStrip.setSelectionToCenter(true);
        tabStrip.drawDivider(false);
        tabStrip.drawUnderline(false);
        tabStrip.setIndicatorHeight(4);
        tabStrip.setTabPaddingLeftRight(12);

        tabStrip.setIndicatorColor(LayoutUtils.getColor(getContext(), R.color.black));

        tabStrip.setTextColor(resources.getColorStateList(R.color.selector_main_tabs));
        tabStrip.setTextSize(12);

    }

    /**
     * Returns the resort id of the page currently shown. It needs a prior draw: before one,
     * viewPagerAdapter is null and this throws.
     */
    public String getSelectedResortId() throws Exception {
        String resortId = null;
        int selectedIndex = viewPager.getCurrentItem();
        resortId = viewPagerAdapter.getDataAtPosition(selectedIndex).resortId;
        return resortId;
    }

    public void openQuickmenuCustomize() {
        Bundle args = new Bundle();
        // The flag tells the customize screen it was opened from the main screen. Nothing opens
        // unless the host is a BaseActivity.
        args.putBoolean(QuickmenuCustomizeFragment.ARG_OPENED_FROM_MAIN, true);
        // open  fragment
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).openFragmentInMainContainer(QuickmenuCustomizeFragment.Companion.newInstance(args));
        }
    }

}
