/*
 * Shows a subscription paywall whose price text comes from the fragment arguments, and whose
 * controls start an in-app purchase, open a privacy web page, open the login screen or close the
 * screen. newInstance puts a price label and a price SKU into the argument bundle. onViewCreated
 * binds the views, fills the label into two string resources and wires the click handlers. The
 * purchase handler first posts a purchase event on the app event bus, then tracks the click with
 * the stored SKU. refreshView reads a stored user id and shows or hides the login prompt; it uses
 * views bound in onViewCreated, so it must not run before that.
 */
package de.dorderia.nwzkompakt.presentation.page.paywall

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.component.module.CustomisableTracking
import de.dorderia.nwzkompakt.component.module.eventbus.AppEvent
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity
import de.dorderia.nwzkompakt.presentation.page.article.article.WebsiteFragment
import de.dorderia.nwzkompakt.presentation.page.onboarding.login.LoginFragmentV2
import de.dorderia.nwzkompakt.util.OnSingleClickListener

class PaywallFragmentV2 : Fragment(R.layout.fragment_paywall_v2) {
    private lateinit var subscriptionBox: RelativeLayout
    private lateinit var listFeatures: LinearLayout
    private lateinit var textLogin: TextView
    private lateinit var textHeader: TextView
    private lateinit var buttonClose: ImageView
    private lateinit var purchaseBtn: TextView
    private lateinit var textPrivacy: TextView
    private lateinit var detailedInfo: TextView
    private lateinit var textPrice: TextView
    private lateinit var textAlreadySubscribed: TextView
    private lateinit var textLoginContainer: LinearLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonClose = view.findViewById(R.id.buttonClose)
        textAlreadySubscribed = view.findViewById(R.id.textAlreadySubscribed)
        textLogin = view.findViewById(R.id.paywallLogin)
        textHeader = view.findViewById(R.id.paywallHeader)
        listFeatures = view.findViewById(R.id.paywallListFeatures)
        subscriptionBox = view.findViewById(R.id.paywallSubscriptionBox)
        purchaseBtn = view.findViewById(R.id.paywallPurchaseBtn)
        detailedInfo = view.findViewById(R.id.paywallDetailedInfo)
        textPrivacy = view.findViewById(R.id.paywallPrivacy)
        textPrice = view.findViewById(R.id.paywall_price)
        textLoginContainer = view.findViewById(R.id.paywallLoginContainer)

        // Closing goes through the activity's back handling, so it acts the same as the system
        // back action.
        buttonClose.setOnClickListener { v: View? -> requireActivity().onBackPressed() }

        val arguments = arguments
        if (arguments != null) {
            // A missing label becomes an empty string, so the placeholder is removed rather than
            // printed as "null"; with no arguments at all, the three views keep their layout text.
            val priceLabel = arguments.getString(BUY_BUTTON_TEXT) ?: ""
            // Every occurrence of the literal "X,XX" in the resource is swapped for the label; for
            // example, a label of "2,99" turns "… X,XX …" into "… 2,99 …".
            val detailedPriceInfo: String =
                (getString(R.string.paywall_trial_info)).replace("X,XX", priceLabel)
            textPrice.text = priceLabel
            detailedInfo.text = detailedPriceInfo
            purchaseBtn.text = getString(R.string.paywall_purchase).replace("X,XX", priceLabel)
        }

        purchaseBtn.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onClickSingle(v: View) {
                val activity = activity
                val bundle = arguments
                // The product id is a fixed literal rather than the SKU argument, and the activity
                // may be null if the fragment is no longer attached when the click arrives.
                App.component.dataModule.appEventBus.postEvent(
                    AppEvent.PurchaseInappSubscription("wk.1m.t30d", activity)
                )
                // Tracking runs after the event is posted and only when arguments exist; a missing
                // SKU is tracked as an empty string.
                if (bundle != null) {
                    val priceSku = bundle.getString(PRICE_SKU) ?: ""
                    CustomisableTracking.trackPurchaseClick(priceSku, "wk.1m.t30d")
                }
            }
        })

        textPrivacy.setOnClickListener { view: View? ->
                val activity = activity
                // The privacy page and the login screen open only when the host is a BaseActivity;
                // with any other host the click does nothing.
                if (activity is BaseActivity) {
                    activity.openFragmentInMainFullscreenContainer(
                        WebsiteFragment.newInstance(
                            "https://www.news-portal.example/datenschutz/?view=frameless",
                            getString(R.string.private_policy_title)
                        )
                    )
                }
            }

        textLogin.setOnClickListener { view: View? ->
                val activity = activity
                if (activity is BaseActivity) {
                    activity.openFragmentInMainFullscreenContainer(
                        LoginFragmentV2.newInstance(false, false, "", "")
                    )
                }
            }

        // Runs last so that the prompt matches the stored id once every view is bound; the method
        // is public, so it can be run again later.
        refreshView()
    }

    // Hides the login prompt when a user id is stored.
    fun refreshView() {
        // The preference is read synchronously on the calling thread, here the main thread.
        val userId: String? = App.component.dataModule.sharedPreferencesRepository
            .getStringSynchronously("nwz.user.id")
        if (userId != null && userId.isNotEmpty()) {
            // The string "nwz.shared.preferences.keyNotFound" counts as no id, just like null or
            // empty; only another value hides both views, and every other path shows them.
            if (!userId.contentEquals("nwz.shared.preferences.keyNotFound")) {
                textAlreadySubscribed.visibility = View.GONE
                textLoginContainer.visibility = View.GONE
                return
            }
        }
        textAlreadySubscribed.visibility = View.VISIBLE
        textLoginContainer.visibility = View.VISIBLE
    }

    companion object {
        val TAG = PaywallFragmentV2::class.java.canonicalName
        const val BUY_BUTTON_TEXT = "price_label"
        const val PRICE_SKU = "price_sku"
        /**
         * Values passed through the argument Bundle are restored when the system recreates the
         * fragment, unlike constructor parameters.
         */
        fun newInstance(priceLabel: String, priceSku: String): PaywallFragmentV2 {
            val arguments = Bundle()
            arguments.putString(BUY_BUTTON_TEXT, priceLabel)
            arguments.putString(PRICE_SKU, priceSku)
            val fragment = PaywallFragmentV2()
            fragment.arguments = arguments
            return fragment
        }
    }
}
