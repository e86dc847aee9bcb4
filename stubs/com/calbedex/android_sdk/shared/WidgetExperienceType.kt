// Stand-in for a type of the stories SDK, whose core no registry here serves: how a widget's stories are viewed.
package com.calbedex.android_sdk.shared

enum class WidgetExperienceType { STORY, SHORTS }
