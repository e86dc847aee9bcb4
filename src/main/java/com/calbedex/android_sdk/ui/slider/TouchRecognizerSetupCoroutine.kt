/*
 * Prepares a story page once its view exists: it may start loading the story, picks a touch
 * animator for the fragment's experience type, and attaches that animator to the web view along
 * with pause, resume and close callbacks.
 */
package com.calbedex.android_sdk.ui.slider

import android.view.View
import com.calbedex.android_sdk.shared.WidgetExperienceType
import com.calbedex.android_sdk.util.Util
import kotlinx.coroutines.CoroutineScope

class TouchRecognizerSetupCoroutine(
    val fragment: StoryPageFragment,
    val view: View
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The story is loaded here unless TalkBack or a hardware keyboard is in use
        val events = fragment.touchEvents?.get()
        // A null touch-event target or a null context does not block loading.
        if (events == null || !events.isTalkBackAccessibilityEnabled()) {
            val context = fragment.context
            if (context == null || !Util.isHardwareKeyboardAvailable(context)) {
                fragment.loadStory()
            }
        }
        // This when must cover every experience type, so adding a new type requires a new branch
        // here.
        fragment.touchRecognizerAnimator = when (fragment.experienceType) {
            WidgetExperienceType.STORY -> StoriesTouchRecognizerAnimator()
            WidgetExperienceType.SHORTS -> ReelsTouchRecognizerAnimator()
        }
        fragment.touchRecognizerAnimator?.setupOnTouchListener(
            fragment.webView,
            fragment.position,
            view.width,
            view.height,
            fragment.touchEvents,
            PauseStoryLambda(fragment),
            ResumeStoryLambda(fragment),
            CloseStoriesLambda(fragment)
        )
    }
}
