/*
 * Action strings matched in incoming page messages; two also serve as event keys.
 */
package de.fenrevia.jsbridge.nativescreen

const val OPEN_LOGIN = "openLogin"
const val OPEN_IAP = "openIAP"
const val OPEN_SHARING = "openSharing"
