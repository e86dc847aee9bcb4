package de.dorderia.nwzkompakt.data.firebase_realtime_db

/**
 * The trial record of one device; startTime is written by Utils.getCurrentDateTime.
 */
class TrialStatus(val startTime: String?)
