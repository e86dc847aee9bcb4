/*
 * Shared no-op callback for any place needing a () -> Unit.
 */
package com.calbedex.android_sdk.ui.slider

object EmptyUnitLambda : () -> Unit {
    override fun invoke() {
    }
}
