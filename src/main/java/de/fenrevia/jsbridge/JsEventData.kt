/*
 * Marks types that can travel as payloads of bridge events, such as TAudio.
 */
package de.fenrevia.jsbridge

interface JsEventData {
}
