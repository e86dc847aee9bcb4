/*
 * Gson model of one article: identifiers, URLs, headline texts, picture, flags, event and issue
 * dates, and nested metadata. Every scalar value is kept as a String, including plus, lastMod and
 * the timestamps. Any parsing into numbers, booleans or dates therefore happens outside this
 * class.
 */
package de.dorderia.nwzkompakt.data.api.model.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiArticle {

    @SerializedName("docId")
    @Expose
    private String docId;

    @SerializedName("articleId")
    @Expose
    private String articleId;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("catchphrase")
    @Expose
    private String catchphrase;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("teaser")
    @Expose
    private String teaser;

    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;

    @SerializedName("plus")
    @Expose
    private String plus;

    @SerializedName("specialColor")
    @Expose
    private String specialColor;

    @SerializedName("eventBegin")
    @Expose
    private String eventBegin;

    @SerializedName("articleType")
    @Expose
    private String articleType;

    @SerializedName("sharingUrl")
    @Expose
    private String sharingUrl;

    @SerializedName("lastMod")
    @Expose
    private String lastMod;
    @SerializedName("issueDateTimestamp")
    @Expose
    private String issueDateTimestamp;
    @SerializedName("issueDate")
    @Expose
    private String issueDate;
    @SerializedName("lastModTimestamp")
    @Expose
    private String lastModTimestamp;

    /**
     * Nested topic lists and ressort. This stays null when the JSON has no metadata object.
     */
    @SerializedName("metadata")
    @Expose
    private ApiMetadata metadata;

}
