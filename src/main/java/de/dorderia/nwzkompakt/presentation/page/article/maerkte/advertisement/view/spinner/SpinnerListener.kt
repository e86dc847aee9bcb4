/*
 * Item-selection listener that passes selected positions to a callback but skips the first
 * selection after each disable(). NWZSpinner calls disable() before replacing its adapter and
 * enable() after.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.view.spinner

import android.view.View
import android.widget.AdapterView

class SpinnerListener(private val onItemSelected: (Int) -> Unit) : AdapterView.OnItemSelectedListener {
    /**
     * Reset to 0 by disable(); the callback runs only from the second selection onward. The
     * enabled flag only blocks callbacks that arrive between disable() and enable().
     */
    private var selectionCount = 0
    private var enabled = true

    fun disable() {
        this.enabled = false
        this.selectionCount = 0
    }

    fun enable() {
        this.enabled = true
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The first selection after disable() comes from setting the adapter and is ignored
        selectionCount++
        if (selectionCount >= 2 && enabled) {
            onItemSelected.invoke(position)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
