/*
 * Inflates a screen with one button and one text view and fills both from the emergencySwitch
 * entry of the Firebase config, reached through App.getComponent(). When that entry exists, the
 * button shows its buttonTitle, the text view shows its text, and a click opens its buttonUrl
 * through the hosting BaseActivity. Otherwise the layout's own texts stay and the button gets no
 * listener.
 */
package de.dorderia.nwzkompakt.presentation.page.onboarding.emergency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.data.repository.firebase.config.FirebaseConfig
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity
import de.dorderia.nwzkompakt.presentation.lib.BaseFragment

class EmergencySwitchFragment :  BaseFragment() {

    companion object {
        @JvmField
        val TAG: String = EmergencySwitchFragment::class.java.canonicalName!!

        @JvmStatic
        fun newInstance(): EmergencySwitchFragment {
            val fragment = EmergencySwitchFragment()

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_emergency_switch, container, false)
        val button: Button = view.findViewById(R.id.emergency_button)
        val textView: TextView = view.findViewById(R.id.emergency_textview)

        // config is nullable, so a missing config leaves the view exactly as inflated.
        val fireBase: FirebaseConfig? = App.getComponent().dataModule.getFirebaseRepository().firebaseData.config
        if(fireBase?.emergencySwitch != null){
            button.setText(fireBase.emergencySwitch.buttonTitle)
            textView.setText(fireBase.emergencySwitch.text)

            // The listener is set only if the fragment is already attached to a BaseActivity when
            // the view is created. The lambda reads activity again at click time.
            if(activity != null && activity is BaseActivity) {
                button.setOnClickListener {
                    (activity as BaseActivity).openBrowser(fireBase.emergencySwitch.buttonUrl)
                }
            }
        }

        return view
    }
}
