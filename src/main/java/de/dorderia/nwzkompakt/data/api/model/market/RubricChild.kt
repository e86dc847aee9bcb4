/*
 * Gson model for one node of a rubric tree with hyphenated JSON keys, where each node nests its
 * own child nodes under "rubric-childs".
 */
package de.dorderia.nwzkompakt.data.api.model.market

import com.google.gson.annotations.SerializedName

/**
 * The type is recursive, so the tree is only as deep as the JSON it is parsed from.
 */
data class RubricChild(
    @SerializedName("rubric-api-shortcut")
    val rubricApiShortcut: String,
    @SerializedName("rubric-childs")
    val rubricChilds: List<RubricChild>,
    @SerializedName("rubric-id")
    val rubricId: String,
    @SerializedName("rubric-parent-id")
    val rubricParentId: String,
    @SerializedName("rubric-shortcut")
    val rubricShortcut: String,
    @SerializedName("rubric-title")
    val rubricTitle: String
)
