/*
 * Shows the quota screen with two buttons and turns their clicks into events for a presenter,
 * which calls back into this fragment to navigate or open a browser. onCreateView inflates the
 * layout and looks up the buttons. onViewCreated then creates a new presenter, sets the listeners
 * and attaches the fragment. onDestroyView detaches it, so any callback that arrives afterwards
 * does nothing.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.quota

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.NavigationController
import kotlin.jvm.JvmStatic

class QuotaFragment : Fragment(), QuotaView {
    /**
     * This is reassigned in every onViewCreated, so a view recreated from the back stack gets a
     * new presenter.
     */
    lateinit var presenter: QuotaPresenter

    private lateinit var quotaSubmitButton1: TextView
    private lateinit var quotaSubmitButton2: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_advertisement_quota, container, false)

        // finds all views
        quotaSubmitButton1 = view.findViewById(R.id.quotaSubmitButton1)
        quotaSubmitButton2 = view.findViewById(R.id.quotaSubmitButton2)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initializes presenter and wires listeners and events
        presenter = QuotaPresenter()
        // The clicks only become events; the presenter decides what each button does.
        quotaSubmitButton1.setOnClickListener { presenter.event(QuotaEvent.Submit1) }
        quotaSubmitButton2.setOnClickListener { presenter.event(QuotaEvent.Submit2) }

        // attach the presenter to trigger him
        presenter.attach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // detach the presenter from the view
        presenter.detach()
    }

    /**
     * Does nothing if the hosting activity does not implement NavigationController.
     */
    override fun navigateQuotaToForm() {
        (requireActivity() as? NavigationController)?.navigateQuotaToForm()
    }

    override fun openBrowser(url: String?) {
        if (url.isNullOrEmpty()) return
        var webUrl = url
        if (!webUrl.startsWith("http://") && !webUrl.startsWith("https://")) {
            webUrl = "http://$webUrl"
        }
        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW
        // for the URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
    }

    companion object {
        @JvmStatic
        fun newInstance() = QuotaFragment()
    }
}
