/*
 * Builds a RecyclerView list of article rows from the view model's resort: teasers in several
 * layouts, section headers, "show more" rows, weather, region selection, breaking news, ads,
 * embedded scripts, story widgets and horizontal carousels. setData fills `data` from the resort,
 * may put a region-selection card first, then moves breaking-news cards to the top and calls
 * notifyDataSetChanged. RecyclerView then asks getItemViewType, onCreateViewHolder and
 * onBindViewHolder for each position; getItemViewTypeForData maps a card to a view type from its
 * oldType, id, itemType and layout, and onBindViewHolder hands the holder to one draw method per
 * type. Most draw methods put an ArticlePagerFragmentTag or resort id on the clicked view and
 * attach the one shared click listener, which reads that tag. Ad holders take ids from a counter
 * that only grows, and story-widget events and bookmark deletion call the presenter, which must be
 * set with setArticleListPresenter before those paths run.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.calbedex.android_sdk.CalbedexMe;
import com.calbedex.android_sdk.CalbedexMeEventListener;
import com.calbedex.android_sdk.ui.view.StoriesView;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.data.model.ad.StudyplusAd;
import de.dorderia.nwzkompakt.data.model.ad.StudyplusAds;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.flavor.FlavorConstants;
import de.dorderia.nwzkompakt.parallax.ParallaxViewHolder;
import de.dorderia.nwzkompakt.presentation.model.ArticleListViewModel;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.ArticleListAd;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.ArticleListAdIframe;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.ArticleListAdvertisingViewHolder;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.ArticleListBreakingNewsHolder;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.ArticleListCurrentRegionSelection;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.ArticleListProgressViewHolder;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.ArticleListShowMore;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.ArticleSectionHeader;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.BigTeaserHolder;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.EmbedScriptViewHolder;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.HorizontalSwipeableHolder;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.SmallTeaserHolder;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.StorifymeHolder;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.TeaserSpecialHolder;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.WeatherViewHolder;
import de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder.tag.ArticlePagerFragmentTag;
import de.dorderia.nwzkompakt.presentation.type.ArticleListTeaserLayoutType;
import de.dorderia.nwzkompakt.presentation.type.ArticleListViewType;
import de.dorderia.nwzkompakt.util.ColorUtil;
import de.dorderia.nwzkompakt.util.ConsentUtils;
import de.dorderia.nwzkompakt.util.DateUtils;
import de.dorderia.nwzkompakt.util.DebugLoggerDev;
import de.dorderia.nwzkompakt.util.ImageHelper;
import de.dorderia.nwzkompakt.util.LayoutUtils;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import rx.Observer;

import timber.log.Timber;

/**
 * Adapter used for displaying articles
 */
