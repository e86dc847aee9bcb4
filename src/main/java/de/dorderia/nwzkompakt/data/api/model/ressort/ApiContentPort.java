/*
 * Maps a content block that groups article cards under a title and a type, along with a
 * background, colour scheme, footer, layout and ressort id. The cards are read from the JSON array
 * "items". The block is package-private and has no accessors.
 */
package de.dorderia.nwzkompakt.data.api.model.ressort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class ApiContentPort {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("items")
    private List<ApiArticleCard> items;

    @Expose
    @SerializedName("background")
    private String background;

    @Expose
    @SerializedName("colorScheme")
    private ContentPortColorScheme colorScheme;

    @Expose
    @SerializedName("footer")
    private String footer;

    @Expose
    @SerializedName("layout")
    private String layout;

    @Expose
    @SerializedName("ressortId")
    private String ressortId;

}
