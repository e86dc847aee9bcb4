// Stand-in for the stories SDK's entry point, which no registry here serves.
package com.calbedex.android_sdk

/**
 * The one SDK instance; every stories row reports its actions to its event listener.
 */
class CalbedexMe private constructor() {

    var eventListener: CalbedexMeEventListener? = null

    companion object {
        @JvmField val instance = CalbedexMe()
    }
}
