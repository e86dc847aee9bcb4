/*
 * Exposes a ressortId that callers hand to the bridge as parent data.
 */
package de.fenrevia.jsbridge

interface JsBridgeParentData {
    val ressortId: String
}