class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Card id that getItemViewTypeForData turns into a LOADING_INDICATOR row, whatever the card's
     * other fields are; addData also strips cards with this id from the list it collects.
     */
    @Deprecated
    static final String LOADING_INDICATOR_ID = "loadingIndicatorId";
    static final String COMMERCIAL_ID = "commercialId";

    static final String SEPARATOR = ",";
    /**
     * Holds one card per adapter position. It stays null until the first setData, and getItemCount
     * reports 0 while it is null. setData, removeItem, deleteBookmark and
     * showBreakingNewsUniqueOnTop change it in place, and each of those changes is followed by a
     * notify call so RecyclerView's positions stay in step with the list.
     */
    List<ArticleCard> data;
    /**
     * Replaced on every setData; drawWeather reads its concierge and drawSectionRegion reads
     * localAreaConciergeTitle from it at bind time, so a rebind shows the latest model.
     */
    ArticleListViewModel viewModel;
    Context context;
    private final View.OnClickListener onClickListener;
    private LifecycleOwner lifecycleOwner;
    /**
     * Set back to false at the start of every setData.
     */
    boolean conciergeHasAllData = false;
    /**
     * Display width, measured lazily on the first onCreateViewHolder and kept for the adapter's
     * lifetime.
     */
    private Integer imageWidth = null;
    private Activity activity;
    /**
     * Fixed in the constructor. When true, small and big teasers show a two-digit rank built from
     * the adapter position instead of their location text.
     */
    private boolean isTopTenList;
    /**
     * Layout params computed once in the constructor and handed to every teaser holder created, so
     * all teaser holders share these two objects.
     */
    private RelativeLayout.LayoutParams params;
    private RelativeLayout.LayoutParams miniParams;
    /**
     * Device id read from Settings.Secure once, when the adapter is constructed.
     */
    String android_id;
    private Resources res;
    /**
     * Consent state that decides whether the ad-card helpers insert anything and which gdpr flag
     * drawIframeAd puts into its URL.
     */
    ConsentUtils consentUtils = App.getComponent().getDataModule().getConsentUtils();
    /**
     * Only resetCounterNewArticles writes this flag; it is never set back to false in this class.
     */
    private boolean isresetCounterActive = false;
    private HorizontalSwipeableAdapter.HorizontalSwipeableInterface horizontalSwipeableInterface;

    /**
     * Override ad list, fetched on the first ad bind by drawGoogleAdSmall and reused for every
     * later ad row; stays null until the first result arrives.
     */
    private StudyplusAds studyplusAds = null;


    /**
     * Stores the collaborators and computes the per-adapter constants. It does not fill `data`;
     * setData must be called before the list shows anything.
     */
    ArticleListAdapter(Activity mActivity,
                       ArticleListViewModel viewModel,
                       Context context,
                       View.OnClickListener onClickListener,
                       HorizontalSwipeableAdapter.HorizontalSwipeableInterface horizontalSwipeableInterface,
                       LifecycleOwner lifecycleOwner) {

        this.activity = mActivity;
        this.context = context;
        this.viewModel = viewModel;
        this.horizontalSwipeableInterface = horizontalSwipeableInterface;
        this.lifecycleOwner = lifecycleOwner;
        // Compared lowercased, so "TOP10" and "top10" both count. Any exception, such as a missing
        // resort or id, is caught and leaves the flag false instead of failing construction.
        try {
            this.isTopTenList = viewModel.getRessort().id.toLowerCase().equals("top10");
        } catch (Exception e) {
            isTopTenList = false;
        }
        this.onClickListener = onClickListener;

        this.params = ParallaxViewHolder.getParams(context);
        this.miniParams = ParallaxViewHolder.getMiniParams(context);
        this.android_id = Settings.Secure.getString(App.getApplication().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

    }


    public Context getContext() {
        return this.context;
    }

    /**
     * Only raises the isresetCounterActive flag; nothing is redrawn here.
     */
    public void resetCounterNewArticles() {
        isresetCounterActive = true;
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Timber.d("onDetachedFromRecyclerView %s", this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Appends a placeholder card whose only meaningful field is the itemType TYPE_ADS_AD;
     * getItemViewTypeForData turns that itemType into a COMMERCIAL_ADS_AD row. Nothing is added
     * while ads are not activated in consentUtils, so callers cannot rely on the list growing.
     */
    @Deprecated
    void addAdCard(List<ArticleCard> articleCardList) {
        if (consentUtils.isAdsActivated()) {
            articleCardList.add(new ArticleCard(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    Constants.TeaserViewType.TYPE_ADS_AD.getName(),
                    false,
                    false,
                    null,
                    null,
                    null,
                    0,
                    null,
                    "",
                    null,
                    null,
                    "",
                    null,
                    null));
        }
    }

    /**
     * Same placeholder as the one-argument form, inserted at the given index. The index must lie
     * in 0..size, otherwise List.add throws IndexOutOfBoundsException; with ads off the list is
     * left unchanged.
     */
    @Deprecated
    void addAdCard(List<ArticleCard> articleCardList, int position) {
        if (consentUtils.isAdsActivated()) {
            articleCardList.add(position, new ArticleCard(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    Constants.TeaserViewType.TYPE_ADS_AD.getName(),
                    false,
                    false,
                    null,
                    null,
                    null,
                    0,
                    null,
                    "",
                    null,
                    null,
                    "",
                    null,
                    null));
        }
    }

    /**
     * Inserts, at the given index, a card built from an empty id and the IFRAME_AD type value;
     * getItemViewTypeForData matches that value through oldType and draws the row with
     * drawIframeAd. Nothing is inserted unless isVendorSeedingAllianceAdSlotActive is true.
     */
    void addAdCardSeedinAlliance(List<ArticleCard> articleCardList, int position) {
        if (consentUtils.isVendorSeedingAllianceAdSlotActive()) {
            articleCardList.add(position, new ArticleCard(
                    "",
                    ArticleListViewType.IFRAME_AD.value));
        }
    }


    /**
     * Rebuilds the whole list from the given model in three steps, in this order: fill `data` from
     * the resort, optionally put a region-selection card first, then move breaking news to the
     * top. The final notifyDataSetChanged is needed because the list may have changed at any
     * position.
     */
    void setData(ArticleListViewModel viewModel) {
        conciergeHasAllData = false;
        this.viewModel = viewModel;

        //special case for contentport id meine-region
        if (viewModel.getRessort().id.toLowerCase().equals("meine-region")) {
            // A new list is filled card by card from getAllContentPortsItemsCombined, so
            // "meine-region" shows all items as one flat section with no title rows.
            this.data = new ArrayList<>();
            //meine news just one section
            for (ArticleCard allContentPortsItem : this.viewModel.getRessort().getAllContentPortsItemsCombined()) {
                // Breaking news is kept here so the breaking-news pass below can show it on top.
                this.data.add(allContentPortsItem);
            }
        } else {
            for (int i = 0; i < this.viewModel.getRessort().getAllContentPortsItemsCount(); i++) {
            }
            //multiple sections
            this.data = this.viewModel.getRessort().getAllContentPortsItemsCombinedNoValidationPlusTitles();

        }

        // The region row is added only to a non-empty list and only when the first card is not
        // already one, so calling setData again on the same list does not stack duplicates; an
        // empty list gets no region row. Breaking news inserted later goes to index 0 unless
        // weather is first, so it can end up above this row.
        if (viewModel.showLocalConcierge) {
            if (this.data != null && this.data.size() > 0) {
                if (this.data.get(0).oldType != ArticleListViewType.ARTICLE_REGION_SELECTION.value) {
                    //First item needs to be the region selection
                    this.data.add(0, new ArticleCard("", ArticleListViewType.ARTICLE_REGION_SELECTION.value));
                }

            }

        }

        //show all breakingnews combined on top
        showBreakingNewsUniqueOnTop();

        // force refresh
        notifyDataSetChanged();
    }

    /**
     * Removes a whole section: every card whose ressortTitle equals that of the card at
     * `position`, wherever it sits in the list. Removal needs a non-empty "nwz.user.id"
     * preference; without one, nothing changes and a login-needed dialog appears instead.
     */
    public void removeItem(int position) {
        String userId = App.getComponent().getDataModule().getSharedPreferencesRepository().getStringSynchronously("nwz.user.id");
        if (userId != null && userId.length() > 0) {

            // The card at the given position supplies the title that selects which cards go; its
            // own title must be non-null because equals is called on it.
            ArticleCard sectionHead = data.get(position);
            int cntChanged = 0;
            Iterator<ArticleCard> it = this.data.iterator();
            // Removing through the iterator, rather than through data.remove inside a for-each
            // loop, avoids a ConcurrentModificationException.
            while (it.hasNext()) {
                ArticleCard article = it.next();
                if (sectionHead.ressortTitle.equals(article.ressortTitle)) {
                    cntChanged++;
                    it.remove();
                }
            }
            // The removed cards need not be contiguous, so the whole list is refreshed.
            notifyDataSetChanged();
        } else {

            // The dialog is built on the adapter's context, so that context must be able to show a
            // window, such as an Activity.
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
            String message = App.getApplication().getString(R.string.alert_function_needs_login);
            builderSingle.setTitle("")
                    .setMessage(message)
                    .setNeutralButton(R.string.ok, null);
            builderSingle.create().show();
        }


    }


    /**
     * Collects cards from every resort of the stored view model (the one set before this call) and
     * drops loading-indicator cards from that collection. It then passes the new model to setData,
     * which rebuilds `data` from that model.
     */
    void addData(ArticleListViewModel viewModel) {


        List<ArticleCard> cards = new ArrayList<>();
        for (Resort ressort : this.viewModel.getRessortList()) {
            cards.addAll(ressort.getAllContentPortsItemsCombined());
        }
        Iterator<ArticleCard> it = cards.iterator();
        while (it.hasNext()) {
            ArticleCard element = it.next();
            if (element.id.equals(LOADING_INDICATOR_ID)) {
                it.remove();
            }
        }
        setData(viewModel);
    }


    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Measured once from the parent's context on the first holder creation; later calls reuse
        // the cached width.
        if (null == imageWidth) {
            imageWidth = LayoutUtils.getDisplayWidth(parent.getContext());
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each view type is matched to one layout and one holder class. onBindViewHolder casts
        // holders by the same type values, so a new type needs a branch here and a matching branch
        // there, or binding fails with a ClassCastException.
        if (viewType == ArticleListViewType.COMMERCIAL_ADS_AD.value) {
            View commercialAdView = inflater.inflate(R.layout.list_item_small_ad, parent, false);
            // An ad id is taken per created holder, not per bind, so a recycled ad holder keeps
            // the slot id it was built with. The n-th ad holder created gets AD_ID_ARRAY[n]: with
            // three ids, holders 0 to 2 get them and the fourth gets "".
            String adID = getAdId();
            return new ArticleListAd(commercialAdView, adID, context, activity);

        } else if (viewType == ArticleListViewType.COMMERCIAL_ADS_ADVERTORIAL.value) {
            View commercialIframeAdView = inflater.inflate(R.layout.list_item_ad_iframe, parent, false);
            return new ArticleListAdIframe(commercialIframeAdView, context, activity);
        } else if (viewType == ArticleListViewType.EMBED_SCRIPT.value) {
            View embedScriptView = inflater.inflate(R.layout.list_item_embed_script, parent, false);
            return new EmbedScriptViewHolder(embedScriptView, lifecycleOwner);
        } else if (viewType == ArticleListViewType.LOADING_INDICATOR.value) {
            View progressBar = inflater.inflate(R.layout.list_item_progress, parent, false);
            return new ArticleListProgressViewHolder(progressBar);
        } else if (viewType == ArticleListViewType.ARTICLE_WEATHER.value) {
            View weatherView = inflater.inflate(R.layout.list_item_weather, parent, false);
            return new WeatherViewHolder(weatherView);
        } else if (viewType == ArticleListViewType.ARTICLE_SMALL_TEASER.value) {
            View smallTeaserView = inflater.inflate(R.layout.list_item_article_small_teaser, parent, false);
            return new SmallTeaserHolder(smallTeaserView, params, miniParams);

        } else if (viewType == ArticleListViewType.ARTICLE_TEASER_SPECIAL.value) {
            View bigArticleSpecialView = inflater.inflate(R.layout.list_item_article_teaser_special, parent, false);
            return new TeaserSpecialHolder(bigArticleSpecialView, params, miniParams);

        } else if (viewType == ArticleListViewType.ARTICLE_BIG_TEASER.value ||
                viewType == ArticleListViewType.ARTICLE_BIG_TEASER_TOP.value ||
                viewType == ArticleListViewType.ARTICLE_BIG_TEASER_TOP_2.value) {
            View bigArticleView = inflater.inflate(R.layout.list_item_article_big_teaser, parent, false);
            return new BigTeaserHolder(bigArticleView, params, miniParams);

        } else if (viewType == ArticleListViewType.ARTICLE_SECTION.value) {
            View sectionView = inflater.inflate(R.layout.list_item_section_header, parent, false);
            return new ArticleSectionHeader(sectionView);

        } else if (viewType == ArticleListViewType.ARTICLE_MORE.value) {
            View moreView = inflater.inflate(R.layout.list_item_article_showmore, parent, false);
            return new ArticleListShowMore(moreView);
        } else if (viewType == ArticleListViewType.ARTICLE_REGION_SELECTION.value) {
            View regionView = inflater.inflate(R.layout.list_item_currentregion, parent, false);
            return new ArticleListCurrentRegionSelection(regionView);
        } else if (viewType == ArticleListViewType.ARTICLE_MY_TOPIC_HEADER.value) {
            View myTopicsView = inflater.inflate(R.layout.list_item_mytopic_header, parent, false);
            return new ArticleListMyTopicHeader(myTopicsView);
        } else if (viewType == ArticleListViewType.IFRAME_AD.value) {
            View iframeAdView = inflater.inflate(R.layout.list_item_ad_iframe, parent, false);
            return new ArticleListAdIframe(iframeAdView, context, activity);
        } else if (viewType == ArticleListViewType.ARTICLE_BREAKING_NEWS.value) {
            View breakingNewsView = inflater.inflate(R.layout.list_item_article_breaking_news, parent, false);
            return new ArticleListBreakingNewsHolder(breakingNewsView, params, miniParams);
        } else if (viewType == ArticleListViewType.STORIFYME_WIDGET.value) {
            View calbedexHolder = inflater.inflate(R.layout.list_item_storifyme_widget, parent, false);
            return new StorifymeHolder(calbedexHolder);
        } else if (viewType == ArticleListViewType.HORIZONTAL_SWIPEABLE.value) {
            View horizontalSwipeableHolder = inflater.inflate(R.layout.list_item_horizontal_swipeable, parent, false);
            return new HorizontalSwipeableHolder(horizontalSwipeableHolder, context, this.horizontalSwipeableInterface);
        } else if (viewType == ArticleListViewType.RESSORT_TEASER.value) {
            View ressortTeaserView = inflater.inflate(R.layout.list_item_article_big_teaser, parent, false);
            return new BigTeaserHolder(ressortTeaserView, params, miniParams);
        }

        // Every type that getItemViewTypeForData can return has a branch above, so this is reached
        // only if the two methods stop matching.
        return null;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The view type is looked up again for each comparison; every branch casts the holder to
        // the class onCreateViewHolder made for that same type.
        if (getItemViewType(position) == ArticleListViewType.ARTICLE_BIG_TEASER.value) {
            drawArticleCardDefault((BigTeaserHolder) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.ARTICLE_BIG_TEASER_TOP.value) {
            drawArticleCardTop((BigTeaserHolder) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.ARTICLE_BIG_TEASER_TOP_2.value) {
            drawArticleCardTop2((BigTeaserHolder) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.ARTICLE_SMALL_TEASER.value) {
            drawArticleCard((SmallTeaserHolder) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.ARTICLE_TEASER_SPECIAL.value) {
            drawArticleCardSpecial((TeaserSpecialHolder) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.LOADING_INDICATOR.value) {
            drawLoadingIndicator((ArticleListProgressViewHolder) viewHolder);
        } else if (getItemViewType(position) == ArticleListViewType.COMMERCIAL_ADS_AD.value) {
            drawGoogleAdSmall((ArticleListAd) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.COMMERCIAL_ADS_ADVERTORIAL.value) {
            // Advertorials and IFRAME_AD rows draw the same iframe; the position is not needed
            // because the URL does not depend on the card.
            drawIframeAd((ArticleListAdIframe) viewHolder);
        } else if (getItemViewType(position) == ArticleListViewType.EMBED_SCRIPT.value) {
            drawEmbedScript((EmbedScriptViewHolder) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.ARTICLE_MORE.value) {
            drawMoreSection((ArticleListShowMore) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.ARTICLE_WEATHER.value) {
            drawWeather((WeatherViewHolder) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.ARTICLE_SECTION.value) {
            drawSectionHeader((ArticleSectionHeader) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.ARTICLE_REGION_SELECTION.value) {
            drawSectionRegion((ArticleListCurrentRegionSelection) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.ARTICLE_MY_TOPIC_HEADER.value) {
            drawMyTopicsHeader((ArticleListMyTopicHeader) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.IFRAME_AD.value) {
            drawIframeAd((ArticleListAdIframe) viewHolder);
        } else if (getItemViewType(position) == ArticleListViewType.ARTICLE_BREAKING_NEWS.value) {
            drawBreakingNewsArticleCard((ArticleListBreakingNewsHolder) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.STORIFYME_WIDGET.value) {
            drawStorifyme((StorifymeHolder) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.HORIZONTAL_SWIPEABLE.value) {
            drawHorizontalSwipeable((HorizontalSwipeableHolder) viewHolder, position);
        } else if (getItemViewType(position) == ArticleListViewType.RESSORT_TEASER.value) {
            drawRessortTeaser((BigTeaserHolder) viewHolder, position);
        }
    }

    /**
     * Index of the next entry of FlavorConstants.AD_ID_ARRAY; it only grows, and setData does not
     * reset it.
     */
    int adSlotPosition = 0;

    /**
     * Returns null in override-ad mode, because drawGoogleAdSmall loads those ads itself.
     * Otherwise it returns the id for the current slot and advances the counter. The counter also
     * advances past the end of the array, and every later call returns "".
     */
    private String getAdId() {
        if (Utils.shouldAlwaysDisplayStudyplusAdsOverridingDefaultAdslots()) {
            //ads will be requested on request
            return null;
        }

        String adId = "";
        if (adSlotPosition < FlavorConstants.AD_ID_ARRAY.length) {
            adId = FlavorConstants.AD_ID_ARRAY[adSlotPosition];
        }
        adSlotPosition += 1;

        return adId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView can attach the adapter before the first
        // setData.
        if (null == this.data) return 0;

        return this.data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeForData(position, this.data);
    }

    /**
     * Checks run in a fixed order and the first match wins. Structural oldTypes (more, section,
     * region, weather) come first, then the loading id, then itemTypes for ads, advertorials,
     * embeds and story widgets, then the remaining oldTypes, and last the teaser layouts. Any card
     * matching none of these becomes a small teaser. Example: a teaser whose layout contains the
     * special value but equals none of the earlier layouts becomes ARTICLE_TEASER_SPECIAL.
     */
    public int getItemViewTypeForData(final int position, List<ArticleCard> data) {
        // `position` must be inside `data`, otherwise List.get throws.
        ArticleCard articleCard = data.get(position);
        if (articleCard.oldType == ArticleListViewType.ARTICLE_MORE.value) {
            return ArticleListViewType.ARTICLE_MORE.value;
        }
        if (articleCard.oldType == ArticleListViewType.ARTICLE_SECTION.value) {
            return ArticleListViewType.ARTICLE_SECTION.value;
        }
        if (articleCard.oldType == ArticleListViewType.ARTICLE_REGION_SELECTION.value) {
            return ArticleListViewType.ARTICLE_REGION_SELECTION.value;
        }
        if (articleCard.oldType == ArticleListViewType.ARTICLE_WEATHER.value) {
            return ArticleListViewType.ARTICLE_WEATHER.value;
        }
        // The card id must be non-null for any card that reaches this check, because equals is
        // called on it.
        if (articleCard.id.equals(LOADING_INDICATOR_ID)) {
            return ArticleListViewType.LOADING_INDICATOR.value;
        }
        if (articleCard.itemType != null && articleCard.itemType.equals(Constants.TeaserViewType.TYPE_ADS_AD.getName())) {
            return ArticleListViewType.COMMERCIAL_ADS_AD.value;
        }
        if (articleCard.itemType != null && articleCard.itemType.equals(Constants.TeaserViewType.TYPE_ADS_ADVERTORIAL.getName())) {
            return ArticleListViewType.COMMERCIAL_ADS_ADVERTORIAL.value;
        }
        if (articleCard.itemType != null && articleCard.itemType.equals(Constants.TeaserViewType.TYPE_EMBED.getName())) {
            return ArticleListViewType.EMBED_SCRIPT.value;
        }
        if (articleCard.itemType != null && articleCard.itemType.equals(Constants.TeaserViewType.TYPE_STORIFYME.getName())) {
            return ArticleListViewType.STORIFYME_WIDGET.value;
        }
        if (articleCard.oldType == ArticleListViewType.ARTICLE_MY_TOPIC_HEADER.value) {
            return ArticleListViewType.ARTICLE_MY_TOPIC_HEADER.value;
        }
        if (articleCard.oldType == ArticleListViewType.ARTICLE_BREAKING_NEWS.value) {
            return ArticleListViewType.ARTICLE_BREAKING_NEWS.value;
        }
        if (articleCard.oldType == ArticleListViewType.IFRAME_AD.value) {
            return ArticleListViewType.IFRAME_AD.value;
        }
        if (articleCard.oldType == ArticleListViewType.HORIZONTAL_SWIPEABLE.value) {
            return ArticleListViewType.HORIZONTAL_SWIPEABLE.value;
        }
        if (articleCard.oldType == ArticleListViewType.RESSORT_TEASER.value) {
            return ArticleListViewType.RESSORT_TEASER.value;
        }
        // Layouts are read only for cards whose itemType is the teaser type and whose layout is
        // set; other cards skip this block and fall through to the small teaser.
        if (articleCard.itemType != null && articleCard.itemType.equals(Constants.TeaserViewType.TYPE_TEASER.getName()) && articleCard.getLayout() != null) {
            if (articleCard.getLayout().equals(ArticleListTeaserLayoutType.ARTICLE_TEASER_TYPE_TOP.value)) {
                return ArticleListViewType.ARTICLE_BIG_TEASER_TOP.value;
            }
            if (articleCard.getLayout().equals(ArticleListTeaserLayoutType.ARTICLE_TEASER_TYPE_TOP_2.value)) {
                return ArticleListViewType.ARTICLE_BIG_TEASER_TOP_2.value;
            }
            if (articleCard.getLayout().equals(ArticleListTeaserLayoutType.ARTICLE_TEASER_TYPE_LIST.value)) {
                return ArticleListViewType.ARTICLE_SMALL_TEASER.value;
            }
            if (articleCard.getLayout().equals(ArticleListTeaserLayoutType.ARTICLE_TEASER_TYPE_DEFAULT.value)) {
                return ArticleListViewType.ARTICLE_BIG_TEASER.value;
            }
            // Unlike the exact matches above, this uses contains, so any layout string that
            // includes the special value counts, as long as no earlier exact match applied.
            if (articleCard.getLayout().contains(ArticleListTeaserLayoutType.ARTICLE_TEASER_TYPE_SPEZIAL.value)) {
                return ArticleListViewType.ARTICLE_TEASER_SPECIAL.value;
            }
        }
        // Default for unknown layouts, a missing layout or an unmatched itemType.
        return ArticleListViewType.ARTICLE_SMALL_TEASER.value;
    }

    /**
     * True for cards of the "home" or "myNews" resorts; ressortId must be non-null.
     */
    boolean isTopnewsArticleCard(ArticleCard articleCard) {
        return articleCard.ressortId.equals("home") || articleCard.ressortId.equals("myNews");
    }

    /**
     * True only for cards of the "my_bookmarks" resort; ressortId must be non-null.
     */
    boolean isBookmarksArticleCard(ArticleCard articleCard) {
        return articleCard.ressortId.equals("my_bookmarks");
    }

    /**
     * Clears any click listener so tapping the progress row does nothing, then tints its progress
     * bar.
     */
    private void drawLoadingIndicator(ArticleListProgressViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(null);
        // tintProgressbar
        LayoutUtils.setProgressColor(viewHolder.progressBar);
    }

    /**
     * Only the settings button gets the shared listener; the header has no per-card data to bind.
     */
    private void drawMyTopicsHeader(ArticleListMyTopicHeader articleListMyTopicHeader, int position) {
        articleListMyTopicHeader.getSettingButton().setOnClickListener(this.onClickListener);
    }

    /**
     * Shows the resort title and stores the resortId as the text view's tag, so the shared click
     * listener knows which resort was tapped.
     */
    private void drawSectionHeader(ArticleSectionHeader sectionHeader, int position) {

        ArticleCard articleCard = data.get(position);
        // The card remembers the adapter position it was last drawn at.
        articleCard.position = position;
        sectionHeader.textView.setText(articleCard.ressortTitle);
        sectionHeader.textView.setTag(articleCard.ressortId);
        sectionHeader.textView.setOnClickListener(onClickListener);

        // With a color scheme, background and font color come from parsed scheme strings, and a
        // string that fails to parse is skipped. Without one, defaults apply: white background,
        // the header line color and general_blue text.
        if (articleCard.contentPortColorScheme != null && articleCard.contentPortColorScheme.getBackground() != null) {
            Integer bkgCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getBackground());
            if (bkgCol != null) {
                sectionHeader.textView.setBackgroundColor(bkgCol);
                if (sectionHeader.lineHolder != null) {
                    sectionHeader.lineHolder.setBackgroundColor(bkgCol);
                }
            }
            Integer fontCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getFontColor());
            if (fontCol != null) {
                sectionHeader.textView.setTextColor(fontCol);
            }

        } else {
            sectionHeader.textView.setBackgroundColor(Color.WHITE);
            if (sectionHeader.lineHolder != null) {
                // The line colors are set only when lineHolder exists in this layout.
                sectionHeader.lineHolder.setBackgroundColor(Color.WHITE);

                sectionHeader.line.setBackgroundColor(App.getApplication().getColor(R.color.contentport_header_lineCol));
            }
            sectionHeader.textView.setTextColor(App.getApplication().getColor(R.color.general_blue));

        }


    }

    /**
     * Returns without touching the holder while the model has no concierge data.
     */
    private void drawWeather(WeatherViewHolder weatherViewHolder, int position) {
        if (viewModel.concierge == null) {
            return;
        }

        String city;
        // The city comes from the concierge weather only in the WK flavor; other flavors always
        // show "Oldenburg".
        if (Utils.isWKFlavor()) {
            city = LayoutUtils.fromHtml(preventFromNull(viewModel.concierge.weather.city)).toString();
        } else {
            city = "Oldenburg";
        }

        String t;
        String tb = LayoutUtils.fromHtml(preventFromNull(viewModel.concierge.title)).toString();
        // Only the capitalized labels are lowercased: "Min. 3° Max. 9°" becomes "min. 3° max. 9°",
        // which is then shown as "Oldenburg, min. 3° max. 9°" outside the WK flavor.
        String tbe = LayoutUtils.fromHtml(
                viewModel.concierge.weather.temperature).toString().replace("Min.", "min.").replace("Max.", "max.");
        t = city + ", " + tbe;

        // The concierge title, which becomes "" when null, and the city line are handed to the
        // holder together with the weather image; the remaining arguments are left null.
        weatherViewHolder.fillConcierge(viewModel, tb,
                t,
                null,
                viewModel.concierge.weather.weatherImage,
                null, null);
    }

    /**
     * The holder builds its own carousel from the card.
     */
    private void drawHorizontalSwipeable(HorizontalSwipeableHolder articleViewHolder, int position) {
        ArticleCard articleCard = data.get(position);
        articleViewHolder.setupHorizontalSwipeable(articleCard);
    }

    /**
     * Does nothing when the card has no picture URL. Otherwise it switches the image view's
     * animation on and sets the image twice, first through ImageHelper and then as a parsed Uri.
     */
    private void drawAdvertisement(ArticleListAdvertisingViewHolder advertisingViewHolder, int position) {
        ArticleCard articleCard = data.get(position);
        String advertisementImagePath = articleCard.pictureUrl;

        if (advertisementImagePath != null && !advertisementImagePath.isEmpty()) {
            advertisingViewHolder.animationImageView.setAnimationOn();
            ImageHelper.setImage(advertisingViewHolder.animationImageView, advertisementImagePath);

            Uri imageUri = Uri.parse(advertisementImagePath);
            advertisingViewHolder.animationImageView.setImageURI(imageUri);
        }
    }

    /**
     * The label reads "MEHR <title> ANZEIGEN", e.g. "MEHR Sport ANZEIGEN", and carries the
     * resortId as its tag for the click listener.
     */
    private void drawMoreSection(ArticleListShowMore articleMoreViewHolder,
                                 int position) {
        ArticleCard articleCard = data.get(position);

        String ressortname = articleCard.ressortTitle;
        articleMoreViewHolder.resortName.setText("MEHR " + ressortname + " ANZEIGEN");
        articleMoreViewHolder.resortName.setTag(articleCard.ressortId);
        articleMoreViewHolder.resortName.setOnClickListener(onClickListener);
    }


    /**
     * Shows the view model's region title; the card at `position` is not read.
     */
    private void drawSectionRegion(ArticleListCurrentRegionSelection articleRegionHolder,
                                   final int position) {

        articleRegionHolder.regionTitle.setText(viewModel.localAreaConciergeTitle);
        articleRegionHolder.regionTitle.setOnClickListener(onClickListener);
    }


    /**
     * draw small google add
     *
     * @param articleAdViewHolder
     * @param position
     */
    private void drawGoogleAdSmall(ArticleListAd articleAdViewHolder, int position) {
        // Two modes. In override mode the override ad list is fetched on the IO scheduler and
        // delivered on the main scheduler, then one random ad is shown. Otherwise the holder's Ad
        // Manager view is asked to load a standard ad request.
        if (Utils.shouldAlwaysDisplayStudyplusAdsOverridingDefaultAdslots()) {
            // Until the first result arrives every bind starts its own request. Errors are
            // ignored, so the row stays empty and the next bind tries again.
            if (studyplusAds == null) {
                App.getComponent().getDataModule().getAdUseCase().getStudyplusAds()
                        .subscribeOn(App.getComponent().getThreadingModule().getIoScheduler())
                        .observeOn(App.getComponent().getThreadingModule().getMainScheduler())
                        .subscribe(new Observer<StudyplusAds>() {
                            @Override
                            public void onNext(StudyplusAds ads) {
                                // Cached on the adapter, so every later ad bind takes the else
                                // branch below without a new request.
                                studyplusAds = ads;
                                loadStudyplusAd(articleAdViewHolder);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            } else {
                loadStudyplusAd(articleAdViewHolder);
            }
        } else {
            // Holders are created with the slot id from getAdId; a view already loading is left
            // alone so a rebind does not restart its request.
            AdManagerAdView adView = articleAdViewHolder.adView;
            //fire ad request only when ads were successfully initialized
            if (adView.isLoading()) {
            } else if (adView.getAdSize() != null) {
                AdManagerAdRequest.Builder adBuilder = new AdManagerAdRequest.Builder();
                AdManagerAdRequest adRequest = adBuilder.build();
                adView.loadAd(adRequest);
            } else {
                Timber.w("ad_google adView.getAdSize():%s, adView.getAdUnitId():%s", adView.getAdSize(), adView.getAdUnitId());
            }
        }

    }

    private void loadStudyplusAd(ArticleListAd studyplusAdHolder) {
        // Picks one ad from 0..size-1. An empty ad list leaves the holder empty.
        if (studyplusAds.getAds().isEmpty()) {
            return;
        }
        int randomInt = Utils.getRandomInt(0, studyplusAds.getAds().size() - 1);
        StudyplusAd studyplusAd = studyplusAds.getAds().get(randomInt);
        // A null entry leaves the holder showing whatever it had before.
        if (studyplusAd != null) {
            studyplusAdHolder.loadStudyPlusAd(studyplusAd.getHtml());
        }
    }

    /**
     * Builds an iframe page whose URL has gdpr=1 when isVendorSeedingAllianceAdSlotActive is true
     * and gdpr=0 otherwise, followed by the stored TCF consent string.
     */
    private void drawIframeAd(ArticleListAdIframe iframeAdView) {
        String iframeUrl = "https://d.nativendo.de/cds/delivery/feed/aid/YOUR_NATIVENDO_AID?";
        if (consentUtils.isVendorSeedingAllianceAdSlotActive()) {
            iframeUrl += "gdpr=1";
        } else {
            iframeUrl += "gdpr=0";
        }

        SharedPreferences shPref = PreferenceManager.getDefaultSharedPreferences(App.getApplication());
        // Read from the default shared preferences under the IAB TCF key; when no consent string
        // is stored, the parameter is sent with an empty value.
        String consentStringValue = shPref.getString("IABTCF_TCString", "");
        iframeUrl += "&gdpr_consent=" + consentStringValue;

        // The iframe is 320 tall and as wide as the web view, with its own scrolling enabled.
        String iframeHTML = "<iframe src=\"" + iframeUrl + "\" style=\"border:none;\" height=\"320dp\" width=\"100%\" scrolling=\"yes\"></iframe>\n";

        String htmlCode = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, minimum-scale=1.0, maximum-scale=1.0\">" +
                "<body>\n" +
                iframeHTML +
                "</body>\n" +
                "</html>";
        // The page is loaded with an empty base URL, so only the absolute iframe URL points at a
        // server.
        iframeAdView.webView.loadDataWithBaseURL("", htmlCode, "text/html", "UTF-8", null);
    }

    /**
     * draw large google add
     *
     * @param articleAdViewHolder
     * @param position
     */
    private void drawGoogleAd(ArticleListAd articleAdViewHolder, int position) {
        drawGoogleAdSmall(articleAdViewHolder, position);
    }

    /**
     * article miniteaser
     *
     * @param smallTeaserHolder
     * @param position
     */
    private void drawArticleCard(SmallTeaserHolder smallTeaserHolder,
                                 int position) {


        ArticleCard articleCard = data.get(position);

        smallTeaserHolder.articleCardItemMiniteaser.setVisibility(View.VISIBLE);

        articleCard.isPlus();
        // The plus badge is hidden for every small teaser and the location background is made
        // transparent.
        smallTeaserHolder.plusarticleholder.setVisibility(View.GONE);
        smallTeaserHolder.locationbackground.setBackgroundColor(App.getApplication().getBaseContext().getResources().getColor(R.color.transparent));

        // A null URL clears the image, so a recycled holder does not keep the previous card's
        // picture.
        if (null != articleCard.pictureUrl) {
            Uri imageUri = Uri.parse(articleCard.pictureUrl);
            smallTeaserHolder.frescoMiniteaserImage.setImageURI(imageUri);
        } else {
            smallTeaserHolder.frescoMiniteaserImage.setImageURI((Uri) null);
        }

        TextView topicTextView = smallTeaserHolder.articleCardItemMiniteaser.findViewById(R.id.miniteaser_topic);
        // The catchphrase is shown only when the topic is null or empty.
        if (articleCard.topic != null && !articleCard.topic.isEmpty()) {
            topicTextView.setText(LayoutUtils.fromHtml(articleCard.topic));
        } else {
            if (articleCard.catchphrase != null && !articleCard.catchphrase.isEmpty()) {
                topicTextView.setText(LayoutUtils.fromHtml(articleCard.catchphrase));
            }
        }

        TextView titleTextView = smallTeaserHolder.articleCardItemMiniteaser.findViewById(R.id.miniteaser_title);
        titleTextView.setText(LayoutUtils.fromHtml(articleCard.title));

        TextView bottomSeparatorLine = smallTeaserHolder.articleCardItemMiniteaser.findViewById(R.id.miniteaser_bottom_separatorline);
        // The bottom separator appears only on the last card of its sublist.
        bottomSeparatorLine.setVisibility(articleCard.isLastOfSublist ? View.VISIBLE : View.GONE);

        // add numbering for top 10 lists
        if (isTopTenList) {
            // The rank is the adapter position plus one, so every row above the card counts:
            // position 4 shows "05".
            smallTeaserHolder.itemView.findViewById(R.id.includeItemLocation).setVisibility(View.VISIBLE);
            ((TextView) smallTeaserHolder.itemView.findViewById(R.id.location)).setText(LayoutUtils.fromHtml(posToCounter(position)));
        }

        // Details
        ArticlePagerFragmentTag tag = new ArticlePagerFragmentTag(articleCard.ressortId, articleCard.id, articleCard.url);
        // The tag carries resortId, article id and URL; the shared click listener reads it to open
        // the article.
        smallTeaserHolder.itemView.setTag(tag);
        smallTeaserHolder.itemView.setOnClickListener(this.onClickListener);

        // Scheme colors that fail to parse are skipped one by one. Without a scheme, defaults
        // apply: white background, lightblue topic and black title.
        if (articleCard.contentPortColorScheme != null && articleCard.contentPortColorScheme.getBackground() != null) {
            Integer bkgCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getBackground());
            if (bkgCol != null)
                smallTeaserHolder.itemView.setBackgroundColor(bkgCol);
            Integer catchwordCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getCatchwordColor());
            if (catchwordCol != null)
                topicTextView.setTextColor(catchwordCol);
            Integer fontCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getFontColor());
            if (fontCol != null)
                titleTextView.setTextColor(fontCol);

        } else {
            smallTeaserHolder.itemView.setBackgroundColor(Color.WHITE);
            topicTextView.setTextColor(App.getApplication().getColor(R.color.lightblue));
            titleTextView.setTextColor(App.getApplication().getColor(R.color.text_color_black));
        }

    }

    /**
     * ARTICLE_TEASER_TYPE_SPEZIAL
     *
     * @param teaserSpecialHolder
     * @param position
     */
    private void drawArticleCardSpecial(TeaserSpecialHolder teaserSpecialHolder,
                                        int position) {


        ArticleCard articleCard = data.get(position);

        if (null != articleCard.pictureUrl) {
            Uri imageUri = Uri.parse(articleCard.pictureUrl);
            teaserSpecialHolder.imageView.setImageURI(imageUri);
        } else {
            teaserSpecialHolder.imageView.setImageURI((Uri) null);
        }

        // The topic view is hidden for an empty topic and shown again otherwise.
        if (articleCard.topic != null && !articleCard.topic.isEmpty()) {
            teaserSpecialHolder.topic.setVisibility(View.VISIBLE);
            teaserSpecialHolder.topic.setText(LayoutUtils.fromHtml(articleCard.topic));
        } else {
            teaserSpecialHolder.topic.setVisibility(View.GONE);
        }
        // An empty or null title leaves the title view unchanged.
        if (articleCard.title != null && !articleCard.title.isEmpty()) {
            teaserSpecialHolder.title.setText(LayoutUtils.fromHtml(articleCard.title));
        }

        // Details
        ArticlePagerFragmentTag tag = new ArticlePagerFragmentTag(articleCard.ressortId, articleCard.id, articleCard.url);
        teaserSpecialHolder.itemView.setTag(tag);
        teaserSpecialHolder.itemView.setOnClickListener(this.onClickListener);

        // A missing or unparseable specialColor falls back to the resource default
        // teaser_special_topic_box_default_col, so the box always gets a tint when its background
        // has the expected layers.
        if (null != articleCard.specialColor) {
            Integer specialColor = ColorUtil.parseColor(articleCard.specialColor);
            if (null != specialColor) {
                setArticleCardSpecialTopicBkgCol(teaserSpecialHolder.topic, specialColor);
            } else {
                setArticleCardSpecialTopicBkgCol(teaserSpecialHolder.topic, ContextCompat.getColor(teaserSpecialHolder.topic.getContext(), R.color.teaser_special_topic_box_default_col));

            }
        } else {
            setArticleCardSpecialTopicBkgCol(teaserSpecialHolder.topic, ContextCompat.getColor(teaserSpecialHolder.topic.getContext(), R.color.teaser_special_topic_box_default_col));
        }


    }


    /**
     * Tints the "fill" layer of the view's background. It accepts a LayerDrawable directly or one
     * wrapped in an InsetDrawable; any other background is left untouched. mutate() gives this
     * drawable its own state, so the tint does not spread to other views that load the same
     * background resource.
     */
    private void setArticleCardSpecialTopicBkgCol(View vw, int color) {

        LayerDrawable background = null;
        Drawable existingBkg = vw.getBackground();
        if (existingBkg instanceof LayerDrawable) {
            background = (LayerDrawable) existingBkg;
        } else if (existingBkg instanceof InsetDrawable) {
            InsetDrawable insetDrawableBkg = (InsetDrawable) existingBkg;
            Drawable existingBkgInsetDrawable = insetDrawableBkg.getDrawable();
            if (existingBkgInsetDrawable instanceof LayerDrawable) {
                background = (LayerDrawable) existingBkgInsetDrawable;
            }
        }
        if (null != background) {
            DrawableCompat.setTint(background.findDrawableByLayerId(R.id.fill).mutate(), color);
            vw.setBackground(background);
        }

    }

    /**
     * One-based, at least two digits with a zero in front: position 0 gives "01", 9 gives "10", 99
     * gives "100".
     */
    private String posToCounter(int position) {
        return String.format(Locale.GERMAN, "%02d", position + 1);
    }

    /**
     * Flags (false, false): normal big teaser with the text block below the image.
     */
    private void drawArticleCardDefault(BigTeaserHolder articleViewHolder, int position) {
        drawArticleCard(articleViewHolder, position, false, false);
    }

    /**
     * Flags (true, false): top teaser, full display width, text over the image.
     */
    private void drawArticleCardTop(BigTeaserHolder articleViewHolder, int position) {
        drawArticleCard(articleViewHolder, position, true, false);
    }

    /**
     * Flags (false, true): second top-teaser style, keeping the image's current width.
     */
    private void drawArticleCardTop2(BigTeaserHolder articleViewHolder, int position) {
        drawArticleCard(articleViewHolder, position, false, true);
    }


    /**
     * Fills a big teaser. The two flags pick between the standard text block below the image and
     * the "relaunch" text block placed over the image's bottom edge; at most one flag is true.
     */
    private void drawArticleCard(BigTeaserHolder articleViewHolder, int position, boolean isTopTeaser, boolean isTopTeaser2) {

        ArticleCard articleCard = data.get(position);

        articleViewHolder.topLine.setVisibility(View.GONE);
        articleViewHolder.articleCardMain.setVisibility(View.VISIBLE);

        articleCard.isPlus();

        // Both plus badges are hidden for every big teaser; the relaunch badge is checked for null
        // because not every layout has it.
        articleViewHolder.plusarticleholder.setVisibility(View.GONE);
        if (articleViewHolder.plusArticleHolderRelaunch != null) {
            articleViewHolder.plusArticleHolderRelaunch.setVisibility(View.GONE);
        }

        articleViewHolder.locationbackground.setBackgroundColor(App.getApplication().getBaseContext().getResources().getColor(R.color.transparent));

        // The first row gets a 10dp top margin.
        if (position == 0) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) articleViewHolder.articleCardMain.getLayoutParams();

            param.setMargins(0, LayoutUtils.dpToPx(10), 0, 0);
            articleViewHolder.articleCardMain.setLayoutParams(param);
        }

        if (isTopTeaser || isTopTeaser2) {
            articleViewHolder.textHolderRoot.setVisibility(View.GONE);
            articleViewHolder.textHolderRelaunchRoot.setVisibility(View.VISIBLE);
            articleViewHolder.articleImageOverlay.setVisibility(View.VISIBLE);

            int articleMargin = (int) context.getResources().getDimension(R.dimen.article_card_margin);
            // Full display width and a 4:3 height: a 1080-pixel-wide screen gives an
            // 810-pixel-tall image.
            if (isTopTeaser) {
                int screenWidth = LayoutUtils.getDisplayWidth(context);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.75));
                lp.bottomMargin = articleMargin;
                articleViewHolder.cardarticleImage.setLayoutParams(lp);

            } else if (isTopTeaser2) {
                // Copies the image's current params and derives the height from their width, e.g.
                // 900 wide gives 675 tall; -1 is RelativeLayout.TRUE, so the image is centered
                // horizontally.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(articleViewHolder.cardarticleImage.getLayoutParams());
                lp.height = (int) (lp.width * 0.75);
                lp.bottomMargin = articleMargin;
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                articleViewHolder.cardarticleImage.setLayoutParams(lp);

            }

            // Pins the relaunch text block to the parent's bottom edge, placing it over the lower
            // part of the image.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(articleViewHolder.textHolderRelaunchRoot.getLayoutParams());
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            articleViewHolder.textHolderRelaunchRoot.setLayoutParams(lp);

        } else {
            articleViewHolder.textHolderRoot.setVisibility(View.VISIBLE);
            articleViewHolder.textHolderRelaunchRoot.setVisibility(View.GONE);
            articleViewHolder.articleImageOverlay.setVisibility(View.GONE);

            // The standard teaser uses ParallaxViewHolder's params with the flag false.
            articleViewHolder.cardarticleImage.setLayoutParams(ParallaxViewHolder.getParams(context, false));
        }

        if (null != articleCard.pictureUrl) {
            Uri imageUri = Uri.parse(articleCard.pictureUrl);
            articleViewHolder.frescoImageView.setImageURI(imageUri);
        } else {
            articleViewHolder.frescoImageView.setImageURI((Uri) null);
        }

        // The date appears only outside the WK flavor. It is parsed with the UTC pattern into
        // relative text; if parsing throws, the raw date string is shown instead.
        if (!Utils.isWKFlavor() && articleCard.date != null) {
            try {
                articleViewHolder.textViewDate.setText(DateUtils.toReadableSince("yyyy-MM-dd'T'HH:mm:ss'Z'", articleCard.date));
            } catch (Exception e) {
                articleViewHolder.textViewDate.setText(articleCard.date);
            }
        }


        // Standard teasers write topic and title into the normal text block and apply scheme
        // colors; top teasers write into the relaunch block and keep the layout's colors.
        if (!isTopTeaser && !isTopTeaser2) {
            articleViewHolder.topic.setText(LayoutUtils.fromHtml(articleCard.topic));
            articleViewHolder.title.setText(LayoutUtils.fromHtml(articleCard.title));
            if (articleCard.contentPortColorScheme != null) {
                Integer fontCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getFontColor());
                if (fontCol != null) {
                    articleViewHolder.title.setTextColor(fontCol);
                    if (articleViewHolder.details != null) {
                        articleViewHolder.details.setTextColor(fontCol);
                    }
                }
                Integer catchwordCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getCatchwordColor());
                if (catchwordCol != null)
                    articleViewHolder.topic.setTextColor(catchwordCol);

            } else {
                articleViewHolder.topic.setTextColor(App.getApplication().getColor(R.color.general_blue));
                articleViewHolder.title.setTextColor(Color.BLACK);
                if (articleViewHolder.details != null) {
                    articleViewHolder.details.setTextColor(Color.BLACK);
                }
            }

        } else {
            articleViewHolder.topicRelaunch.setText(LayoutUtils.fromHtml(articleCard.topic));
            articleViewHolder.titleRelaunch.setText(LayoutUtils.fromHtml(articleCard.title));
        }

        // Top-ten lists show the rank in the location badge; otherwise the location shows with the
        // counter background, or the badge is hidden when the location is empty.
        if (isTopTenList) {
            articleViewHolder.location.setVisibility(View.VISIBLE);
            articleViewHolder.location.setText(LayoutUtils.fromHtml(posToCounter(position)));
        } else {
            if (articleCard.location != null && !articleCard.location.isEmpty()) {
                articleViewHolder.location.setVisibility(View.VISIBLE);
                articleViewHolder.location.setText(LayoutUtils.fromHtml(articleCard.location));
                articleViewHolder.location.setBackground(articleViewHolder.itemView.getContext().getResources().getDrawable(R.drawable.top10_article_counter_background));

            } else {
                articleViewHolder.location.setVisibility(View.GONE);
            }
        }

        if (!isTopTeaser && !isTopTeaser2) {
            // Labels are handled only when the layout has the matching container. The vignette
            // text fills the label; when it is empty both labels are hidden.
            if (articleViewHolder.labelsContainer != null) {
                if (articleCard.vignette != null && !articleCard.vignette.isEmpty()) {
                    articleViewHolder.label.setVisibility(View.VISIBLE);
                    articleViewHolder.label.setText(articleCard.vignette);
                } else {
                    articleViewHolder.label.setVisibility(View.GONE);
                    if (articleViewHolder.labelRelaunch != null) {
                        articleViewHolder.labelRelaunch.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // top teaser
            if (articleViewHolder.labelsContainerRelaunch != null) {
                if (articleCard.vignette != null && !articleCard.vignette.isEmpty()) {

                    articleViewHolder.labelRelaunch.setVisibility(View.VISIBLE);
                    articleViewHolder.labelRelaunch.setText(articleCard.vignette);
                } else {
                    articleViewHolder.labelRelaunch.setVisibility(View.GONE);
                    articleViewHolder.label.setVisibility(View.GONE);
                }
            }

        }


        // The play button appears only for video cards; itemType must be non-null here, unlike the
        // null-checked uses in getItemViewTypeForData.
        if (articleCard.itemType.equals(Constants.TeaserViewType.TYPE_VIDEO.getName())) {
            articleViewHolder.playButton.setVisibility(View.VISIBLE);
        } else {
            articleViewHolder.playButton.setVisibility(View.GONE);
        }

        // Details
        ArticlePagerFragmentTag tag = new ArticlePagerFragmentTag(articleCard.ressortId, articleCard.id, null);
        // This tag has no URL, unlike the small teaser, so the click listener gets only resortId
        // and article id.
        articleViewHolder.itemView.setTag(tag);
        articleViewHolder.itemView.setOnClickListener(this.onClickListener);

        // A background that fails to parse leaves the item's background as it was; no scheme gives
        // white.
        if (articleCard.contentPortColorScheme != null && articleCard.contentPortColorScheme.getBackground() != null) {
            Integer bkgCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getBackground());
            if (bkgCol != null)
                articleViewHolder.itemView.setBackgroundColor(bkgCol);
        } else {
            articleViewHolder.itemView.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Draws a resort teaser in the standard big-teaser layout. The catchphrase is the topic, and
     * title and catchphrase are set as plain text, not HTML; date, location, label, details and
     * play button are hidden.
     */
    private void drawRessortTeaser(BigTeaserHolder articleViewHolder, int position) {
        ArticleCard articleCard = data.get(position);

        if (articleViewHolder.plusarticleholder != null) {
            articleViewHolder.plusarticleholder.setVisibility(View.GONE);
        }
        if (articleViewHolder.plusArticleHolderRelaunch != null) {
            articleViewHolder.plusArticleHolderRelaunch.setVisibility(View.GONE);
        }
        articleViewHolder.textHolderRoot.setVisibility(View.VISIBLE);
        articleViewHolder.textHolderRelaunchRoot.setVisibility(View.GONE);
        articleViewHolder.articleImageOverlay.setVisibility(View.GONE);

        articleViewHolder.cardarticleImage.setLayoutParams(ParallaxViewHolder.getParams(context, false));
        if (null != articleCard.pictureUrl) {
            Uri imageUri = Uri.parse(articleCard.pictureUrl);
            articleViewHolder.frescoImageView.setImageURI(imageUri);
        } else {
            articleViewHolder.frescoImageView.setImageURI((Uri) null);
        }

        // With no catchphrase the topic view is hidden entirely.
        if (articleCard.catchphrase != null && !articleCard.catchphrase.isEmpty()) {
            articleViewHolder.topic.setVisibility(View.VISIBLE);
            articleViewHolder.topic.setText(articleCard.catchphrase);
        } else {
            articleViewHolder.topic.setVisibility((View.GONE));
        }
        articleViewHolder.title.setText(articleCard.title);

        // Each hide runs in its own try block, so one view missing from the layout does not stop
        // the others from being hidden.
        try {
            articleViewHolder.textViewDate.setVisibility(View.GONE);
            articleViewHolder.location.setVisibility(View.GONE);
            articleViewHolder.label.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            articleViewHolder.details.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            articleViewHolder.playButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Scheme colors apply field by field and skip values that fail to parse. Without a scheme,
        // defaults apply: white background, black title and details, general_blue topic.
        if (articleCard.contentPortColorScheme != null && articleCard.contentPortColorScheme.getBackground() != null) {
            Integer bkgCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getBackground());
            if (bkgCol != null)
                articleViewHolder.itemView.setBackgroundColor(bkgCol);

            Integer fontCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getFontColor());
            if (fontCol != null) {
                articleViewHolder.title.setTextColor(fontCol);
                if (articleViewHolder.details != null) {
                    articleViewHolder.details.setTextColor(fontCol);
                }
            }
            Integer catchwordCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getCatchwordColor());
            if (catchwordCol != null)
                articleViewHolder.topic.setTextColor(catchwordCol);
        } else {
            articleViewHolder.itemView.setBackgroundColor(Color.WHITE);
            articleViewHolder.title.setTextColor(Color.BLACK);
            articleViewHolder.topic.setTextColor(App.getApplication().getColor(R.color.general_blue));
            if (articleViewHolder.details != null) {
                articleViewHolder.details.setTextColor(Color.BLACK);
            }

        }

        // Details
        ArticlePagerFragmentTag tag = new ArticlePagerFragmentTag(articleCard.ressortId, articleCard.id, articleCard.url);
        // Unlike the big teaser, this tag includes the card URL.
        articleViewHolder.itemView.setTag(tag);
        articleViewHolder.itemView.setOnClickListener(this.onClickListener);
    }


    /**
     * Position 0 always gives false; otherwise true when the row above is breaking news, weather,
     * a horizontal carousel or a story widget.
     */
    private boolean isThisTheFirstTeaser(int position) {
        if (position == 0) {
            return false;
        } else {
            int thePreviousViewType = getItemViewType(position - 1);
            if (thePreviousViewType == ArticleListViewType.ARTICLE_BREAKING_NEWS.value
                    || thePreviousViewType == ArticleListViewType.ARTICLE_WEATHER.value
                    || thePreviousViewType == ArticleListViewType.HORIZONTAL_SWIPEABLE.value
                    || thePreviousViewType == ArticleListViewType.STORIFYME_WIDGET.value
            ) {
                return true;
            }
            return false;
        }
    }


    /**
     * Reads position 0, so the list must hold at least one card.
     */
    protected boolean isThereWeatherTeaserAtFirstPosition() {
        boolean weatherExists = false;
        if (getItemViewType(0) == ArticleListViewType.ARTICLE_WEATHER.value) {
            weatherExists = true;
        }
        return weatherExists;
    }

    /**
     * Only positions 2 and 3 can be true, and only when the first row is breaking news, weather, a
     * carousel or a story widget.
     */
    private boolean isThisSecondOrThirdTeaser(int position) {
        if (position == 2 || position == 3) {
            int thefirstViewType = getItemViewType(0);
            if (thefirstViewType == ArticleListViewType.ARTICLE_BREAKING_NEWS.value
                    || thefirstViewType == ArticleListViewType.ARTICLE_WEATHER.value
                    || thefirstViewType == ArticleListViewType.HORIZONTAL_SWIPEABLE.value
                    || thefirstViewType == ArticleListViewType.STORIFYME_WIDGET.value

            ) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * True when the card is at index 0 within its own resort.
     */
    private boolean isThisTeaserFirstForItsRessort(ArticleCard card) {
        if (card.positionInResort == 0) {
            return true;
        }
        return false;
    }

    /**
     * Breaking-news row. In the NWZ flavor topic and title go to separate views. Other flavors put
     * "topic: title" into the topic view alone; building that string keeps only the text, not HTML
     * styling, and leaves the title view unchanged.
     */
    private void drawBreakingNewsArticleCard(ArticleListBreakingNewsHolder articleViewHolder, int position) {

        ArticleCard articleCard = data.get(position);
        articleViewHolder.topLine.setVisibility(View.GONE);

        TextView topicTextview = articleViewHolder.articleCardMain.findViewById(R.id.topic);
        TextView titleTextview = articleViewHolder.articleCardMain.findViewById(R.id.title);

        if (Utils.isNwzFlavor()) {
            topicTextview.setText(LayoutUtils.fromHtml(articleCard.topic));
            titleTextview.setText(LayoutUtils.fromHtml(articleCard.title));
        } else {
            String headline = LayoutUtils.fromHtml(articleCard.topic) + ": " + LayoutUtils.fromHtml(articleCard.title);
            topicTextview.setText(headline);
        }

        // Details
        ArticlePagerFragmentTag tag = new ArticlePagerFragmentTag(articleCard.ressortId, articleCard.id, null);
        // Tag without URL; the click listener opens the article by resort and id.
        articleViewHolder.itemView.setTag(tag);
        articleViewHolder.itemView.setOnClickListener(this.onClickListener);

    }


    /**
     * Without consent for the card's vendor, nothing is drawn and the holder keeps what it had.
     * With consent, a new stories view for the card's widget id replaces any earlier one in the
     * container and starts loading.
     */
    private void drawStorifyme(StorifymeHolder storifymeHolder, int position) {

        ArticleCard articleCard = data.get(position);


        if (!App.getComponent().getDataModule().getConsentManagement().hasVendorConsent(articleCard.vendorId)) {
            return;
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        StoriesView storiesView = new StoriesView(storifymeHolder.storiesViewRoot.getContext());
        storiesView.setWidgetId(articleCard.widgetId);
        storiesView.setLayoutParams(lp);

        // Clearing first keeps a rebound holder to one stories view instead of adding another on
        // each bind.
        storifymeHolder.storiesViewRoot.removeAllViews();
        storifymeHolder.storiesViewRoot.addView(storiesView);

        storiesView.load();

        // The listener is set on the shared CalbedexMe instance, so the widget bound most recently
        // handles events for all of them.
        CalbedexMe.instance.setEventListener(new CalbedexMeEventListener() {
            @Override
            public void onAction(String event, JSONObject data) {
                // access action's data
                JSONObject subdata = data.optJSONObject("data");
                // Only actions whose "data" object has a "value" containing "http" are handled;
                // all other actions pass straight to the default handler.
                if (subdata != null) {
                    String subdataValue = subdata.optString("value");
                    if (subdataValue.contains("http")) {
                        // A value from which an article id can be cut opens that article in the
                        // app; any other URL opens externally. Both paths need the presenter set
                        // through setArticleListPresenter.
                        if (!Utils.cutArticleIdFromUrl(subdataValue).isEmpty()) {
                            articleListPresenter.openArticleById(Utils.cutArticleIdFromUrl(subdataValue));
                        } else {
                            // open external
                            articleListPresenter.openUrlExternally(subdataValue);
                        }
                    }
                }
                // Passes the event on to the SDK's default handling after the app's own handling.
                super.onAction(event, data);
            }
        });

    }

    /**
     * Without consent for the card's vendor, the row shows a single-vendor consent prompt in place
     * of the web view. With consent, the card's script is loaded into the web view inside a
     * minimal HTML page.
     */
    private void drawEmbedScript(EmbedScriptViewHolder embedScriptViewHolder, int position) {
        ArticleCard articleCard = data.get(position);
        DebugLoggerDev.INSTANCE.log(DebugLoggerDev.LogTag.CONSENT_MANAGER, "drawEmbedScript with vendorId:" + articleCard.vendorId);

        if (!App.getComponent().getDataModule().getConsentManagement().hasVendorConsent(articleCard.vendorId)) {
            //instead of injecting js from consent API, we simply update the element of the list

            embedScriptViewHolder.webviewContainer.setVisibility(View.GONE);
            embedScriptViewHolder.consentContainer.setVisibility(View.VISIBLE);
            // Inflated without attaching, so it can be added after the container is cleared below.
            View view = LayoutInflater.from(embedScriptViewHolder.itemView.getContext()).inflate(R.layout.view_consent_prompt_for_single_vendor, embedScriptViewHolder.consentContainer, false);
            AppCompatButton agreeButton = view.findViewById(R.id.consen_prompt_agree_btn);
            TextView moreInfoTextView = view.findViewById(R.id.consen_prompt_more_info);

            agreeButton.setOnClickListener(clickedView -> {
                DebugLoggerDev.INSTANCE.log(DebugLoggerDev.LogTag.CONSENT_MANAGER, "drawEmbedScript with vendorId - accepting:" + articleCard.vendorId);
                // After acceptance only this row is rebound, which now passes the consent check
                // and shows the script. The position used is the one captured at this bind.
                App.getComponent().getDataModule().getConsentManagement().acceptVendor(articleCard.vendorId, () -> {
                    DebugLoggerDev.INSTANCE.log(DebugLoggerDev.LogTag.CONSENT_MANAGER, "drawEmbedScript with vendorId - accepted:" + articleCard.vendorId);
                    notifyItemChanged(position);  //update list no ui reset necessary
                });
            });
            moreInfoTextView.setOnClickListener(clickedView -> {
                // The full consent screen can change any vendor, so its callback refreshes every
                // row.
                App.getComponent().getDataModule().getConsentManagement().openConsentScreen(embedScriptViewHolder.itemView.getContext(), () -> notifyDataSetChanged(), true);
            });

            if (articleCard.contentPortColorScheme != null && articleCard.contentPortColorScheme.getBackground() != null) {
                Integer bkgCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getBackground());
                if (bkgCol != null)
                    embedScriptViewHolder.consentContainer.setBackgroundColor(bkgCol);
            } else {
                embedScriptViewHolder.consentContainer.setBackgroundColor(Color.WHITE);
            }

            // Earlier prompts are cleared first, so the container holds one prompt.
            embedScriptViewHolder.consentContainer.removeAllViews();
            embedScriptViewHolder.consentContainer.addView(view); //add the noConsentView on any scroll reset
            // Returning here skips loading the script and setting the click tag.
            return;
        }

        embedScriptViewHolder.webviewContainer.setVisibility(View.VISIBLE);
        embedScriptViewHolder.consentContainer.setVisibility(View.GONE);
        String embedscriptHTML = articleCard.script;


        String htmlCode = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, minimum-scale=1.0, maximum-scale=1.0\"> <body>\n" +
                embedscriptHTML + " </body>\n" +
                "</html>";
        // The base URL is that CDN's origin when the script mentions it, null otherwise, and ""
        // when the script is null.
        String baseURL = "";
        if (articleCard.script != null) {
            baseURL = articleCard.script.contains("https://cdn.julephosting.de") ? "https://cdn.julephosting.de" : null;
        }
        embedScriptViewHolder.webView.loadDataWithBaseURL(baseURL, htmlCode, "text/html", "UTF-8", null);

        // Details
        ArticlePagerFragmentTag tag = new ArticlePagerFragmentTag(articleCard.ressortId, articleCard.id, null);
        embedScriptViewHolder.itemView.setTag(tag);
        embedScriptViewHolder.itemView.setOnClickListener(this.onClickListener);


        // With a scheme color the web view is made transparent so the container's color shows
        // through; the default makes both white.
        if (articleCard.contentPortColorScheme != null && articleCard.contentPortColorScheme.getBackground() != null) {
            Integer bkgCol = ColorUtil.parseColor(articleCard.contentPortColorScheme.getBackground());
            if (bkgCol != null) {
                embedScriptViewHolder.webviewContainer.setBackgroundColor(bkgCol);
                embedScriptViewHolder.webView.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            embedScriptViewHolder.webviewContainer.setBackgroundColor(Color.WHITE);
            embedScriptViewHolder.webView.setBackgroundColor(Color.WHITE);
        }


    }

    /**
     * Turns null into "" so HTML parsing and string building never receive null.
     */
    private String preventFromNull(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }


    /**
     * Removes one card, animates just that removal, then hands the removed card to the presenter.
     * The position must be valid and the presenter set, otherwise this throws.
     */
    public void deleteBookmark(int position) {
        Timber.d("deleteBookmark %s", position);
        ArticleCard articleCard = data.remove(position);
        notifyItemRemoved(position);
        articleListPresenter.deleteBookmark(articleCard);
    }

    /**
     * Set after construction through setArticleListPresenter; story-widget actions and
     * deleteBookmark call it.
     */
    private ArticleListPresenter articleListPresenter;

    public void setArticleListPresenter(ArticleListPresenter articleListPresenter) {
        this.articleListPresenter = articleListPresenter;
    }


    /**
     * Collects breaking-news cards, at most one per id, and inserts them as breaking-news rows at
     * the top, or at index 1 when weather is first. Scanning backwards lets the NWZ flavor remove
     * originals without shifting unvisited indices. Example: A at 1, B at 5 and A again at 8 give
     * the rows B then A, because the copy from the later A at 8 is kept.
     */
    protected void showBreakingNewsUniqueOnTop() {

        List<ArticleCard> breakingNewsArticleCards = new ArrayList<>();

        for (int i = this.data.size() - 1; i >= 0; i--) {
            if (this.data.get(i).isBreakingNews()) {

                // A card is built from the one found at index i and becomes the entry kept for
                // that id.
                ArticleCard newArticleCard = new ArticleCard(this.data.get(i));
                boolean exist = false;
                // Linear search by id: the first card found for an id, scanning from the bottom,
                // wins and later ones are skipped.
                for (int j = 0; j < breakingNewsArticleCards.size(); j++) {
                    if (breakingNewsArticleCards.get(j).id.equals(newArticleCard.id)) {
                        exist = true;
                    }
                }
                if (!exist) {
                    breakingNewsArticleCards.add(newArticleCard);
                }
                // if nwz, remove breaking news from the list
                if (Utils.isNwzFlavor()) {
                    // Only the NWZ flavor removes originals; other flavors show each breaking-news
                    // card both at the top and at its own position.
                    data.remove(i);
                }
            }
        }

        // Each entry goes in at the same index, which reverses the bottom-up scan order, so the
        // rows end up in top-to-bottom list order.
        List<ArticleCard> temp = new ArrayList<>(breakingNewsArticleCards);

        for (int k = 0; k < temp.size(); k++) {
            ArticleCard newArticleCard2 = new ArticleCard(temp.get(k));

            // This oldType makes getItemViewTypeForData draw the card with the breaking-news
            // holder, unless an earlier check in that method matches first.
            newArticleCard2.oldType = ArticleListViewType.ARTICLE_BREAKING_NEWS.value;

            int insertPos = 0;
            // Checked before each insert; inserting at 1 keeps a leading weather row above the
            // breaking news.
            if (isThereWeatherTeaserAtFirstPosition()) {
                insertPos = 1;
            }
            this.data.add(insertPos, newArticleCard2);
        }

    }

}
