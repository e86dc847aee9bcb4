/*
 * Turns the start page's resorts into one flat card list and maps each card to a RecyclerView view
 * type. setData places a weather card first. It then walks every content port of every non-empty
 * resort and wraps each port's cards in a section header and a "more" link card. Breaking news
 * handling runs before the adapter is told to refresh. getItemViewTypeForData reads these cards:
 * marker cards made here carry their type in oldType, while feed cards are told apart by itemType
 * and layout.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.articlelist;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.data.model.resort.ContentPort;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.presentation.model.ArticleListViewModel;
import de.dorderia.nwzkompakt.presentation.type.ArticleListTeaserLayoutType;
import de.dorderia.nwzkompakt.presentation.type.ArticleListViewType;

import java.util.ArrayList;
import java.util.List;

public class StartListAdapter extends ArticleListAdapter {
    StartListAdapter(Activity activity, ArticleListViewModel viewModel, Context context,
                     View.OnClickListener listener, HorizontalSwipeableAdapter.HorizontalSwipeableInterface horizontalSwipeableInterface,
                     LifecycleOwner viewLifecycleOwner) {
        super(activity, viewModel, context, listener, horizontalSwipeableInterface, viewLifecycleOwner);
    }

    @Override
    public int getItemViewTypeForData(int position, List<ArticleCard> articleCards) {
        // The position must be a valid index into articleCards. The checks run in a fixed order
        // and the first match wins, so a marker oldType takes precedence over any itemType on the
        // same card.
        ArticleCard currentCard = articleCards.get(position);
//        zu älteren Artikeln laden button
        if (currentCard.oldType == ArticleListViewType.ARTICLE_MORE.value) {
            return ArticleListViewType.ARTICLE_MORE.value;
        }
        //        Section title
        else if (currentCard.oldType == ArticleListViewType.ARTICLE_SECTION.value) {
            return ArticleListViewType.ARTICLE_SECTION.value;
        }
        //        Regions anstatt sections für lokal
        else if (currentCard.oldType == ArticleListViewType.ARTICLE_REGION_SELECTION.value) {
            return ArticleListViewType.ARTICLE_REGION_SELECTION.value;
        } else if (currentCard.oldType == ArticleListViewType.ARTICLE_WEATHER.value) {
            return ArticleListViewType.ARTICLE_WEATHER.value;
        } else if (currentCard.id != null && currentCard.id.equals("loadingIndicatorId")) {
            return ArticleListViewType.LOADING_INDICATOR.value;
        }
        // commercials ads
        else if (currentCard.itemType != null && currentCard.itemType.equals(Constants.TeaserViewType.TYPE_ADS_AD.getName()))
            return ArticleListViewType.COMMERCIAL_ADS_AD.value;
        else if (currentCard.itemType != null && currentCard.itemType.equals(Constants.TeaserViewType.TYPE_ADS_ADVERTORIAL.getName()))
            return ArticleListViewType.COMMERCIAL_ADS_ADVERTORIAL.value;
        else if (currentCard.itemType != null && currentCard.itemType.equals(Constants.TeaserViewType.TYPE_EMBED.getName()))
            return ArticleListViewType.EMBED_SCRIPT.value;
        else if (currentCard.itemType != null && currentCard.itemType.equals(Constants.TeaserViewType.TYPE_STORIFYME.getName()))
            return ArticleListViewType.STORIFYME_WIDGET.value;
        else if (currentCard.oldType == ArticleListViewType.ARTICLE_MY_TOPIC_HEADER.value)
            return ArticleListViewType.ARTICLE_MY_TOPIC_HEADER.value;
        else if (currentCard.oldType == ArticleListViewType.IFRAME_AD.value)
            return ArticleListViewType.IFRAME_AD.value;
        else if (currentCard.oldType == ArticleListViewType.ARTICLE_BREAKING_NEWS.value)
            return ArticleListViewType.ARTICLE_BREAKING_NEWS.value;
        else if (currentCard.oldType == ArticleListViewType.HORIZONTAL_SWIPEABLE.value)
            return ArticleListViewType.HORIZONTAL_SWIPEABLE.value;
        else if (currentCard.oldType == ArticleListViewType.RESSORT_TEASER.value)
            return ArticleListViewType.RESSORT_TEASER.value;
        else if (currentCard.itemType != null && currentCard.itemType.equals(Constants.TeaserViewType.TYPE_TEASER.getName()) && currentCard.getLayout() != null) {
            if (currentCard.getLayout().equals(ArticleListTeaserLayoutType.ARTICLE_TEASER_TYPE_TOP.value))
                return ArticleListViewType.ARTICLE_BIG_TEASER_TOP.value;
            else if (currentCard.getLayout().equals(ArticleListTeaserLayoutType.ARTICLE_TEASER_TYPE_TOP_2.value))
                return ArticleListViewType.ARTICLE_BIG_TEASER_TOP_2.value;
            else if (currentCard.getLayout().equals(ArticleListTeaserLayoutType.ARTICLE_TEASER_TYPE_LIST.value))
                return ArticleListViewType.ARTICLE_SMALL_TEASER.value;
            else if (currentCard.getLayout().equals(ArticleListTeaserLayoutType.ARTICLE_TEASER_TYPE_DEFAULT.value))
                return ArticleListViewType.ARTICLE_BIG_TEASER.value;
            else if (currentCard.getLayout().contains(ArticleListTeaserLayoutType.ARTICLE_TEASER_TYPE_SPEZIAL.value))
                return ArticleListViewType.ARTICLE_TEASER_SPECIAL.value;
        }
        // A card that matches none of the checks, including a teaser whose layout matches no known
        // value, is shown as a small teaser.
        return ArticleListViewType.ARTICLE_SMALL_TEASER.value;
    }

    // true if the position is among the first three and one of the first three cards is breaking news
    private boolean inTop3WithBreakingNews(int position, List<ArticleCard> articleCards) {
        // Positions 0, 1 and 2 qualify. A breaking card in the first three entries counts even
        // when it is not at the position asked about.
        if (position > 2)
            return false;
        for (int i = 0; i < Math.min(articleCards.size(), 3); i++) {
            if (articleCards.get(i).isBreakingNews())
                return true;
        }
        return false;
    }

    @Override
    void setData(ArticleListViewModel viewModel) {
        conciergeHasAllData = false;
        this.viewModel = viewModel;
        data = new ArrayList<>();
        // The weather card is always the first entry, before any resort content.
        ArticleCard articleCard = new ArticleCard("", ArticleListViewType.ARTICLE_WEATHER.value);
        data.add(articleCard);
        for (Resort actualResort :
                this.viewModel.resorts) {
            // A resort with no items adds nothing, not even a section header.
            if (actualResort.getAllContentPortsItemsCount() == 0)
                continue;
            List<ArticleCard> articleCards;

            // Cards in the home resort take their resort id and title from their content port,
            // with null replaced by an empty string. Other resorts leave the cards' own values as
            // they are.
            if (actualResort.id.equals("home")) {
                for (ContentPort port :
                        actualResort.contentPorts) {
                    // Each port contributes at most 1000 cards. An empty port adds no header and
                    // no "more" card, because the inner loop never runs.
                    articleCards = port.items.subList(0, Math.min(port.items.size(), 1000));

                    for (int i = 0; i < articleCards.size(); i++) {
                        articleCard = articleCards.get(i);
                        articleCard.ressortId = port.ressortId == null ? "" : port.ressortId;
                        articleCard.ressortTitle = port.title == null ? "" : port.title;
                        articleCard.contentPortColorScheme = port.colorScheme;
                        if (i == articleCards.size() - 1)
                            articleCard.isLastOfSublist = true;
                        // On home, a section header comes before the first card only when the port
                        // has a title. For example, a port titled "Sport" with id "sport" and 3
                        // items adds 5 entries: header, 3 cards, "more". With a null title it adds
                        // only the 3 cards.
                        if (i == 0 && !articleCard.ressortTitle.isEmpty()) {
                            ArticleCard articleCardSection = new ArticleCard(articleCard, ArticleListViewType.ARTICLE_SECTION.value);
                            data.add(articleCardSection);
                        }
                        data.add(articleCard);

                        // eine artikel verlinkung
                        if (articleCard.isLastOfSublist) {
                            // The "more" card is added only when both title and id are non-empty,
                            // since it needs a resort to link to.
                            if (!articleCard.ressortTitle.isEmpty() && !articleCard.ressortId.isEmpty()) {
                                ArticleCard articleCardMore = new ArticleCard(articleCard, ArticleListViewType.ARTICLE_MORE.value);
                                data.add(articleCardMore);
                            }
                        }
                    }
                }
            } else{
                for (ContentPort port :
                        actualResort.contentPorts) {
                    articleCards = port.items.subList(0, Math.min(port.items.size(), 1000));

                    for (int i = 0; i < articleCards.size(); i++) {
                        articleCard = articleCards.get(i);
                        articleCard.contentPortColorScheme = port.colorScheme;
                        if (i == articleCards.size() - 1)
                            articleCard.isLastOfSublist = true;
                        // Outside home, every non-empty port always gets a section header and,
                        // after its last card, a "more" card, whatever the card's title or id.
                        if (i == 0) {
                            ArticleCard articleCardSection = new ArticleCard(articleCard, ArticleListViewType.ARTICLE_SECTION.value);
                            data.add(articleCardSection);
                        }
                        data.add(articleCard);

                        // eine artikel verlinkung
                        if (articleCard.isLastOfSublist) {
                            ArticleCard articleCardMore = new ArticleCard(articleCard, ArticleListViewType.ARTICLE_MORE.value);
                            data.add(articleCardMore);
                        }
                    }
                }

            }
        }
        // This runs on the finished list, after all sections and "more" cards are in place and
        // before the view is refreshed.
        showBreakingNewsUniqueOnTop();
        notifyDataSetChanged();
    }

}
