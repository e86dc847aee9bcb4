// Stand-in for a type of the stories SDK, whose core no registry here serves: how a story's title is aligned.
package com.calbedex.android_sdk.shared

enum class TextAlign { CENTER }
