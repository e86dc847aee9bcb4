// Stand-in for a type of the stories SDK, whose core no registry here serves: the size callback of a stories row.
package com.calbedex.android_sdk

interface CalbedexMeStoryViewSizeListener {
    /** The line height and line count of the tallest story title. */
    fun onMaxStoryTextMeasured(lineHeight: Int, lines: Int)
}
