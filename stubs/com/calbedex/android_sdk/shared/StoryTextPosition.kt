// Stand-in for a type of the stories SDK, whose core no registry here serves: where a story's title sits.
package com.calbedex.android_sdk.shared

enum class StoryTextPosition { UNDEFINED }
