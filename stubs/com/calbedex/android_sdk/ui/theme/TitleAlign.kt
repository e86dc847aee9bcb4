// Stand-in for a type of the stories SDK, whose core no registry here serves: how a widget's title is aligned.
package com.calbedex.android_sdk.ui.theme

enum class TitleAlign { CENTER }
