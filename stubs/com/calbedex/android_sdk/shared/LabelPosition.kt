// Stand-in for a type of the stories SDK, whose core no registry here serves: where a story's label sits, inside or outside its image.
package com.calbedex.android_sdk.shared

enum class LabelPosition { IN, OUT }
