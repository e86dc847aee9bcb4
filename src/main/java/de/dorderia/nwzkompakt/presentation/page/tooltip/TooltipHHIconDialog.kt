/*
 * Shows the same kind of full-screen, non-cancelable tooltip for the HH icon, carrying the drawer
 * info text. Unlike the drawer tooltip, checking and showing are separate calls. test only asks
 * the repository's isOneHitFeatureSynchronously about TOOLTIP_KEY, and display never consults it.
 * display shows the dialog and then calls useOneHitFeatureSynchronously for the key, so any gating
 * on test is left to the caller.
 */
package de.dorderia.nwzkompakt.presentation.page.tooltip

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R

import timber.log.Timber

class TooltipHHIconDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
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

        val mainView = inflater.inflate(R.layout.tooltip_hh_dialog, container, false)

        mainView.findViewById<TextView>(R.id.tooltip_infotext).let {
            it.text = getString(R.string.tooltip_info_drawer)
        }

        // The listener sits on the root view, so a tap anywhere on the tooltip dismisses it.
        mainView.setOnClickListener { dismiss() }

        return mainView
    }

    companion object {
        val TAG: String? = TooltipHHIconDialog::class.qualifiedName
        const val TOOLTIP_KEY = "HHMenu.Tooltip"

        @JvmStatic fun test(): Boolean {
                return App.component.dataModule.sharedPreferencesRepository.isOneHitFeatureSynchronously(TOOLTIP_KEY)
        }

        @JvmStatic fun display(fragmentManager: FragmentManager?) {
            if (fragmentManager != null) {
                // A fragment transaction throws IllegalStateException when it is committed after
                // the host's state was saved. Such a failure is caught here instead of crashing
                // the caller.
                try {
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    val previousDialog = fragmentManager.findFragmentByTag(TAG)
                    if (previousDialog != null) {
                        fragmentTransaction.remove(previousDialog)
                    }
                    fragmentTransaction.addToBackStack(null)
                    val dialog = TooltipHHIconDialog()
                    dialog.isCancelable = false
                    dialog.show(fragmentTransaction, TAG)
                    // This runs only after show returned without throwing, so the key is not used
                    // up when the dialog could not be shown.
                    App.component.dataModule.sharedPreferencesRepository.useOneHitFeatureSynchronously(TOOLTIP_KEY)
                } catch (e: IllegalStateException) {
                    // A failed attempt to show the dialog is only logged.
                    Timber.e(e)
                }
            }

        }
    }
}
