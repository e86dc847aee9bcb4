// Stand-in for the consent layer SDK (v3), which no registry here serves: the account the layer belongs to.
package net.norrorel.cm_sdk_android_v3

/**
 * The CMP code id keys the stored choices; the app name is shown in the layer's title. Domain and
 * language are kept as given: the stand-in's layer is built on the device in German.
 */
class UrlConfig(val id: String, val domain: String, val language: String, val appName: String)
