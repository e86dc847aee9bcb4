/*
 * Tracks a fourteen-day trial per device: a record with a start time is written to and read from
 * the Firebase realtime database through FireBaseDB, and the trial counts as active until fourteen
 * days after that start. Database results arrive asynchronously through the listener interfaces,
 * and the local trial flag in SharedPreferencesRepository is set from them. At app start,
 * updateTrialStatusOnAppStart uses stored preferences to decide whether a remote check is needed.
 * If it is, isUserTrialActivated turns the record into a TrialPhase, which
 * doUpdateTrialStatusOnAppStart writes back to the flag. The other entry points start a trial,
 * build a readable info string, delete this device's record, or end the trial through the
 * database.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success

import de.dorderia.nwzkompakt.data.firebase_realtime_db.DbUpdateSuccessListener
import de.dorderia.nwzkompakt.data.firebase_realtime_db.FireBaseDB
import de.dorderia.nwzkompakt.data.firebase_realtime_db.Function
import de.dorderia.nwzkompakt.data.firebase_realtime_db.TrialStatus
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository
import de.dorderia.nwzkompakt.util.Utils
import timber.log.Timber
import java.util.Date

object TrialHelper {
    /**
     * NOT_FOUND means there is no record or the record has no start time. EXPIRED means the end
     * moment has passed or the start time could not be parsed. ACTIVE covers every other case.
     */
    enum class TrialPhase {
        NOT_FOUND,
        EXPIRED,
        ACTIVE
    }

    /**
     * onTrialStartedCompletion receives whether setTrialStarted stored a record, and
     * isUserTrialActivatedCompletion receives the phase that isUserTrialActivated worked out.
     */
    interface TrialHelperListener {
        fun onTrialStartedCompletion(value: Boolean)
        fun isUserTrialActivatedCompletion(phase: TrialPhase)
    }

    interface TrialHelperInfoListener {
        fun onInfoReady(trialInfo: String)
    }

    /**
     * With forceCheck true the local gating is skipped and the database is always queried.
     * Otherwise a query happens only when a user id is stored, the user is not subscribed, and the
     * local flag is true. A missing flag key counts as false, so once the flag is false no further
     * remote checks run unless forced.
     */
    fun updateTrialStatusOnAppStart(
        forceCheck: Boolean,
        sharedPreferencesRepository: SharedPreferencesRepository
    ) {
        if (forceCheck) {
            Timber.d("doUpdateTrialStatusOnAppStart called by force")
            doUpdateTrialStatusOnAppStart(sharedPreferencesRepository)
            return
        }

        // The user counts as logged in when the stored id differs from the repository's not-found
        // marker string.
        val isAlreadyLoggedIn =
            sharedPreferencesRepository.getStringSynchronously("nwz.user.id") != "nwz.shared.preferences.keyNotFound"
        val doesHaveABO =
            sharedPreferencesRepository.getBooleanSynchronously("nwz.user.issubscribed")
        val is14DaysTrialActive =
            if (sharedPreferencesRepository.containsKey("nwz.user.fourteen.days.trial.active")) {
                sharedPreferencesRepository.isFourteenDaysTrialActive()
            } else {
                false
            }

        if (isAlreadyLoggedIn) {
            // check only if user has no ABO
            if (!doesHaveABO) {
                if (is14DaysTrialActive) {
                    // his 14 days trial is active
                    // check if should be expired
                    doUpdateTrialStatusOnAppStart(sharedPreferencesRepository)
                } else {
                    // trial has expired. no need to check.
                    Timber.d("No need to check as the trial is already expired.")
                }
            } else {
                // ABO found
                Timber.d("No need to check the trial status as user is either not logged in or has a ABO")
            }
        } else {
            // user not logged in
            Timber.d("No need to check the trial status as user is either not logged in or has a ABO")
        }
    }

    /**
     * Queries the database and writes the phase to the flag: NOT_FOUND and EXPIRED both store
     * false, and ACTIVE stores true.
     */
    private fun doUpdateTrialStatusOnAppStart(sharedPreferencesRepository: SharedPreferencesRepository) {
        TrialHelper.isUserTrialActivated(object : TrialHelperListener {
            override fun onTrialStartedCompletion(value: Boolean) {
                Timber.d("Trial Status %s updated", value)
                sharedPreferencesRepository.setFourteenDaysTrialActive(value)
            }

            override fun isUserTrialActivatedCompletion(phase: TrialPhase) {
                Timber.d("Trial Status phase %s", phase)
                when (phase) {
                    TrialPhase.NOT_FOUND -> {
                        // user never had trial
                        sharedPreferencesRepository.setFourteenDaysTrialActive(false)
                    }

                    TrialPhase.EXPIRED -> {
                        // User trial expired.
                        sharedPreferencesRepository.setFourteenDaysTrialActive(false)
                    }

                    TrialPhase.ACTIVE -> {
                        // User trial still Active.
                        sharedPreferencesRepository.setFourteenDaysTrialActive(true)
                    }
                }
            }
        })
    }

    /**
     * Writes a record holding the device id and the current date-time. A non-null TrialStatus in
     * the callback counts as success: the flag is set to true and the listener receives true. On
     * null the listener receives false and the flag is left unchanged.
     */
    fun setTrialStarted(
        sharedPreferencesRepository: SharedPreferencesRepository, listener: TrialHelperListener
    ) {
        FireBaseDB.addTrialStatus(Utils.getDeviceId(), Utils.getCurrentDateTime(),
            object : Function {
                override fun apply(value: TrialStatus?) {
                    if (value != null) {
                        // The parsed date is used only for logging, so the flag is set to true
                        // even when the start time cannot be parsed.
                        val trialStartedDate = Utils.getDatefromString(value.startTime)
                        if (trialStartedDate != null) {
                            val trialComparisondDate = Utils.addDaysToDate(trialStartedDate, 14)
                            Timber.d(
                                "Trial Started on %s and ends on %s",
                                value.startTime,
                                trialComparisondDate.toString()
                            )
                        }
                        sharedPreferencesRepository.setFourteenDaysTrialActive(true)
                        listener.onTrialStartedCompletion(true)
                    } else {
                        Timber.e("Failed to start the 14 days Trial.")
                        listener.onTrialStartedCompletion(false)
                    }
                }
            })
    }

    /**
     * The text always begins with the device id line. It then gets either the start and completion
     * lines or a no-data line, and the listener is called once per database callback. The non-null
     * assertion on deviceId throws when the device id is null.
     */
    fun getTrialInfo(listener: TrialHelperInfoListener) {
        var trialInfo = ""
        val deviceId = Utils.getDeviceId()
        trialInfo += "Device Id: $deviceId"
        FireBaseDB.getTrialStatus(deviceId!!, object : Function {
            override fun apply(value: TrialStatus?) {
                // A record whose start time fails to parse still gets the Started Time line and
                // then falls through to the no-data line as well.
                if (value != null && value.startTime != null) {
                    trialInfo += "\nStarted Time: ${value.startTime}"
                    val trialStartedDate = Utils.getDatefromString(value.startTime)
                    if (trialStartedDate != null) {
                        val trialComparisondDate = Utils.addDaysToDate(trialStartedDate, 14)
                        trialInfo += "\nTrial Completion: ${Utils.getDateInString(trialComparisondDate)}"
                        listener.onInfoReady(trialInfo)
                        return
                    }
                }
                trialInfo += "\nNo Trial Data found."
                listener.onInfoReady(trialInfo)
            }
        })
    }

    /**
     * The end moment is the start plus 14 days. For example, a trial that starts at noon on day 1
     * ends at noon on day 15; a check at any later moment gives a negative compareTo and EXPIRED,
     * while a check at exactly that moment gives ACTIVE.
     */
    fun isUserTrialActivated(listener: TrialHelperListener) {
        FireBaseDB.getTrialStatus(Utils.getDeviceId(), object : Function {
            override fun apply(value: TrialStatus?) {
                if (value != null && value.startTime != null) {
                    val trialStartedDate = Utils.getDatefromString(value.startTime)
                    if (trialStartedDate != null) {
                        Timber.d("trialStartedDate %s", trialStartedDate)
                        val trialComparisondDate = Utils.addDaysToDate(trialStartedDate, 14)
                        if (trialComparisondDate.compareTo(Date()) < 0) {
                            Timber.d("The trialComparisondDate %s date is in the past. Meaning Trial has expired", trialComparisondDate)
                            listener.isUserTrialActivatedCompletion(TrialPhase.EXPIRED)
                        } else {
                            Timber.d("The trial date is in the future. Meaning Trial has not expired")
                            listener.isUserTrialActivatedCompletion(TrialPhase.ACTIVE)
                        }
                        return
                    } else {
                        Timber.e("Date found is not a correct format date.")
                        // An unparseable start time yields EXPIRED rather than NOT_FOUND, so this
                        // device's trial state is reported as expired.
                        listener.isUserTrialActivatedCompletion(TrialPhase.EXPIRED)
                        return
                    }
                }
                Timber.d("No Trial data found.")
                listener.isUserTrialActivatedCompletion(TrialPhase.NOT_FOUND)
                return
            }
        })
    }

    /**
     * The delete result goes straight to the caller's listener, with no change to local
     * preferences.
     */
    fun reenableTrialForThisDevice(dbUpdateSuccessListener: DbUpdateSuccessListener) {
        FireBaseDB.deleteRecordForThisDevice(dbUpdateSuccessListener)
    }

    /**
     * On success getTrialInfo reads the record again, so the listener receives the updated start
     * and completion lines; on failure it receives a fixed error string.
     */
    fun setEndTrialAfter5MinForThisDevice(listener: TrialHelperInfoListener) {
        FireBaseDB.endTrialNowForThisDevice(object : DbUpdateSuccessListener {
            override fun onCompletedDbUpdate(isSuccess: Boolean) {
                if (isSuccess) {
                    TrialHelper.getTrialInfo(listener);
                } else {
                    listener.onInfoReady("DB ERROR when ending trial now")
                }
            }

        })
    }
}
