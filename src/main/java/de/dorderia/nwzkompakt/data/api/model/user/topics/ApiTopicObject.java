/*
 * One entry of the topic answer's list, with id and title as plain strings. Gson fills it through
 * the no-argument constructor, and code can build one through the setters.
 */
package de.dorderia.nwzkompakt.data.api.model.user.topics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One followed topic, with the id of an article metadata topic.
 */
public class ApiTopicObject {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Used by Gson and by code that fills the object through the setters afterwards.
     */
    public ApiTopicObject() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
