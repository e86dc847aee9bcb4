/*
 * Spinner with a SpinnerBackground whose update rebuilds the adapter from a label list. It can
 * append a hint entry, which is shown while selected but left out of the dropdown. A
 * SpinnerListener added through addOnItemSelectedListener is disabled during the rebuild and
 * re-enabled afterwards.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import de.dorderia.nwzkompakt.R

class NWZSpinner : AppCompatSpinner {
    constructor(context: Context) : super(context) {
        background = SpinnerBackground(this.context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        background = SpinnerBackground(this.context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        background = SpinnerBackground(this.context)
    }

    /**
     * Kept next to the platform listener so update can disable and enable it; it stays null unless
     * addOnItemSelectedListener was called.
     */
    private var listener: SpinnerListener? = null

    fun addOnItemSelectedListener(listener: SpinnerListener) {
        super.setOnItemSelectedListener(listener)
        this.listener = listener
    }

    fun update(labels: List<String>, hint: String?) {
        labels.toMutableList().apply {
            listener?.disable()
            val selectedItemId = this@NWZSpinner.selectedItemPosition
            val adapter = if (hint != null) {
                add(hint)
                // The hint is the last entry; it is hidden from the count and shown in the primary dark color
                object : ArrayAdapter<String>(context, R.layout.nwz_spinner_item, this) {
                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                        val view = super.getView(position, convertView, parent)

                        // count is one less than the list size, so this matches only the hint's
                        // index: labels A and B plus a hint give count 2, with the hint at
                        // position 2.
                        if (position == count) {
                            val textView = view.findViewById<View>(android.R.id.text1) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorPrimaryDark
                                )
                            )
                        }
                        return view
                    }

                    override fun getCount(): Int = super.getCount() - 1
                }
            } else {
                ArrayAdapter(context, R.layout.nwz_spinner_item, labels)
            }

            adapter.setDropDownViewResource(R.layout.nwz_spinner_dropdown_item)
            this@NWZSpinner.adapter = adapter

            // Parsed as (hint present and nothing selected) or (selection past the new list's
            // end). In either case the last entry is selected, which is the hint when one was
            // added. For example, labels A and B with a hint and no earlier selection (-1) select
            // position 2.
            if (hint != null && selectedItemId < 0 || selectedItemId > size - 1) {
                this@NWZSpinner.setSelection(size - 1)
            } else {
                this@NWZSpinner.setSelection(selectedItemId)
            }
            listener?.enable()
        }
    }
}
