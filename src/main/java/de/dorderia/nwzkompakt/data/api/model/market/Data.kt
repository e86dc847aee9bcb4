/*
 * Describes one rubric with its id, parent id, shortcuts and title, plus its nested child rubrics;
 * Gson maps the hyphenated keys.
 */
package de.dorderia.nwzkompakt.data.api.model.market

import com.google.gson.annotations.SerializedName

/**
 * Both ids are kept as strings, not numbers.
 */
data class Data(
    @SerializedName("rubric-api-shortcut") val rubricApiShortcut: String,
    @SerializedName("rubric-childs") val rubricChilds: List<RubricChild>,
    @SerializedName("rubric-id") val rubricId: String,
    @SerializedName("rubric-parent-id") val rubricParentId: String,
    @SerializedName("rubric-shortcut") val rubricShortcut: String,
    @SerializedName("rubric-title") val rubricTitle: String
)
