/*
 * FireBaseDB calls this on the main thread with whether its request succeeded.
 */
package de.dorderia.nwzkompakt.data.firebase_realtime_db

interface DbUpdateSuccessListener {
    fun onCompletedDbUpdate(isSuccess: Boolean)
}
