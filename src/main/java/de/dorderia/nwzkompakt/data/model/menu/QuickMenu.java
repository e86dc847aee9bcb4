package de.dorderia.nwzkompakt.data.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents a quick menu structure.
 * Contains a list of child categories,
 * each with its own set of items.
 */
public class QuickMenu {

    /**
     * A list of child categories in the quick menu.
     */
    @SerializedName("menu")
    @Expose
    private List<MenuItem> apiQuickMenuParentItems;

    /**
     * Retrieves the list of child categories in the quick menu.
     *
     * @return A list of {@link MenuItem} objects representing the child categories.
     */
    public List<MenuItem> getApiQuickMenuParentItems() {
        // Returns the stored list itself, so changes made by the caller affect this menu; it is
        // null when the JSON had no "menu" key.
        return apiQuickMenuParentItems;
    }

    /**
     * Constructs a new {@code QuickMenu} with the specified list of child categories.
     *
     * @param apiQuickMenuParentItems A list of {@link MenuItem} objects representing the child categories.
     */
    public QuickMenu(List<MenuItem> apiQuickMenuParentItems) {
        // Keeps the caller's list reference rather than a copy.
        this.apiQuickMenuParentItems = apiQuickMenuParentItems;
    }
}
