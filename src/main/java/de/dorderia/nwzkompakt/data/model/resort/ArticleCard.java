/*
 * Holds one card of a resort feed, filled by Gson from the JSON keys in its annotations or built
 * by constructors for placeholders, ads, widgets, content-port teasers and horizontal lists. Final
 * fields are fixed once built, so a new positionInResort goes through setPosition, which returns a
 * new card. The three copy constructors each carry a different subset of fields: all of them reset
 * script to null, and only the two that also take oldType or itemType keep the ressort info and
 * color scheme. isBreakingNews reads either the breakingNews flag or the vignette text, depending
 * on the build flavor.
 */
package de.dorderia.nwzkompakt.data.model.resort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.dorderia.nwzkompakt.data.api.model.ressort.ContentPortColorScheme;
import de.dorderia.nwzkompakt.data.model.article.Article;
import de.dorderia.nwzkompakt.data.model.article.Category;
import de.dorderia.nwzkompakt.util.Utils;

import java.util.List;

/**
 * Represents an article card with various properties and metadata.
 */
public class ArticleCard {

    @SerializedName("id")
    @Expose
    public final String id;

    @SerializedName("pictureUrl")
    @Expose
    public final String pictureUrl;

    @SerializedName("title")
    @Expose
    public final String title;

    @SerializedName("topic")
    @Expose
    public final String topic;

    @SerializedName("date")
    @Expose
    public final String date;

    @SerializedName("location")
    @Expose
    public final String location;

    /**
     * Filled from the JSON key "type", not "itemType".
     */
    @SerializedName("type")
    @Expose
    public final String itemType;

    /**
     * Indicates whether the news is breaking news.
     */
    @SerializedName("breakingNews")
    @Expose
    public final boolean breakingNews;

    /**
     * No constructor sets this or copies it, so only Gson fills it; it is separate from
     * pictureUrl.
     */
    @SerializedName("image")
    @Expose
    public String image;

    /**
     * Layout type of the card.
     */
    @SerializedName("layout")
    @Expose
    private String layout;

    /**
     * Indicates whether the article is a Plus article.
     */
    @SerializedName("plus")
    @Expose
    public final boolean plus;
    /**
     * Besides Gson, only the content-port teaser constructor sets this; copies and setPosition
     * leave it null.
     */
    @SerializedName("url")
    @Expose
    public String url;

    /**
     * Description of the news.
     */
    @SerializedName("teaser")
    @Expose
    public final String teaser;

    /**
     * Script of the card.
     */
    @SerializedName("script")
    @Expose
    public final String script;

    /**
     * Catchphrase for the article.
     */
    @SerializedName("catchphrase")
    @Expose
    public String catchphrase;

    /**
     * The labels associated with the article.
     */
    @SerializedName("labels")
    @Expose
    public final List<Label> labels;

    /**
     * The categories associated with the article.
     */
    @SerializedName("categories")
    @Expose
    public final List<Category> categories;

    /**
     * The authors associated with the article.
     */
    @SerializedName("authors")
    @Expose
    public final List<String> authors;

    /**
     * The position of the article in the ressort.
     */
    public final int positionInResort;

    /**
     * These three fields have no JSON mapping; only the copy constructors that take oldType or
     * itemType carry them over, so the plain copy and setPosition reset them to null and false.
     */
    public String ressortId = null;
    public String ressortTitle = null;
    public boolean isLastOfSublist = false;

    // vendorId für Story und Widget ads
    @SerializedName("vendorId")
    @Expose
    public String vendorId;

    // widgetId für Widget ads
    @SerializedName("widget")
    @Expose
    public long widgetId;

    /**
     * -1 means the card has not been placed in a list; no constructor changes it.
     */
    public int listIndex = -1;  // index for ArticleCards in horizontal_swipeable list
    /**
     * Independent of positionInResort; it stays -1 unless set from outside.
     */
    public int position = -1;

    /**
     * Stays 0 unless a constructor receives it; the itemType copy sets it to -1.
     */
    public int oldType;

    //vignette for Eilmeldung
    @SerializedName("vignette")
    @Expose
    public String vignette;

