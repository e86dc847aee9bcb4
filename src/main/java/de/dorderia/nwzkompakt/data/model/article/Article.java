package de.dorderia.nwzkompakt.data.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * App model of an article, filled from ApiArticle by a JSON round trip, so the keys match it.
 */
public class Article {

    @Expose
    @SerializedName("articleId")
    public String articleId;

    @Expose
    @SerializedName("docId")
    public String docId;

    /**
     * The web page of the article, which the article screen loads.
     */
    @Expose
    @SerializedName("url")
    public String articleUrl;

    @Expose
    @SerializedName("sharingUrl")
    public String sharingUrl;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("teaser")
    public String teaser;

    @Expose
    @SerializedName("catchphrase")
    public String catchphrase;

    @Expose
    @SerializedName("pictureUrl")
    public String pictureUrl;

    /**
     * Raw type text; no enum mapping happens here, so unknown types pass through.
     */
    @Expose
    @SerializedName("articleType")
    public String articleType;

    /**
     * Left as text; any parsing is up to the reader.
     */
    @Expose
    @SerializedName("eventBegin")
    public String eventBegin;

    @Expose
    @SerializedName("specialColor")
    public String specialColor;

    /**
     * Issue date as "yyyy-MM-dd'T'HH:mm:ss'Z'".
     */
    @Expose
    @SerializedName("issueDate")
    public String date;

    /**
     * The API sends "true" or "false" as text, which Gson reads into the boolean.
     */
    @Expose
    @SerializedName("plus")
    public boolean plus;

    /**
     * A primitive, so a missing key reads as false, as with plus.
     */
    @Expose
    @SerializedName("breakingNews")
    public boolean breakingNews;

    /**
     * Null when the answer has no "metadata" object.
     */
    @Expose
    @SerializedName("metadata")
    public Metadata metadata;

    public boolean isPlus() {
        return plus;
    }
}
