// Stand-in for a type of the stories SDK, whose core no registry here serves: how a widget lays out its stories.
package com.calbedex.android_sdk.shared

enum class WidgetType { CAROUSEL, GRID }