    /**
     * Has no JSON mapping. It is copied by the oldType and itemType copies and by setPosition, but
     * the plain copy and the Article constructor leave it null.
     */
    public ContentPortColorScheme contentPortColorScheme = null;

    // Cards shown in a horizontal swipeable list.
    private List<ArticleCard> innerHorizontalSwipeableCards = null;

    // Datetime when event or activity starts.
    @SerializedName("eventBegin")
    @Expose
    public String eventBegin;

    // Special color of the card.
    @SerializedName("specialColor")
    @Expose
    public String specialColor;

    /**
     * Constructs a new ArticleCard with default values.
     */
    public ArticleCard(String id) {
        // Every final field must be assigned in each constructor, so unused ones are set to null,
        // false or -1 here; oldType stays 0.
        this.id = id;
        this.pictureUrl = null;
        this.title = null;
        this.topic = null;
        this.date = null;
        this.location = null;
        this.itemType = null;
        this.breakingNews = false;
        this.labels = null;
        this.categories = null;
        this.authors = null;
        // A value of -1 marks a card that has no position in the resort.
        this.positionInResort = -1;
        this.plus = false;
        this.teaser = null;
        this.script = null;
        this.layout = null;
    }

    /**
     * Builds an empty placeholder identified only by id and oldType.
     */
    public ArticleCard(String id, int oldType) {
        this.oldType = oldType;
        this.id = id;
        this.pictureUrl = null;
        this.title = null;
        this.topic = null;
        this.date = null;
        this.location = null;
        this.itemType = null;
        this.labels = null;
        this.categories = null;
        this.authors = null;
        this.positionInResort = -1;
        this.plus = false;
        this.breakingNews = false;
        this.teaser = null;
        this.script = null;
        this.layout = null;
    }

    /**
     * Builds an empty card that carries only an id and an item type.
     */
    public ArticleCard(String id, String itemType) {
        this.id = id;
        this.pictureUrl = null;
        this.title = null;
        this.topic = null;
        this.date = null;
        this.location = null;
        this.itemType = itemType;
        this.breakingNews = false;
        this.labels = null;
        this.categories = null;
        this.authors = null;
        this.positionInResort = -1;
        this.plus = false;
        this.teaser = null;
        this.script = null;
        this.layout = null;
    }

    /**
     * Builds a widget ad card: only widgetId and vendorId carry data besides id and type.
     */
    public ArticleCard(String id, String itemType, long widgetId, String vendorId) {
        this.widgetId = widgetId;
        this.id = id;
        this.pictureUrl = null;
        this.title = null;
        this.topic = null;
        this.date = null;
        this.location = null;
        this.itemType = itemType;
        this.breakingNews = false;
        this.labels = null;
        this.categories = null;
        this.authors = null;
        this.positionInResort = -1;
        this.plus = false;
        this.teaser = null;
        this.script = null;
        this.layout = null;
        this.vendorId = vendorId;
    }

    /**
     * Builds a script-based card; apart from the full constructor, this is the only constructor
     * that keeps a non-null script.
     */
    public ArticleCard(String id, String itemType, String script, String vendorId) {
        this.id = id;
        this.pictureUrl = null;
        this.title = null;
        this.topic = null;
        this.date = null;
        this.location = null;
        this.itemType = itemType;
        this.breakingNews = false;
        this.labels = null;
        this.categories = null;
        this.authors = null;
        this.positionInResort = -1;
        this.plus = false;
        this.teaser = null;
        this.script = script;
        this.vendorId = vendorId;
        this.layout = null;
    }

