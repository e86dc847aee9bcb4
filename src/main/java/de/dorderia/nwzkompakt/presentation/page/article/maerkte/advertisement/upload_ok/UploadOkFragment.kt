/*
 * Shows the screen that follows an advertisement upload, with two tappable text buttons. Each
 * button sends an UploadOkEvent to an UploadOkPresenter, and the presenter answers by calling
 * openBrowser back on this fragment. The presenter is created and attached in onViewCreated and
 * detached in onDestroyView, so it only reaches the fragment while the fragment's view exists.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.upload_ok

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

class UploadOkFragment : Fragment(), UploadOkView {
    companion object {
        @JvmStatic
        fun newInstance(): UploadOkFragment {
            return UploadOkFragment()
        }
    }

    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var presenter: UploadOkPresenter
    private lateinit var okSubmitButton1: TextView
    private lateinit var okSubmitButton2: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_advertisement_upload_ok, container, false)
        okSubmitButton1 = rootView.findViewById(R.id.okSubmitButton1)
        okSubmitButton2 = rootView.findViewById(R.id.okSubmitButton2)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = UploadOkPresenter()
        okSubmitButton1.setOnClickListener {
            presenter.event(UploadOkEvent.Submit1)
        }
        okSubmitButton2.setOnClickListener {
            presenter.event(UploadOkEvent.Submit2)
        }
        presenter.attach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
    }

    /**
     * Does nothing if the hosting activity is not a NavigationController.
     */
    override fun navigateQuotaToForm() {
        (requireActivity() as? NavigationController)?.navigateQuotaToForm()
    }

    override fun openBrowser(url: String?) {
        url?.takeIf { it.isNotEmpty() }?.let {
            var browserUrl = it
            if (!it.startsWith("http://") && !it.startsWith("https://"))
                browserUrl = "http://$it"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl)))
        }
    }
}
