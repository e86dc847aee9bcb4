package de.dorderia.nwzkompakt.presentation.page.onboarding.loginv2_success

/**
 * [LoginSuccessFragment] can be used in different scenarios: with abo, without abo
 * and for the trial period.
 */
enum class SuccessType {
    /**
     * Each value sets exactly one matching argument flag in LoginSuccessFragment.newInstance.
     */
    ABO,
    NO_ABO,
    NO_ABO_FROM_TRIAL_LINK,
    FOURTEEN_DAYS_TRIAL
}
