/*
 * Holds a selectable local area with a fixed id and title and a selected flag, mapped from JSON by
 * Gson.
 */
package de.dorderia.nwzkompakt.data.model.localarea;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalArea {
    @SerializedName("id")
    @Expose
    public final String id;

    @SerializedName("title")
    @Expose
    public final String title;

    @SerializedName("selected")
    @Expose
    public boolean selected;

    public LocalArea(String id, String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    /**
     * Returns a new area with the given flag and leaves this instance unchanged, so callers must
     * use the returned object.
     */
    public LocalArea setSelected(boolean selected) {
        return new LocalArea(this.id, this.title, selected);
    }
}
