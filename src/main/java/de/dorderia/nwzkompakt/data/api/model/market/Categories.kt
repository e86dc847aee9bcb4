/*
 * Holds a list of rubric entries plus a success flag.
 */
package de.dorderia.nwzkompakt.data.api.model.market

data class Categories(
    val data: List<Data>,
    val success: Boolean
)
