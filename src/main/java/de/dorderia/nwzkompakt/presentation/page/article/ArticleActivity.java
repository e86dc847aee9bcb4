/*
 * Shows one article screen with its own header bar and slide animations in place of the system's
 * activity transitions. onCreate binds the header views and starts a slide-in; when that animation
 * ends, or a 2000 ms timer fires first, openNextView reads the launch intent and opens a single
 * article, a URL page or the swipeable article pager. Leaving runs the reverse path:
 * animateAndFinish plays a slide-out whose end also reaches openNextView, which then calls finish.
 * Back presses are routed by the name of the top back-stack entry, and the paywall is attached in
 * onCreate and detached in finish and onDestroy.
 */
package de.dorderia.nwzkompakt.presentation.page.article;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.repository.user.UserBookmarks;
import de.dorderia.nwzkompakt.flavor.Paywall;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTextView;
import de.dorderia.nwzkompakt.presentation.page.article.article.ArticleFragment;
import de.dorderia.nwzkompakt.presentation.page.article.article.PictureGalleryFragment;
import de.dorderia.nwzkompakt.presentation.page.article.articlepager.ArticlePagerFragment;
import de.dorderia.nwzkompakt.presentation.page.onboarding.OnboardingActivity;
import de.dorderia.nwzkompakt.presentation.page.regwall.RegwallFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.ArticleListFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.drawer.DrawerFragment;
import de.dorderia.nwzkompakt.presentation.page.resort.subresort.SubResortFragment;
import de.dorderia.nwzkompakt.util.LogUtils;
import de.dorderia.nwzkompakt.util.Utils;

import timber.log.Timber;

public class ArticleActivity extends BaseActivity implements Animation.AnimationListener {

    /**
     * Keys for the launch intent; ARTICLE_POSITION is read as an int with default 0 by
     * openNextView.
     */
    public static final String ARTICLE_ID = "articleId";
    public static final String RESORT_ID = "resortId";
    public static final String ARTICLE_POSITION = "tabId";
    public static final String INTENT_EXTRA_URL = "url";
    /**
     * The values "Push" and "NO_RESET" for this extra stop finish from restarting onboarding.
     */
    public static final String INTENT_EXTRA_TYPE = "type";
    public static final String INTENT_EXTRA_TITLE = "title";
    public static final String INTENT_EXTRA_WEBVIEW_HEADER = "webview_header";

    public static final String INTENT_EXTRA_IS_PREMIUM = "isPremium";
    public static final String ARTICLE_METADATA = "ARTICLE_METADATA";

    /**
     * Set by the first openNextView call and never cleared, so the 2000 ms fallback in
     * fakeActivityTransition acts only when no animation end has arrived yet.
     */
    private boolean nextScreenWasCalled = false;

    public TextView fakeActionBarTitle;

    private UserBookmarks userBookmarks;
    private Drawable disabledBookmarkIcon;
    private Drawable enabledBookmarkIcon;

