/*
 * Serializable pair of a story id and an insertion-ordered String-to-Long map.
 */
package com.calbedex.android_sdk.ui.slider

import java.io.Serializable

class LastPresentedSlidesState(
    val storyId: Long,
    val storiesLastPresentedSlides: LinkedHashMap<String, Long>
) : Serializable
