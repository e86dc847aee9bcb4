package de.dorderia.nwzkompakt.data.api.model.user.topics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Topic answer, shaped {"data": {"topics": {"topics": [...]}}}.
 */
public class ApiRootTopics {

    /**
     * Null when the answer has no "data" key; check it before unwrapping.
     */
    @Expose
    @SerializedName("data")
    public ApiTopicsData data;
}