    /**
     * Fetched from the app component when the activity object is built, before onCreate runs.
     */
    private final Paywall paywall = App.getComponent().getDataModule().getPaywall();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article);

        // Bookmarks and both icons are looked up once here; showArtikelBookmarkState later just
        // swaps the icons.
        userBookmarks = App.getComponent().getDataModule().getUserUseCase().getUserBookmarks();
        disabledBookmarkIcon = getResources().getDrawable(R.drawable.ic_bookmark_icon);
        enabledBookmarkIcon = getResources().getDrawable(R.drawable.ic_bookmarkaktiv_icon);

        // Fields from BaseActivity; fakeActivityTransition animates activityRoot, so it must be
        // bound before that call below.
        activityRoot = (ViewGroup) findViewById(R.id.activity_root);

        actionBar = ((ViewGroup) findViewById(R.id.article_fake_actionbar));
        fragmentContainer = (ViewGroup) findViewById(R.id.main_container);

        fakeActionBarResortName =
                (CustomTextView) actionBar.findViewById(R.id.article_header_resortname);
        fakeActionBarCount = (CustomTextView) actionBar.findViewById(R.id.article_header_count);
        fakeActionBarPosition =
                (CustomTextView) actionBar.findViewById(R.id.article_header_position);

        fakeActionBarShare = ((ImageView) actionBar.findViewById(R.id.click_area_share));
        fakeActionBarBackButton = (ImageView) actionBar.findViewById(R.id.click_area_back);
        fakeActionBarBookmark = (ImageView) actionBar.findViewById(R.id.click_area_bookmark);

        fakeActionBarTitle = (TextView) actionBar.findViewById(R.id.header_title);

        // Starts the slide-in whose end, through onAnimationEnd, opens the content.
        fakeActivityTransition();

        // Treated as non-premium when the extra is absent.
        boolean isPremium = getIntent().getBooleanExtra(INTENT_EXTRA_IS_PREMIUM, false);
        paywall.attach(this, isPremium);

        // The consent instance is created only when the data module has none yet; later screens
        // reuse it.
        if(!App.getComponent().getDataModule().getConsentManagement().isInstanceCreated()) {
            App.getComponent()
               .getDataModule()
               .getConsentManagement()
               .createInstance(this, () -> Timber.d("OnCloseCallback onWebViewClosed"));
        }
    }


    @Override
    protected void onDestroy() {

        Timber.d("onDestroy()");

        // Flags the normal resort state as changed through the observer repository on every
        // destroy.
        refreshArticleList();

        // finish detaches as well; this call also covers destruction that does not go through
        // finish.
        paywall.detach();

        super.onDestroy();
    }

    private void refreshArticleList() {

        App.getComponent()
                .getDataModule()
                .getObserverRepository()
                .myNormalRessortChangedState(true);
    }


    /**
     * Lets a hosted fragment own the bookmark click; does nothing if the header view is not bound.
     */
    public void setBookmarkButtonListener(View.OnClickListener buttonListener) {

        if (fakeActionBarBookmark != null) {

            fakeActionBarBookmark.setOnClickListener(buttonListener);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // Replays the slide-in for a reused instance; its animation end runs openNextView again.
        fakeActivityTransition();
    }

    @Override
    protected void onStart() {

        Timber.d("onStart()");
        super.onStart();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        // Suppresses the system transition so only the custom slide animations are seen.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onStop() {

        Timber.d("onStop()");
        super.onStop();
    }

    @Override
    public void finish() {
        paywall.detach();
        Intent intent = getIntent();
        String url = intent.getStringExtra(INTENT_EXTRA_URL);
        String type = intent.getStringExtra(INTENT_EXTRA_TYPE);
        // Since && binds tighter than ||, the redirect applies when type is null or is neither
        // "Push" nor "NO_RESET"; e.g. type "Push" with a URL just closes, while a null type with a
        // URL starts onboarding.
        if (type == null || !type.contentEquals("Push") && !type.contentEquals(
                "NO_RESET")) {
            if (url != null && !url.isEmpty()) {
                Intent backIntent = new Intent(this, OnboardingActivity.class);
                // Clearing the task removes this screen and everything beneath it, so onboarding
                // becomes the only activity.
                backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(backIntent);
            }
        }
        super.finish();
    }


    //**********************************************************************************************
    //**********************************************************************************************
    //**********************************************************************************************
    //**********************************************************************************************
    // fragment logic
    //**********************************************************************************************
    //**********************************************************************************************
    //**********************************************************************************************
    //**********************************************************************************************

    @Override
    public void onBackPressed() {

    	// The top back-stack entry's name is the tag each transaction passed to addToBackStack; an
    	// empty stack falls through to the slide-out finish, and any exception is swallowed.
    	FragmentManager fm = getSupportFragmentManager();
        
        try {
            if (fm.getBackStackEntryCount() > 0) {

                FragmentManager.BackStackEntry fragment =
                        fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
                String tagStr = fragment.getName();

                if (tagStr.equals(ArticlePagerFragment.TAG)) {
                	// If the web view has no history, control leaves the chain and reaches
                	// animateAndFinish below.
                	if (letWebViewGoBackAndReturnSuccess()) {
                        LogUtils.log("WebView was going back");
                		return;
                	}
                	
                } else if (tagStr.equals(DrawerFragment.TAG)) {
                	animateAndFinish();
                	return;
                	
                } else if (tagStr.equals(ArticleFragment.TAG)) {
                	if (letWebViewGoBackAndReturnSuccess()) {
                		return;
                	} else {
                		finish();
                	}
                	
                } else if(tagStr.equals(ArticleListFragment.TAG_SUBRESORT)){
                	closeSubresssort();
                	return;
                } else if(tagStr.equals(PictureGalleryFragment.TAG)){
                	try{
                		// popBackStack is asynchronous, so the count and indices stay fixed while
                		// looping; each gallery entry below the top queues one pop, and the first
                		// non-gallery entry queues one last pop and stops. E.g. stack [pager,
                		// gallery, gallery]: count 3, i=2 finds a gallery at index 1, i=3 finds
                		// the pager at index 0, so two pops remove both galleries.
                		int count = fm.getBackStackEntryCount();
                		for (int i=2; i<=count; i++) {
                			if (fm.getBackStackEntryAt(fm.getBackStackEntryCount() - i).getName().equals(PictureGalleryFragment.TAG)) {
                				fm.popBackStack();
                			}  else {
                				fm.popBackStack();
                				return;
                			}
                		}
                		return;
                	} catch(Exception e) {}
                } else if(tagStr.equals(RegwallFragment.TAG)) {
                    ((RegwallFragment) fm.findFragmentByTag(RegwallFragment.TAG)).onBackPressed();
                    return;
                } else {
                    fm.popBackStack();
                    return;
                }
            }

            // Reached with an empty back stack or when the pager's web view could not go back.
            animateAndFinish();
            
        } catch (Exception e) {
        }
    }

    /**
     * Returns false when no ArticleFragment is found under its tag, so callers go on to close
     * instead.
     */
    public boolean letWebViewGoBackAndReturnSuccess() {

        Fragment fragment = getFragment(ArticleFragment.TAG);
        if (fragment instanceof ArticleFragment) {
            return ((ArticleFragment) fragment).letWebViewGoBackAndReturnSuccess();
        }

        return false;
    }




    //**********************************************************************************************
    //**********************************************************************************************
    //**********************************************************************************************
    //**********************************************************************************************
    // animation antics below
    //**********************************************************************************************
    //**********************************************************************************************
    //**********************************************************************************************
    //**********************************************************************************************

    public void fakeActivityTransition() {

        // A fresh Animation is loaded on each call and this activity listens for its end.
        slideInUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        slideInUpAnimation.setAnimationListener(this);
        slideInUpAnimation.setInterpolator(new LinearInterpolator());
        slideInUpAnimation.setRepeatCount(0);

        activityRoot.setAnimation(slideInUpAnimation);
        slideInUpAnimation.startNow();

        // Fades the root to full opacity alongside the slide, over the same duration.
        activityRoot.animate().alpha(1f).setDuration(slideInUpAnimation.getDuration());

        // fail safe
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // If no animation end has reached openNextView within 2000 ms, content opens
                // anyway with a newly loaded slide-in, which is never slideOutDownAnimation and so
                // takes the opening path.
                if (!nextScreenWasCalled) {

                    openNextView(AnimationUtils.loadAnimation(ArticleActivity.this,
                            R.anim.slide_in_up));
                }
            }
        }, 2000);
    }


    public void animateAndFinish() {

        // Kept in a field so openNextView can recognise its end and finish instead of opening
        // content.
        slideOutDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
        slideOutDownAnimation.setAnimationListener(this);
        slideOutDownAnimation.setInterpolator(new LinearInterpolator());
        slideOutDownAnimation.setRepeatCount(0);

        activityRoot.setAnimation(slideOutDownAnimation);
        activityRoot.requestLayout();
        slideOutDownAnimation.startNow();

        // Fades to transparent in step with the slide; the activity finishes only once the
        // animation end reaches openNextView.
        activityRoot.animate().alpha(0f).setDuration(slideOutDownAnimation.getDuration());
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Both the slide-in and the slide-out end here; openNextView tells them apart.
        openArticleOrFinish(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    private void openArticleOrFinish(Animation anim) {
        openNextView(anim);
    }

    private void showHeaderTitle(Intent intent) {

        String title = intent.getStringExtra(INTENT_EXTRA_TITLE);
        // A null or empty title leaves the header text as it is.
        if (title != null && !title.isEmpty()) {

            fakeActionBarTitle.setText(title);
        }
    }

    private void showWebviewHeader(Intent intent) {
    	// Defaults to false; when true, share and bookmark buttons are hidden.
    	Boolean showWepviewHeader = intent.getBooleanExtra(INTENT_EXTRA_WEBVIEW_HEADER,false);
    	if(showWepviewHeader){
    		fakeActionBarShare.setVisibility(View.GONE);
    		fakeActionBarBookmark.setVisibility(View.GONE);
    	}
    }


    /**
     * Guards openArticlePagerFragmentWithMeta so the pager is added at most once per activity
     * instance, even when openNextView runs again, as after onNewIntent.
     */
    boolean articlePagerFragmentInit = false;
    public void showArtikelBookmarkState(String articleId) {
        // Shows the enabled icon when the id is among the user's bookmarks, the disabled icon
        // otherwise.
        if (userBookmarks.contains(articleId)) {
            enableActionBarBookmark();
        } else {
            disableActionBarBookmark();
        }
    }

    public void enableActionBarBookmark() {

        fakeActionBarBookmark.setImageDrawable(enabledBookmarkIcon);
    }

    public void disableActionBarBookmark() {

        fakeActionBarBookmark.setImageDrawable(disabledBookmarkIcon);
    }

    private void openNextView(Animation anim) {

        // Set first so the 2000 ms fallback does nothing after this call.
        nextScreenWasCalled = true;

        // Matching the stored slide-out marks the leaving path; any other animation means the
        // screen has just appeared.
        if(anim.equals(slideOutDownAnimation)){
            finish();
            return;
        }

        Intent intent = getIntent();

        showHeaderTitle(intent);
        showWebviewHeader(intent);

        int tabId = intent.getIntExtra(ARTICLE_POSITION, 0);
        String articleId = intent.getStringExtra(ARTICLE_ID);
        String url = intent.getStringExtra(INTENT_EXTRA_URL);
        String articleMetadata = intent.getStringExtra(ARTICLE_METADATA);


        // A URL wins over an article id: if an article id can be cut from it, the article fragment
        // opens it, otherwise the URL fragment does. Without a URL, a non-empty ARTICLE_ID opens
        // that article, and a null or empty id opens the pager at tabId, default 0.
        if (url != null && !url.isEmpty()) {

            String articleIdFromUrl = Utils.cutArticleIdFromUrl(url);

            if(articleIdFromUrl != null && !articleIdFromUrl.isEmpty()) {
                openArticleFragmentOutsideThePager(articleIdFromUrl);
            } else {
                openUrlFragmentOutsideThePager(url);
            }
        } else if (articleId != null && !articleId.isEmpty()) {

            openArticleFragmentOutsideThePager(articleId);

        } else if (articleId != null && articleId.isEmpty()) {

            openArticlePagerFragment(null, tabId, null, articleMetadata);

        } else {

            openArticlePagerFragment(null, tabId, null, articleMetadata);
        }
    }


    public String getCurrentArticlePosition() {

        ArticlePagerFragment frag =
                (ArticlePagerFragment) getSupportFragmentManager().findFragmentByTag(ArticlePagerFragment.TAG);
        // Requires the pager to have been added; without it findFragmentByTag returns null.
        return frag.getCurrentPagePosition();
    }



    public void openArticlePagerFragment(String resortId, int tabId, String sectionId,
                                         String articleMetadata) {

        openArticlePagerFragmentWithMeta(resortId, tabId, sectionId, articleMetadata);
    }


    public void openArticlePagerFragmentWithMeta(String resortId, int tabId, String sectionId,
                                                 String articleMetadata) {

        // hideMain runs first, then mainContainer is shown if it is bound.
        hideMain();

        if (mainContainer != null) {

            mainContainer.setVisibility(View.VISIBLE);
        }

        if(articlePagerFragmentInit == false){
            articlePagerFragmentInit = true;
            ArticlePagerFragment frag = ArticlePagerFragment.newInstance(resortId, tabId, sectionId, articleMetadata);

            try{
                // Flushes queued transactions before the add below; commitAllowingStateLoss lets
                // the add run even after state was saved, and an IllegalStateException is only
                // logged.
                getSupportFragmentManager().executePendingTransactions();

                // The back-stack name equals the tag, which onBackPressed matches against
                // ArticlePagerFragment.TAG.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.main_container, frag, ArticlePagerFragment.TAG)
                        .addToBackStack(ArticlePagerFragment.TAG)
                        .commitAllowingStateLoss();

            }catch(IllegalStateException e){
                Timber.e(e);
            }
        }

    }


    public void closeSubresssort() {
    	// Undoes the header hiding done by openSubResortFragment, then calls popToFragment with
    	// the ArticleFragment tag.
    	actionBar.setVisibility(View.VISIBLE);
    	popToFragment(ArticleFragment.TAG);
    }



    @Override
    public void openSubResortFragment(String resortId) {
    	// The header is hidden before the id check, so a null or empty id hides it without adding
    	// a fragment.
    	actionBar.setVisibility(View.GONE);

        if (resortId == null || resortId.isEmpty()) {
            return;
        }

    	final SubResortFragment frag = SubResortFragment.newInstance(resortId);
        // Enter and exit both use a slide from the bottom edge; the entry is named
        // SubResortFragment.TAG on the back stack.
        frag.setEnterTransition(new Slide(Gravity.BOTTOM));
        frag.setExitTransition(new Slide(Gravity.BOTTOM));

        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, frag, SubResortFragment.TAG)
                .addToBackStack(SubResortFragment.TAG)
                .commitAllowingStateLoss();
    }

}
