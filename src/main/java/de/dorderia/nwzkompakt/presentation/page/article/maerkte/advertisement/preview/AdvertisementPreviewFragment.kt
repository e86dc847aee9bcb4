/*
 * Shows a read-only preview of a classified advertisement built from form data, and lets the user
 * submit it or go back. The form's values reach the fragment through newInstance and the arguments
 * bundle. Once the activity exists, the fragment builds a presenter that shares the
 * activity-scoped AdvertisementViewModel, attaches itself as the view, and sends one ViewCreated
 * event rebuilt from those arguments. From then on the presenter drives the screen through the
 * AdvertisementPreviewView callbacks: drawing, the photo gallery, print info, loading state,
 * messages and navigation. Clicks on the arrows, submit and back go back to the presenter as
 * events.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.preview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTypefaceSpan
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.AdvertisementActivity
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.AdvertisementViewModel
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.NavigationController
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.PhotoListModel
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.AdvertisementFormEffect
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.preview.model.AdvertisementPreviewEvent
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.preview.model.AdvertisementPreviewViewModel

import timber.log.Timber

class AdvertisementPreviewFragment : Fragment(), AdvertisementPreviewView {

    /**
     * Keys for the arguments bundle. Every key written in newInstance must be read under the same
     * key in bundleToViewCreatedEvent, or that value is lost.
     */
    companion object {
        private const val BUNDLE_EXTRA_TITLE = "bundle_extra_title"
        private const val BUNDLE_EXTRA_DESCRIPTION = "bundle_extra_description"
        private const val BUNDLE_EXTRA_PRICE = "bundle_extra_price"
        private const val BUNDLE_EXTRA_PRICE_TYPE = "bundle_extra_price_type"
        private const val BUNDLE_EXTRA_EMAIL = "bundle_extra_email"
        private const val BUNDLE_EXTRA_ADDRESS_PLZ = "bundle_extra_address_plz"
        private const val BUNDLE_EXTRA_ADDRESS_ORT = "bundle_extra_address_ort"
        private const val BUNDLE_EXTRA_PARENT_CATEGORY = "bundle_extra_parent_category"
        private const val BUNDLE_EXTRA_CATEGORY = "bundle_extra_category"
        private const val BUNDLE_EXTRA_CATEGORY_ID = "bundle_extra_category_id"
        private const val BUNDLE_EXTRA_IMAGES = "bundle_extra_images"
        private const val BUNDLE_EXTRA_IS_PRINT_ENABLED = "bundle_extra_is_print_enabled"

        @JvmStatic
        fun newInstance(effect: AdvertisementFormEffect.NavigateToPreview): AdvertisementPreviewFragment {
            val bundle = Bundle().apply {
                putString(BUNDLE_EXTRA_TITLE, effect.title)
                putString(BUNDLE_EXTRA_DESCRIPTION, effect.description)
                putString(BUNDLE_EXTRA_PRICE, effect.price)
                putString(BUNDLE_EXTRA_PRICE_TYPE, effect.priceType)
                putString(BUNDLE_EXTRA_EMAIL, effect.email)
                putString(BUNDLE_EXTRA_ADDRESS_PLZ, effect.addressPLZ)
                putString(BUNDLE_EXTRA_ADDRESS_ORT, effect.addressOrt)
                putString(BUNDLE_EXTRA_PARENT_CATEGORY, effect.parentCategory)
                putString(BUNDLE_EXTRA_CATEGORY, effect.category)
                putString(BUNDLE_EXTRA_CATEGORY_ID, effect.categoryId)
                putStringArrayList(BUNDLE_EXTRA_IMAGES, ArrayList(effect.images))
                putBoolean(BUNDLE_EXTRA_IS_PRINT_ENABLED, effect.isPrintEnabled)
            }
            return AdvertisementPreviewFragment().apply { arguments = bundle }
        }
    }

    private lateinit var adContactSubtitle: TextView
    private lateinit var aboInfo: TextView
    private lateinit var previewLeft: ImageView
    private lateinit var previewRight: ImageView
    private lateinit var submitButton: TextView
    private lateinit var backButton: TextView
    private lateinit var adTitle: TextView
    private lateinit var adCategory: TextView
    private lateinit var adPrice: TextView
    private lateinit var adDescription: TextView
    private lateinit var adContactAddress: TextView
    private lateinit var adContactEmail: TextView
    private lateinit var previewViewpagerContainer: FrameLayout
    private lateinit var previewViewpager: ViewPager
    private lateinit var aboInfoGreenCheckmark: ImageView
    private lateinit var content: ScrollView
    private lateinit var progressBar: ProgressBar
    /**
     * Assigned in onActivityCreated, not at construction. Reading it earlier throws an
     * uninitialized lateinit exception, so click handlers and onDestroyView rely on that lifecycle
     * order.
     */
    lateinit var presenter: AdvertisementPreviewPresenter

    /**
     * Only inflates the layout and looks up the views. Passing false for attachToRoot leaves it to
     * the fragment manager to add the returned view. Text styling and listeners are set in later
     * callbacks.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_advertisement_preview, container, false)
        adContactSubtitle = view.findViewById(R.id.adContactSubtitle)
        aboInfo = view.findViewById(R.id.aboInfo)
        previewLeft = view.findViewById(R.id.previewLeft)
        previewRight = view.findViewById(R.id.previewRight)
        submitButton = view.findViewById(R.id.submitButton)
        backButton = view.findViewById(R.id.backButton)
        adTitle = view.findViewById(R.id.adTitle)
        adCategory = view.findViewById(R.id.adCategory)
        adPrice = view.findViewById(R.id.adPrice)
        adDescription = view.findViewById(R.id.adDescription)
        adContactEmail = view.findViewById(R.id.adContactEmail)
        adContactAddress = view.findViewById(R.id.adContactAddress)
        previewViewpagerContainer = view.findViewById(R.id.previewViewpagerContainer)
        previewViewpager = view.findViewById(R.id.previewViewpager)
        aboInfoGreenCheckmark = view.findViewById(R.id.aboInfoGreenCheckmark)
        content = view.findViewById(R.id.content)
        progressBar = view.findViewById(R.id.progressBar)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val typeface = ResourcesCompat.getFont(requireContext(), R.font.weser_sans_bold)

        val adContactSubtitleText =
            requireContext().resources.getString(R.string.preview_advertisement_contact_subtitle)
        val adContactSubtitleSpannable = SpannableStringBuilder(adContactSubtitleText)
        // The bold span covers characters 34 through 38 of the subtitle resource, because the end
        // index 39 is exclusive. These positions are fixed in code, so rewording or translating
        // that string shifts which characters get styled.
        adContactSubtitleSpannable.setSpan(
            CustomTypefaceSpan("", typeface, 0.05f), 34, 39,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        adContactSubtitle.text = adContactSubtitleSpannable

        val aboInfoString =
            requireContext().resources.getString(R.string.preview_advertisement_abo_info)
        val aboInfoSpannable = SpannableStringBuilder(aboInfoString)

        // Each phrase is found by text search through the extension below. If a localized string
        // lacks a phrase, that span is skipped silently. Each call creates its own span object,
        // because attaching an already-attached span again only moves it.
        aboInfoSpannable.setSpan("Abonnenten-Vorteil", CustomTypefaceSpan("", typeface, 0.05f))
        aboInfoSpannable.setSpan("kostenlos", CustomTypefaceSpan("", typeface, 0.05f))
        aboInfoSpannable.setSpan("Wichtig:", CustomTypefaceSpan("", typeface, 0.05f))

        aboInfo.text = aboInfoSpannable
    }

    /**
     * Styles the first occurrence of textToSpan only, since indexOf stops at the first match. For
     * example, in "Wichtig: Text" the phrase "Wichtig:" is found at 0 and the span covers 0 to 8,
     * end exclusive. A phrase that is not found leaves the text unchanged.
     */
    private fun SpannableStringBuilder.setSpan(textToSpan: String, span: CustomTypefaceSpan) {

        val rawString = toString()
        val indexOfTextToSpan = rawString.indexOf(textToSpan)

        if (indexOfTextToSpan > -1) {
            setSpan(
                span, indexOfTextToSpan, indexOfTextToSpan + textToSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The view model comes from the activity's provider, so any other fragment of the same
     * activity that requests AdvertisementViewModel gets the same instance. viewLifecycleOwner
     * ties the presenter's observations to this fragment's view rather than to the fragment
     * itself.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val app = App.getComponent()

        presenter = AdvertisementPreviewPresenter(
            app.dataModule.marketCategoriesUseCase,
            app.threadingModule,
            app.dataModule.sharedPreferencesRepository,
            viewLifecycleOwner,
            ViewModelProviders.of(requireActivity()).get(AdvertisementViewModel::class.java)
        )

        // The listeners read presenter only when a click happens, so registering them here is fine
        // as long as presenter is already assigned by then.
        listenToViewEvents()

        presenter.attach(this)
        // attach must come before the first event, so the presenter has a view to call back into
        // when it handles ViewCreated.
        presenter.event(bundleToViewCreatedEvent())
    }

    private fun selectImage(context: Context) {
        (activity as AdvertisementActivity).dispatchGalleryIntent()
    }

    /**
     * The arrows send View.FOCUS_LEFT or FOCUS_RIGHT. These come back through
     * photoPreviewArrowScroll into ViewPager.arrowScroll, which moves one page in that direction.
     */
    private fun listenToViewEvents() {
        previewLeft.setOnClickListener {
            presenter.event(AdvertisementPreviewEvent.PhotoPreviewArrowScroll(View.FOCUS_LEFT))
        }

        previewRight.setOnClickListener {
            presenter.event(AdvertisementPreviewEvent.PhotoPreviewArrowScroll(View.FOCUS_RIGHT))
        }

        submitButton.setOnClickListener {
            presenter.event(AdvertisementPreviewEvent.SubmitClicked())
        }

        backButton.setOnClickListener {
            presenter.event(AdvertisementPreviewEvent.BackClicked())
        }
    }

    /**
     * Every string is read with !!, so a missing key makes this throw a NullPointerException.
     * Missing images fall back to an empty list instead, and getBoolean yields false when its key
     * is absent.
     */
    private fun bundleToViewCreatedEvent(): AdvertisementPreviewEvent.ViewCreated {

        val title = requireArguments().getString(BUNDLE_EXTRA_TITLE)!!
        val description = requireArguments().getString(BUNDLE_EXTRA_DESCRIPTION)!!
        val price = requireArguments().getString(BUNDLE_EXTRA_PRICE)!!
        val priceType = requireArguments().getString(BUNDLE_EXTRA_PRICE_TYPE)!!
        val email = requireArguments().getString(BUNDLE_EXTRA_EMAIL)!!
        val addressPLZ = requireArguments().getString(BUNDLE_EXTRA_ADDRESS_PLZ)!!
        val addressOrt = requireArguments().getString(BUNDLE_EXTRA_ADDRESS_ORT)!!
        val parentCategory = requireArguments().getString(BUNDLE_EXTRA_PARENT_CATEGORY)!!
        val category = requireArguments().getString(BUNDLE_EXTRA_CATEGORY)!!
        val categoryId = requireArguments().getString(BUNDLE_EXTRA_CATEGORY_ID)!!
        val images = requireArguments().getStringArrayList(BUNDLE_EXTRA_IMAGES) ?: emptyList()
        val isPrintEnabled = requireArguments().getBoolean(BUNDLE_EXTRA_IS_PRINT_ENABLED)

        return AdvertisementPreviewEvent.ViewCreated(
            title = title,
            description = description,
            email = email,
            addressPLZ = addressPLZ,
            addressOrt = addressOrt,
            parentCategory = parentCategory,
            category = category,
            categoryId = categoryId,
            price = price,
            priceType = priceType,
            images = images,
            isPrintEnabled = isPrintEnabled
        )
    }

    /**
     * Clears the loading state before filling the fields. The address joins postcode and town with
     * a single space, so "12345" and "Musterstadt" become "12345 Musterstadt".
     */
    override fun draw(viewModel: AdvertisementPreviewViewModel) {
        drawLoading(false)

        adTitle.text = viewModel.title
        adCategory.text = viewModel.category
        adPrice.text = viewModel.priceInfo
        adDescription.text = viewModel.description
        adContactEmail.text = viewModel.email
        adContactAddress.text = viewModel.addressPLZ + " " + viewModel.addressOrt
    }

    /**
     * The pager container and both arrows always share one visibility. With an empty list they are
     * all GONE, so the gallery takes no space. A new PreviewAdapter replaces the old one on every
     * call.
     */
    override fun drawPhotoList(bitmaps: List<Bitmap>) {
        Timber.i("drawPhotoList")

        if (bitmaps.isNotEmpty()) {
            previewViewpagerContainer.visibility = View.VISIBLE
            previewLeft.visibility = View.VISIBLE
            previewRight.visibility = View.VISIBLE
        } else {
            previewViewpagerContainer.visibility = View.GONE
            previewLeft.visibility = View.GONE
            previewRight.visibility = View.GONE
        }

        previewViewpager.adapter = PreviewAdapter(bitmaps)
    }

    /**
     * Shows or hides the subscriber info text and its checkmark together, so neither can appear
     * alone.
     */
    override fun enablePrintInfo(enabled: Boolean) {
        aboInfo.visibility = if (enabled) View.VISIBLE else View.GONE
        aboInfoGreenCheckmark.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Uses INVISIBLE rather than GONE, so both views keep their layout size and the screen does
     * not reflow when loading starts or ends.
     */
    private fun drawLoading(isLoading: Boolean) {
        if (isLoading) {
            content.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        } else {
            content.visibility = View.VISIBLE
            progressBar.visibility = View.INVISIBLE
        }
    }

    /**
     * When the fragment has no context, for example after being detached, the message is dropped
     * without a dialog. The neutral button has an empty handler, so tapping it just dismisses the
     * dialog.
     */
    override fun displayMessage(message: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(message)
                .setNeutralButton(R.string.ok) { _, _ -> }
                .create()
                .show()
        }
    }

    override fun photoPreviewArrowScroll(direction: Int) {
        previewViewpager.arrowScroll(direction)
    }

    /**
     * Delegates to the photo list model and passes the host activity as context. The result is
     * forced non-null with !!.
     */
    override fun getOriginalBitmap(key: String, photoListModel: PhotoListModel): Bitmap {
        return photoListModel.getOriginalBitmap(key, requireActivity())!!
    }

    /**
     * Navigation is only forwarded when the host activity implements NavigationController;
     * otherwise the call does nothing.
     */
    override fun navigateToUploadOk() {
        val activity: Activity = requireActivity()
        if (activity is NavigationController) {
            activity.navigateToUploadOk()
        }
    }

    override fun navigateToUploadError() {
        val activity: Activity = requireActivity()
        if (activity is NavigationController) {
            activity.navigateToUploadError()
        }
    }

    /**
     * When the fragment is detached from its activity, this call does nothing.
     */
    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun showLoadingScreen() {
        drawLoading(true)
    }

    override fun hideLoadingScreen() {
        drawLoading(false)
    }

    /**
     * Detaching stops the presenter from calling into views that are being destroyed. The next
     * onActivityCreated builds and attaches a fresh presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        presenter.detach()
    }
}
