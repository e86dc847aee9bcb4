/*
 * Keeps state that survives activity recreation: the market info set by the activity and the photo
 * list.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement

import androidx.lifecycle.ViewModel
import de.dorderia.nwzkompakt.data.api.model.menu.MarketInfoResponse

class AdvertisementViewModel : ViewModel() {
    lateinit var marketInfo: MarketInfoResponse
    val photoListModel = PhotoListModel()
}
