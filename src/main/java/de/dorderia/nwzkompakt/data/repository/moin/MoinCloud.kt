/*
 * Fetches Messages from MoinService with no arguments and no transformation, for MoinRepository to
 * cache.
 */
package de.dorderia.nwzkompakt.data.repository.moin

import de.dorderia.nwzkompakt.data.api.model.moin.Messages
import de.dorderia.nwzkompakt.data.api.service.MoinService

import rx.Observable

class MoinCloud (private val moinService: MoinService) {

    fun getMessages() : Observable<Messages> {

        return moinService.getMessages()
    }
}
