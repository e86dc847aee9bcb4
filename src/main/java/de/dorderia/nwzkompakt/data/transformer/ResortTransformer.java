/*
 * Converts ressort API responses into Resort models ready for the article list. Each response is
 * first mapped by a JSON round trip, and endless scrolling is switched off only for the id
 * startseite. setPositionOnArticleCards then rebuilds every content port into display cards:
 * carousels, positioned teasers, ad placeholders and embeds. Last, setRessortDataOfArticleCards
 * stamps a running list index and the ressort id and title on each resulting card. That order
 * matters, because the labelling pass must see the rebuilt card lists.
 */
package de.dorderia.nwzkompakt.data.transformer;

import de.dorderia.nwzkompakt.App;
import de.dorderia.nwzkompakt.Constants;
import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiMeta;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiMultipleRessorts;
import de.dorderia.nwzkompakt.data.api.model.ressort.ApiRessort;
import de.dorderia.nwzkompakt.data.model.resort.ArticleCard;
import de.dorderia.nwzkompakt.data.model.resort.ContentPort;
import de.dorderia.nwzkompakt.data.model.resort.Meta;
import de.dorderia.nwzkompakt.data.model.resort.MultiResort;
import de.dorderia.nwzkompakt.data.model.resort.Resort;
import de.dorderia.nwzkompakt.presentation.type.ArticleListTeaserLayoutType;
import de.dorderia.nwzkompakt.presentation.type.ArticleListViewType;
import de.dorderia.nwzkompakt.util.ConsentUtils;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ResortTransformer {

    public static Resort transform(JsonModule jsonModule, ApiRessort apiRessort) {

        Resort model;

        // Json Transformation hack
        String json = jsonModule.toJson(apiRessort);
        model = jsonModule.fromJson(json, Resort.class);

        // Endless scrolling stays on when the id is null; only an id exactly equal to startseite
        // turns it off.
        boolean newsEndlessScrolling = true;

        if(model.id != null) {
            // The HOME ressort will never have any paging functionality
            newsEndlessScrolling = !model.id.equals("startseite");
        }

        // Set the endless scrolling flag
        model = Resort.setEndlessScrolling(model, newsEndlessScrolling);

        // Rebuilding must come before labelling, since it replaces each port's item list with new
        // cards.
        model = setPositionOnArticleCards(model);

        // The resort's own id and title are stamped on every card.
        setRessortDataOfArticleCards(model, model.id, model.title);

        return model;
    }

/**
 * Splits one combined response into one Resort per content port, each holding that single port and
 * sharing the same Meta instance.
 */
public static List<Resort> transform(JsonModule jsonModule, ApiMultipleRessorts apiMultipleRessorts) {

        List<Resort> resorts = new ArrayList<>();
        MultiResort model;

        // Json Transformation hack
        String json = jsonModule.toJson(apiMultipleRessorts);
        model = jsonModule.fromJson(json, MultiResort.class);

        // The flag is decided once from the whole combined id, so a multi-ressort id such as a;b
        // keeps endless scrolling on for every resulting resort.
        boolean newsEndlessScrolling = true;
        if(model.id != null) {
            // The HOME ressort will never have any paging functionality
            newsEndlessScrolling = !model.id.equals("startseite");
        }

        // One ressort id and title per content port
        String[] ressortIds = model.id.split(";");

        String[] ressortTitles = model.title.split(",");

        Meta meta;
        ApiMeta apiMeta =  apiMultipleRessorts.getMeta();
        meta = new Meta(apiMeta.getTitle(), apiMeta.getOms());

        for (int i = 0; i < model.contentPorts.size(); i++) {
            ContentPort port = model.contentPorts.get(i);

            List<ContentPort> contentPorts =  new ArrayList<>();
            contentPorts.add(port);

            Resort resort = Resort.setEndlessScrolling(meta, ressortIds[i], ressortTitles[i], contentPorts, newsEndlessScrolling);

            resort = setPositionOnArticleCards(resort);

            setRessortDataOfArticleCards(resort, ressortIds[i], ressortTitles[i]);

            resorts.add(resort);
        }

        return resorts;
    }


    /**
     * Numbers cards with one counter that runs across all ports, so ports of three and two cards
     * get listIndex 0 to 4. Only the top-level cards of each port are visited, so cards nested
     * inside a carousel card get no index, id or title here.
     */
    public static void setRessortDataOfArticleCards(Resort model, String resortId, String resortTitle) {

        int position = 0;

        for (int i = 0; i < model.contentPorts.size(); i++) {
            ContentPort port = model.contentPorts.get(i);
            for (int j = 0; j < port.items.size(); j++) {
                ArticleCard articleCard = port.items.get(j);
                articleCard.listIndex = position++;
                articleCard.ressortId = resortId;
                articleCard.ressortTitle = resortTitle;
            }
        }

    }

    /**
     * Rebuilds each content port into the card list the view renders, keeping the port order, and
     * returns the resort with the new ports. The consent utilities come from the app component,
     * which must already be initialised.
     */
    public static Resort setPositionOnArticleCards(Resort model) {

        ConsentUtils consentUtils = App.getComponent().getDataModule().getConsentUtils();
        
        List<ContentPort> contentPorts = new ArrayList<>();

        for (ContentPort port : model.contentPorts) {
            List<ArticleCard> teasers = new ArrayList<>();
            // The original items are only read here; the cards to render are collected in teasers.
            List<ArticleCard> horizontalItems = port.items;

            // Only horizontal swipeable ports will render carousels
            if(port.layout != null && port.layout.equals(ContentPort.ContentportType.CONTENT_PORT_LAYOUT_HORIZONTAL_SWIPEABLE.getName())) {
                // Teaser items from a horizontal swipeable port are gathered, each tagged with the
                // port's color scheme, into a single wrapper card of view type
                // HORIZONTAL_SWIPEABLE; when there are none, the port ends up empty.
                List<ArticleCard> various = new ArrayList<>();
                // add all the teasers to various carousel
                if (port.items != null && port.items.size() > 0) {
                    for (ArticleCard horizontalItem : horizontalItems) {
                        if(horizontalItem != null && horizontalItem.itemType.equals(Constants.TeaserViewType.TYPE_TEASER.getName())) {
                            horizontalItem.contentPortColorScheme = port.colorScheme;
                            various.add(horizontalItem);
                        }

                    }
                }

                if(!various.isEmpty()) {
                    teasers.add(new ArticleCard("", ArticleListViewType.HORIZONTAL_SWIPEABLE.value, various, port.colorScheme));
                }
            }
            else if(port.layout == null || port.layout.equals(ContentPort.ContentportType.CONTENT_PORT_LAYOUT_LIST.getName()) || port.layout.equals(ContentPort.ContentportType.CONTENT_PORT_LAYOUT_SPECIAL.getName())) {

                // index counts positions among teasers only: teasers with an id, and list-layout
                // teasers without one, advance it, while articles and stories reuse the current
                // value. For example teaser, article, teaser get positions 0, 1, 1. Ports with any
                // other layout keep no items at all.
                int index = 0;
                int size = horizontalItems.size();
                for (int j = 0; j < size; j++) {
                    ArticleCard horizontalItem = horizontalItems.get(j);

                    if (horizontalItem != null) {
                        horizontalItem.contentPortColorScheme = port.colorScheme;
                    }

                    if (horizontalItem != null && horizontalItem.id != null && horizontalItem.itemType.equals(Constants.TeaserViewType.TYPE_TEASER.getName())) {
                        teasers.add(horizontalItem.setPosition(horizontalItem, index));
                        index++;
                    } else if (horizontalItem != null && horizontalItem.id != null && (horizontalItem.itemType.equals(Constants.TeaserViewType.TYPE_ARTICLE.getName()) || horizontalItem.itemType.equals(Constants.TeaserViewType.TYPE_STORY.getName()))) {
                        teasers.add(horizontalItem.setPosition(horizontalItem, index));
                    } else if (horizontalItem != null && horizontalItem.itemType != null && (horizontalItem.itemType.equals(Constants.TeaserViewType.TYPE_ADS_AD.getName()) || horizontalItem.itemType.equals(Constants.TeaserViewType.TYPE_ADS_ADVERTORIAL.getName()))) {
                        // Ad slots become placeholder cards holding only the item type; without
                        // ads consent only the ADS_AD type can pass, and only when the override
                        // below applies. Otherwise the slot is dropped.
                        if(consentUtils.isAdsActivated()) {
                            teasers.add(new ArticleCard("", horizontalItem.itemType));

                        }
                        // In case we need to display studyplus ad slots even though the consent for ads has not been given
                        // by the user
                        else if(Utils.shouldAlwaysDisplayStudyplusAdsOverridingDefaultAdslots() && horizontalItem.itemType.equals(Constants.TeaserViewType.TYPE_ADS_AD.getName())) {
                            teasers.add(new ArticleCard("", horizontalItem.itemType));
                        }
                    } else if (horizontalItem != null && horizontalItem.itemType != null && horizontalItem.itemType.equals(Constants.TeaserViewType.TYPE_EMBED.getName())) {
                        // Embeds are rebuilt with just their script and vendor id.
                        teasers.add(new ArticleCard("", horizontalItem.itemType, horizontalItem.script, horizontalItem.vendorId));
                    } else if (horizontalItem != null && horizontalItem.itemType != null && horizontalItem.itemType.equals(Constants.TeaserViewType.TYPE_TEASER.getName())) {

                        // List to details article teaser
                        if (horizontalItem.getLayout().equals(ArticleListTeaserLayoutType.ARTICLE_TEASER_TYPE_LIST.value)) {
                            // This branch is reached only for teaser items whose id is null, since
                            // teasers with an id are taken by the first branch. The list layout
                            // becomes a small article teaser card and advances index.
                            ArticleCard newCard = new ArticleCard("", ArticleListViewType.ARTICLE_SMALL_TEASER.value, horizontalItem.url, horizontalItem.image, horizontalItem.title, horizontalItem.catchphrase, port.colorScheme);
                            newCard.contentPortColorScheme = port.colorScheme;
                            teasers.add(newCard);
                            index++;
                        } else { // List to ressort teaser rendering
                            // Any other layout becomes a ressort teaser card and does not advance
                            // index.
                            ArticleCard newCard = new ArticleCard("", ArticleListViewType.RESSORT_TEASER.value, horizontalItem.url, horizontalItem.image, horizontalItem.title, horizontalItem.catchphrase, port.colorScheme);
                            newCard.contentPortColorScheme = port.colorScheme;
                            teasers.add(newCard);
                        }
                    } else if (horizontalItem != null && horizontalItem.itemType != null && horizontalItem.itemType.equals(Constants.TeaserViewType.TYPE_STORIFYME.getName())) {
                        // Items that match none of the branches, such as null items or unknown
                        // types, are left out of the rebuilt port.
                        teasers.add(new ArticleCard("", horizontalItem.itemType, horizontalItem.widgetId, horizontalItem.vendorId));
                    }
                }
            }

            // Only title, ressort id and color scheme are carried over explicitly from the
            // original port.
            ContentPort newContentPort = new ContentPort(teasers);
            newContentPort.title = port.title;
            newContentPort.ressortId = port.ressortId;
            newContentPort.colorScheme = port.colorScheme;
            contentPorts.add(newContentPort);
        }

        // Set the new position values
        model = Resort.setContentPorts(model, contentPorts);

        return model;

    }
}
