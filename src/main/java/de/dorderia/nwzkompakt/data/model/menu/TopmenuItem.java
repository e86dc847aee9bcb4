package de.dorderia.nwzkompakt.data.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tab of the ressort pager; items of type "intern" open their url as a web page.
 */
public class TopmenuItem {

    @SerializedName("id")
    @Expose
    public String id;

    /**
     * Not final: the pager may replace the start page title.
     */
    @SerializedName("title")
    @Expose
    public String title;

    /**
     * Compared against "intern"; only that value makes url the page to open.
     */
    @SerializedName("type")
    @Expose
    public String type;

    /**
     * Null when the key is absent.
     */
    @SerializedName("url")
    @Expose
    public String url;
}
