package de.dorderia.nwzkompakt.data.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents an item in a navigation menu, which can be a link or a heading.
 */
public class MenuItem {

    /**
     * The unique identifier of the MenuItem.
     */
    @SerializedName("id")
    @Expose
    public String id;

    /**
     * The title of the MenuItem.
     */
    @SerializedName("title")
    @Expose
    public String title;

    /**
     * The type of the MenuItem (e.g., "link" or "heading").
     */
    @SerializedName("type")
    @Expose
    public String type = null;

    /**
     * The URL associated with the MenuItem.
     */
    @SerializedName("url")
    @Expose
    public String url = null;

    /**
     * The parent Menu of this child Item.
     */
    @SerializedName("parentId")
    @Expose
    public String parentId = null;

    /**
     * The List of all child MenuItems.
     */
    @SerializedName("children")
    @Expose
    public List<MenuItem> children = null;

    /**
     * Not annotated, so Gson never reads or writes it; it is UI state that starts false.
     */
    public boolean isClicked = false;

    /**
     * Also absent from the JSON; only the five-argument constructor sets it to true.
     */
    public boolean isTopmenuItem = false;

    /**
     * Constructs a new MenuItem with the specified id and title.
     *
     * @param id    The unique identifier for the MenuItem.
     * @param title The title of the MenuItem.
     */
    public MenuItem(String id, String title) {
        // The other fields keep their defaults: type, url, parentId and children stay null.
        this.id = id;
        this.title = title;
    }


    /**
     * Constructs a new MenuItem with the specified id, title, and type.
     *
     * @param id    The unique identifier for the MenuItem.
     * @param title The title of the MenuItem.
     * @param type  The type of the MenuItem (e.g., "link" or "heading").
     * @param url   The URL associated with the MenuItem.
     */
    public MenuItem(String id, String title, String type, String url) {
        // parentId and children stay null, and isTopmenuItem stays false.
        this.id = id;
        this.title = title;
        this.type = type;
        this.url = url;
    }

    /**
     * Same as the four-argument constructor, but it also marks the item as a top menu entry.
     */
    public MenuItem(String id, String title, String type, String url, boolean isTopmenuItem) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.url = url;
        this.isTopmenuItem = isTopmenuItem;
    }

    /**
     * Shows only id and title; children are left out, so nested menus are not printed.
     */
    @Override
    public String toString() {
        return "MenuItem{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
