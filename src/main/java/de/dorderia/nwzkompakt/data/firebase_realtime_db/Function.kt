package de.dorderia.nwzkompakt.data.firebase_realtime_db

/**
 * Gets a trial record, or null when there is none or the database could not be reached.
 */
interface Function {
    /**
     * FireBaseDB always calls this on the main thread.
     */
    fun apply(value: TrialStatus?)
}
