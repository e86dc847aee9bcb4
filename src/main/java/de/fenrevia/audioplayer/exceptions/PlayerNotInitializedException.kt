/*
 * Plain Exception subclass that carries only a message, with no cause or extra fields.
 */
package de.fenrevia.audioplayer.exceptions

class PlayerNotInitializedException(message: String) : Exception(message)