    /**
     * Copies most fields but replaces oldType. Fields it does not assign, such as url, image,
     * vignette, vendorId, widgetId, catchphrase, listIndex and position, take their defaults.
     */
    public ArticleCard(ArticleCard articleCard, int oldType) {
        this.oldType = oldType;
        this.id = articleCard.id;
        this.pictureUrl = articleCard.pictureUrl;
        this.title = articleCard.title;
        this.topic = articleCard.topic;
        this.date = articleCard.date;
        this.location = articleCard.location;
        this.itemType = articleCard.itemType;
        this.breakingNews = articleCard.breakingNews;
        this.plus = articleCard.plus;
        this.labels = articleCard.labels;
        this.categories = articleCard.categories;
        this.authors = articleCard.authors;
        this.positionInResort = articleCard.positionInResort;
        this.ressortId = articleCard.ressortId;
        this.ressortTitle = articleCard.ressortTitle;
        this.isLastOfSublist = articleCard.isLastOfSublist;
        this.teaser = articleCard.teaser;
        // The copy never carries the script, even when the source had one.
        this.script = null;
        this.layout = articleCard.layout;
        this.eventBegin = articleCard.eventBegin;
        this.contentPortColorScheme = articleCard.contentPortColorScheme;
        this.specialColor = articleCard.specialColor;
    }

    // Copy with oldType reset to -1; the item type is taken from the itemType argument.
    public ArticleCard(ArticleCard articleCard, String itemType) {
        this.itemType = itemType;
        this.id = articleCard.id;
        this.pictureUrl = articleCard.pictureUrl;
        this.title = articleCard.title;
        this.topic = articleCard.topic;
        this.date = articleCard.date;
        this.location = articleCard.location;
        this.oldType = -1;
        this.breakingNews = articleCard.breakingNews;
        this.plus = articleCard.plus;
        this.labels = articleCard.labels;
        this.categories = articleCard.categories;
        this.authors = articleCard.authors;
        this.positionInResort = articleCard.positionInResort;
        this.ressortId = articleCard.ressortId;
        this.ressortTitle = articleCard.ressortTitle;
        this.isLastOfSublist = articleCard.isLastOfSublist;
        this.teaser = articleCard.teaser;
        this.script = null;
        this.layout = articleCard.layout;
        this.eventBegin = articleCard.eventBegin;
        this.contentPortColorScheme = articleCard.contentPortColorScheme;
        this.specialColor = articleCard.specialColor;
    }

    /**
     * Shallow copy that keeps the display fields but sets labels, categories, authors and the
     * color scheme to null, resets positionInResort to -1 and leaves the ressort fields at their
     * defaults.
     */
    public ArticleCard(ArticleCard articleCard) {
        this.id = articleCard.id;
        this.pictureUrl = articleCard.pictureUrl;
        this.title = articleCard.title;
        this.topic = articleCard.topic;
        this.date = articleCard.date;
        this.location = articleCard.location;
        this.itemType = articleCard.itemType;
        this.breakingNews = articleCard.breakingNews;
        this.labels = null;
        this.categories = null;
        this.authors = null;
        this.positionInResort = -1;
        this.plus = articleCard.plus;
        this.teaser = articleCard.teaser;
        this.script = null;
        this.layout = articleCard.layout;
        this.eventBegin = articleCard.eventBegin;
        this.specialColor = articleCard.specialColor;
    }

    /**
     * Builds a card from a full article: the article's catchphrase becomes topic, and location is
     * an empty string rather than null.
     */
    public ArticleCard(Article article) {
        this.id = article.articleId;
        this.pictureUrl = article.pictureUrl;
        this.title = article.title;
        this.topic = article.catchphrase;
        this.date = article.date;
        this.location = "";
        this.itemType = article.articleType;
        this.breakingNews = article.breakingNews;
        this.labels = null;
        this.categories = null;
        this.authors = null;
        this.positionInResort = -1;
        this.plus = article.plus;
        this.teaser = article.teaser;
        this.script = null;
        this.layout = null;
        this.eventBegin = article.eventBegin;
        this.specialColor = article.specialColor;
    }

    /**
     * Sets every final field plus vignette, layout and the color scheme; setPosition relies on
     * this constructor to rebuild cards.
     */
    public ArticleCard(String id, String pictureUrl, String title, String topic, String date, String location, String itemType, boolean breakingNews, boolean plus, List<Label> labels, List<Category> categories, List<String> authors, int positionInResort, String teaser, String vignette, String script, String layout, String eventBegin, ContentPortColorScheme contentPortColorScheme, String specialColor) {
        this.id = id;
        this.pictureUrl = pictureUrl;
        this.title = title;
        this.topic = topic;
        this.plus = plus;
        this.date = date;
        this.location = location;
        this.itemType = itemType;
        this.breakingNews = breakingNews;
        this.labels = labels;
        this.categories = categories;
        this.authors = authors;
        this.positionInResort = positionInResort;
        this.teaser = teaser;
        this.vignette = vignette;
        this.script = script;
        this.layout = layout;
        this.eventBegin = eventBegin;
        this.contentPortColorScheme = contentPortColorScheme;
        this.specialColor = specialColor;
    }

