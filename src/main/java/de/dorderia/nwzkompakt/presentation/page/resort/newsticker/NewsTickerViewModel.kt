/*
 * Wraps the loaded resort so that draw can read its article items.
 */
package de.dorderia.nwzkompakt.presentation.page.resort.newsticker

import de.dorderia.nwzkompakt.data.model.resort.Resort

data class NewsTickerViewModel(
        val ressort: Resort
)
