/*
 * Middle layer of the topic answer: Gson reads the "topics" object under "data" into an ApiTopics.
 */
package de.dorderia.nwzkompakt.data.api.model.user.topics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiTopicsData {

    @Expose
    @SerializedName("topics")
    private ApiTopics topics;

    public ApiTopics getTopics() {
        return topics;
    }
}
