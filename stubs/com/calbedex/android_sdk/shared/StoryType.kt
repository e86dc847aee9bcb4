// Stand-in for a type of the stories SDK, whose core no registry here serves: what kind of item a story is.
package com.calbedex.android_sdk.shared

enum class StoryType { DEFAULT, AD, CUSTOM_AD }