    /**
     * Builds a content-port teaser: the topic argument is stored in catchphrase while topic stays
     * null, and itemType is an empty string, not null.
     */
    public ArticleCard(String id, int oldType, String url, String pictureUrl, String title, String topic, ContentPortColorScheme contentPortColorScheme) {
        this.oldType = oldType;
        this.id = id;
        this.pictureUrl = pictureUrl;
        this.title = title;
        this.topic = null;
        this.date = null;
        this.location = null;
        this.itemType = "";
        this.labels = null;
        this.categories = null;
        this.authors = null;
        this.positionInResort = -1;
        this.plus = false;
        this.breakingNews = false;
        this.teaser = null;
        this.script = null;
        this.innerHorizontalSwipeableCards = null;
        this.layout = null;
        this.url = url;
        this.catchphrase = topic;
        this.contentPortColorScheme = contentPortColorScheme;
    }

    /**
     * Builds a container card whose only content is the list of cards for a horizontal swipeable
     * row, plus its color scheme.
     */
    public ArticleCard(String id, int oldType, List<ArticleCard> innerHorizontalSwipeableCards, ContentPortColorScheme contentPortColorScheme) {
        this.oldType = oldType;
        this.id = id;
        this.pictureUrl = null;
        this.title = null;
        this.topic = null;
        this.date = null;
        this.location = null;
        this.itemType = null;
        this.labels = null;
        this.categories = null;
        this.authors = null;
        this.positionInResort = -1;
        this.plus = false;
        this.breakingNews = false;
        this.teaser = null;
        this.script = null;
        this.innerHorizontalSwipeableCards = innerHorizontalSwipeableCards;
        this.layout = null;
        this.contentPortColorScheme = contentPortColorScheme;
    }

    /**
     * Ignores this instance and rebuilds the argument through the full constructor with
     * newPosition. Fields that constructor does not take, such as url, image, catchphrase,
     * vendorId, widgetId, ressortId, ressortTitle, isLastOfSublist and oldType, fall back to their
     * defaults; for example, a card with ressortId set comes back with null.
     */
    public ArticleCard setPosition(ArticleCard articleCard, int newPosition) {
        return new ArticleCard(articleCard.id, articleCard.pictureUrl, articleCard.title, articleCard.topic, articleCard.date, articleCard.location, articleCard.itemType, articleCard.breakingNews, articleCard.plus, articleCard.labels, articleCard.categories, articleCard.authors, newPosition, articleCard.teaser, articleCard.vignette, articleCard.script, articleCard.layout, articleCard.eventBegin, articleCard.contentPortColorScheme, articleCard.specialColor);
    }

    /**
     * Returns whether the news is breaking news.
     *
     * @return True if the news is breaking news, otherwise false.
     */
    public boolean isBreakingNews() {
        // In the NWZ flavor the JSON breakingNews flag decides; otherwise the vignette text does,
        // compared without regard to case, so "EILMELDUNG" gives true and a null vignette gives
        // false.
        if (Utils.isNwzFlavor()) {
            return breakingNews;
        } else {
            return vignette != null && vignette.toLowerCase().contains("eilmeldung");
        }
    }

    public boolean isPlus() {
        return plus;
    }

    /**
     * Returns the stored list itself, not a copy; among the constructors only the horizontal-list
     * one sets it, so it is otherwise null.
     */
    public List<ArticleCard> getInnerHorizontalSwipeableCards() {
        return innerHorizontalSwipeableCards;
    }

    /**
     * layout is private and read only through this getter. The Article constructor and the
     * placeholder constructors leave it null, while copies and setPosition carry it over.
     */
    public String getLayout() {
        return layout;
    }
}
