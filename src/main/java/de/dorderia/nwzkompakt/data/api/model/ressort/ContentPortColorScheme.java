package de.dorderia.nwzkompakt.data.api.model.ressort;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Colours of a content port as colour strings, e.g. "#1A1A1A"; each may be null.
 */
public class ContentPortColorScheme {

    /**
     * Kept as raw text, so a malformed value is only noticed where a caller parses it into a
     * colour.
     */
    @Expose
    @SerializedName("background")
    private String background;

    @Expose
    @SerializedName("fontColor")
    private String fontColor;

    @Expose
    @SerializedName("catchwordColor")
    private String catchwordColor;

    public String getBackground() {
        return background;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getCatchwordColor() {
        return catchwordColor;
    }
}
