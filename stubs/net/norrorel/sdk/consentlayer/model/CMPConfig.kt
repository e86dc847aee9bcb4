// Stand-in for the older consent SDK's configuration, which no registry here serves.
package net.norrorel.sdk.consentlayer.model

/**
 * The CMP account that placeholders load from: its code id and the server domain that delivers
 * its pages. Empty until the app sets them.
 */
object CMPConfig {
    var id: String = ""
    var serverDomain: String = ""
}
