// Stand-in for the consent layer SDK (v3), which no registry here serves: a vendor's consent.
package net.norrorel.cm_sdk_android_v3

enum class ConsentStatus { GRANTED, DENIED }
