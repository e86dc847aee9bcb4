/*
 * Shows a full-screen drawer tooltip with a transparent window background, holding a tab host set
 * up by TabUtils and the settings info text. The static testAndDisplay is the entry point. It
 * shows the dialog only when a fragment manager is given and the repository's one-hit call for
 * TOOLTIP_KEY returns true, and any dialog already registered under TAG is removed first. The
 * dialog is not cancelable, so tapping the overlay view is the only way to close it that is set up
 * here.
 */
package de.dorderia.nwzkompakt.presentation.page.tooltip

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TabHost
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.presentation.page.resort.drawer.TabUtils

class TooltipDrawerDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it is called in onCreate. A later
        // call would not apply the full-screen theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart. Setting both sizes to MATCH_PARENT stretches
        // the window over the whole screen, and the transparent drawable stops the theme's window
        // background from covering the layout's own look.
        dialog?.let {
            val matchParent = ViewGroup.LayoutParams.MATCH_PARENT
            it.window!!.setLayout(matchParent, matchParent)
            it.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val mainView = inflater.inflate(R.layout.tooltip_drawer, container, false)

        val contentView: View = mainView.findViewById(R.id.tooltip_overlay)

        val tabHost: TabHost = mainView.findViewById(R.id.tooltip_tabhost)
        TabUtils.initTooltipTabHost(tabHost, context)
        mainView.findViewById<TextView>(R.id.tooltip_infotext).text = getString(R.string.tooltip_info_settings)

        // Because isCancelable is set to false, Back and outside touches do nothing, and this
        // click is what closes the tooltip.
        contentView.setOnClickListener { dismiss() }

        return mainView
    }

    companion object {
        val TAG: String? = TooltipDrawerDialog::class.qualifiedName
        const val TOOLTIP_KEY = "Drawer.Tooltip"

        @JvmStatic fun testAndDisplay(fragmentManager: FragmentManager?) {
            if (fragmentManager != null
                    && App.component.dataModule.sharedPreferencesRepository.useOneHitFeatureSynchronously(TOOLTIP_KEY)) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                // Removing an earlier instance inside the same transaction leaves only one tooltip
                // with this TAG.
                val previousDialog = fragmentManager.findFragmentByTag(TAG)
                if (previousDialog != null) {
                    fragmentTransaction.remove(previousDialog)
                }
                // The back stack entry lets popping the stack undo the transaction and remove the
                // dialog.
                fragmentTransaction.addToBackStack(null)
                val dialog = TooltipDrawerDialog()
                dialog.isCancelable = false
                dialog.show(fragmentTransaction, TAG)
            }

        }
    }
}
