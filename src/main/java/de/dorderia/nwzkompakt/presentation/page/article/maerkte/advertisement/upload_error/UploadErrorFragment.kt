/*
 * Shows the upload error screen with one button whose click goes as an event to a presenter, which
 * calls back to return to the previous screen. onCreateView looks up the button first.
 * onViewCreated then creates and attaches the presenter. onDestroyView detaches it, so late
 * callbacks are dropped.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.upload_error

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import de.dorderia.nwzkompakt.R
import kotlin.jvm.JvmStatic

class UploadErrorFragment : Fragment(), UploadErrorView {
    /**
     * A new instance replaces the old one each time the view is created.
     */
    lateinit var presenter: UploadErrorPresenter

    private lateinit var errorSubmitButton1: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_advertisement_upload_error, container, false)

        // finds all views
        errorSubmitButton1 = view.findViewById(R.id.errorSubmitButton1)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initializes presenter and wires listeners and events
        presenter = UploadErrorPresenter()
        errorSubmitButton1.setOnClickListener { presenter.event(UploadErrorEvent.Submit1) }

        // attach the presenter to trigger him
        presenter.attach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // detach the presenter from the view
        presenter.detach()
    }

    override fun navigateErrorToPreview() {
        // Leaves through the activity's back handling. Nothing happens if the fragment is no
        // longer attached to an activity, because activity is then null.
        activity?.onBackPressed()
    }

    override fun openBrowser(url: String?) {
        if (url.isNullOrEmpty()) return
        var webUrl = url
        if (!webUrl.startsWith("http://") && !webUrl.startsWith("https://")) {
            webUrl = "http://$webUrl"
        }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
    }

    companion object {
        @JvmStatic
        fun newInstance() = UploadErrorFragment()
    }
}
