/*
 * Reports whether the notification permission request was granted.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.notificationV2.permission

interface NotificationPermissionCallBack {

    fun onPermissionResult(isGranted: Boolean)
}
