/*
 * Wraps a nullable Boolean callback as a no-argument function that passes true.
 */
package com.calbedex.android_sdk.ui.view

class TrueCallbackLambda(
    private val callback: ((Boolean) -> Unit)?
) : Function0<Unit> {

    override fun invoke() {
        callback?.invoke(true)
    }
}
