package de.dorderia.nwzkompakt.data.api.model.user.topics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The topics the user follows; the list is null when the user has none yet.
 */
public class ApiTopics {

    @Expose
    @SerializedName("topics")
    private List<ApiTopicObject> topics;

    public List<ApiTopicObject> getTopics() {
        return topics;
    }

    /**
     * Stores the reference as passed; the list is not copied.
     */
    public void setTopics(List<ApiTopicObject> topics) {
        this.topics = topics;
    }
}
