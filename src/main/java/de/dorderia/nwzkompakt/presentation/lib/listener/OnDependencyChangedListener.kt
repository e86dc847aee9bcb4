/*
 * Callback that hands listeners a vertical translation offset when something changes.
 */
package de.dorderia.nwzkompakt.presentation.lib.listener

interface OnDependencyChangedListener {
    fun onDependencyChanged(translationY: Float)
}
