/*
 * Hosts the form for creating a market advertisement and turns each user action into an
 * AdvertisementFormEvent for AdvertisementFormPresenter. The presenter answers in two ways: draw
 * gets a full AdvertisementFormViewModel snapshot to render, and handleEffect gets one-off actions
 * such as navigation, toasts or the photo picker. Views are looked up in onCreateView and styled
 * in onViewCreated. The presenter is built, wired to listeners and attached in onActivityCreated,
 * and it is detached again in onDestroyView. The quota flag passed to newInstance is read from the
 * arguments bundle both when the view is created and on every submit.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.component.module.ThreadingModule
import de.dorderia.nwzkompakt.data.repository.market.MarketCategoriesUseCase
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository
import de.dorderia.nwzkompakt.presentation.lib.ui.CustomTypefaceSpan
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.AdvertisementActivity
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.AdvertisementViewModel
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.NavigationController
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.AdvertisementFormEffect
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.AdvertisementFormEvent
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.AdvertisementFormViewModel
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.CategoryState
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.ErrorState
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.ValidationErrorType
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.view.spinner.NWZSpinner
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.view.spinner.SpinnerListener
import de.dorderia.nwzkompakt.util.LayoutUtils

import timber.log.Timber

/**
 * Acts as the passive view: it keeps no form state of its own beyond the views and the last photo
 * list, and sends every decision to the presenter.
 */
class AdvertisementFormFragment : Fragment(),
    AdvertisementFormView {

    private lateinit var addressInputLayout1: TextInputLayout
    private lateinit var addressInputLayout2: TextInputLayout
    private lateinit var adTitleTextInputLayout: TextInputLayout
    private lateinit var descriptionTextInputLayout: TextInputLayout
    private lateinit var priceTextInputLayout: TextInputLayout
    private lateinit var emailInputLayout: TextInputLayout

    private lateinit var contactDescription: TextView
    private lateinit var aboDescription: TextView
    private lateinit var generalTermsDescription: TextView
    private lateinit var descriptionEditText: TextInputEditText
    private lateinit var dataTermsDescription: TextView
    private lateinit var dataTermsCheckbox: CheckBox
    private lateinit var generalTermsCheckbox: CheckBox
    private lateinit var printCheckbox: CheckBox
    private lateinit var photoButton: FrameLayout
    private lateinit var submitButton: TextView
    private lateinit var submitButtonOverlay: ImageView

    private lateinit var adTitleEditText: TextInputEditText
    private lateinit var emailEditText: TextInputEditText
    private lateinit var addressEditTextPLZ: TextInputEditText
    private lateinit var addressEditTextOrt: TextInputEditText
    private lateinit var priceEditText: TextInputEditText
    private lateinit var categorySpinner: NWZSpinner
    private lateinit var categorySpinnerOverlay: ImageView
    private lateinit var subCategorySpinner: NWZSpinner
    private lateinit var subCategorySpinnerContainer: RelativeLayout
    private lateinit var subCategorySpinnerOverlay: ImageView
    private lateinit var priceTypeSpinner: NWZSpinner
    private lateinit var photoRecyclerView: RecyclerView
    /**
     * Replaced by a new adapter on every drawPhotoList call, so a reference kept from an earlier
     * call may point to an adapter that is no longer shown.
     */
    var photoAdapter: PhotoAdapter? = null
    private lateinit var descriptionLimit: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var content: ScrollView

    /**
     * Assigned in onActivityCreated; any listener or draw call that runs before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: AdvertisementFormPresenter
    /**
     * Only set by drawPhotoList, so reading it before the first photo draw throws.
     */
    lateinit var photoList: List<Bitmap>

    companion object {
        // The key is private, so the quota flag can only be set through newInstance.
        private const val BUNDLE_EXTRA_IS_QUOTA_REACHED = "bundle_extra_is_quota_reached"
        // Passed to the category spinner as its hint, and to the subcategory spinner below, when
        // their labels are drawn.
        const val CATEGORY_HINT = "BITTE KATEGORIE WÄHLEN"
        const val SUBCATEGORY_HINT = "BITTE UNTERKATEGORIE WÄHLEN"

        @JvmStatic
        fun newInstance(isQuotaReached: Boolean = false): AdvertisementFormFragment {
            // Storing the flag in the arguments bundle keeps it across fragment recreation, unlike
            // a constructor parameter.
            return AdvertisementFormFragment().apply {
                arguments = bundleOf(
                    BUNDLE_EXTRA_IS_QUOTA_REACHED to isQuotaReached
                )
            }
        }
    }


    /* inflate the view */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_advertisement_form, container, false)

        /*init views*/
        contactDescription = view.findViewById(R.id.contactDescription)
        aboDescription = view.findViewById(R.id.aboDescription)
        generalTermsDescription = view.findViewById(R.id.generalTermsDescription)
        descriptionEditText = view.findViewById(R.id.descriptionEditText)
        dataTermsDescription = view.findViewById(R.id.dataTermsDescription)
        dataTermsCheckbox = view.findViewById(R.id.dataTermsCheckbox)
        generalTermsCheckbox = view.findViewById(R.id.generalTermsCheckbox)
        photoButton = view.findViewById(R.id.photoButton)
        submitButton = view.findViewById(R.id.submitButton)

        adTitleEditText = view.findViewById(R.id.adTitleEditText)
        emailEditText = view.findViewById(R.id.emailEditText)
        addressEditTextPLZ = view.findViewById(R.id.addressEditTextPLZ)
        addressEditTextOrt = view.findViewById(R.id.addressEditTextOrt)
        categorySpinner = view.findViewById(R.id.categorySpinner)
        subCategorySpinner = view.findViewById(R.id.subCategorySpinner)
        priceEditText = view.findViewById(R.id.priceEditText)
        priceTypeSpinner = view.findViewById(R.id.priceTypeSpinner)
        printCheckbox = view.findViewById(R.id.printCheckbox)

        photoRecyclerView = view.findViewById(R.id.photoRecyclerView)
        descriptionLimit = view.findViewById(R.id.descriptionLimit)
        subCategorySpinnerContainer = view.findViewById(R.id.subCategorySpinnerContainer)
        submitButtonOverlay = view.findViewById(R.id.submitButtonOverlay)

        adTitleTextInputLayout = view.findViewById(R.id.adTitleTextInputLayout)
        priceTextInputLayout = view.findViewById(R.id.priceTextInputLayout)
        descriptionTextInputLayout = view.findViewById(R.id.descriptionTextInputLayout)
        emailInputLayout = view.findViewById(R.id.emailInputLayout)
        addressInputLayout1 = view.findViewById(R.id.addressInputLayout1)
        addressInputLayout2 = view.findViewById(R.id.addressInputLayout2)
        categorySpinnerOverlay = view.findViewById(R.id.categorySpinnerOverlay)
        subCategorySpinnerOverlay = view.findViewById(R.id.subCategorySpinnerOverlay)
        progressBar = view.findViewById(R.id.progressBar)
        content = view.findViewById(R.id.content)

        return view
    }

    /**
     * Makes each substring in subStrings clickable within completeString and opens the URL at the
     * same index in urls. Because urls[index] is only read on click, urls must have at least as
     * many entries as subStrings, or a click throws IndexOutOfBoundsException.
     */
    fun setMySpan(
        completeString: String,
        subStrings: List<String>,
        urls: List<String>,
        textView: TextView
    ) {

        val str = SpannableString(completeString)
        // The font is loaded once and shared by every span that this call creates.
        val fontRB = ResourcesCompat.getFont(requireContext(), R.font.weser_sans_bold)

        subStrings.forEachIndexed { index, string ->
            val cs = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    openBrowser(urls[index])
                }

                // Overrides the default link look: no underline, and the bold font instead of the
                // link colour alone.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.typeface = fontRB
                }
            }
            // Only the first occurrence of each substring is linked, and a substring that does not
            // appear in the text is skipped silently instead of throwing.
            if(completeString.indexOf(string) > -1)
                str.setSpan(
                    cs,
                    completeString.indexOf(string),
                    completeString.indexOf(string)+string.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }

        textView.setText(str, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and the links would show but not respond.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /*set layouts of all textviews and checkboxes*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fontBold = ResourcesCompat.getFont(requireContext(), R.font.weser_sans_bold)

        val aboText =
            requireContext().resources.getString(R.string.create_advertisement_abo_description)
        val ssb = SpannableStringBuilder(aboText)
        // The bold range uses fixed character offsets, so it only lines up as long as the resource
        // text keeps its current wording; a shorter string would make setSpan throw
        // IndexOutOfBoundsException.
        ssb.setSpan(
            CustomTypefaceSpan("", fontBold, 0.05F), 39,
            48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) // MAKE IT BOLD!

        aboDescription.text = ssb

        val completeStringDataTermsCheckbox =
            requireContext().resources.getString(R.string.create_advertisement_terms_data)
        //set link for onClick
        val linkForDataTermsCheckbox = listOf("Datenschutzerklärung")
        // Kept the same length as linkForDataTermsCheckbox, since setMySpan matches each link to
        // its URL by index.
        val urlForDataTermsCheckbox = listOf("")
        setMySpan(completeStringDataTermsCheckbox, linkForDataTermsCheckbox,urlForDataTermsCheckbox, dataTermsDescription)

        val completeStringGeneralTermsCheckbox =
            requireContext().resources.getString(R.string.create_advertisement_terms_general)
        //set link for onClick
        val linkForGeneralTermsCheckbox = listOf(
            "AGB für die Verbreitung von Anzeigen und anderen Werbemitteln",
            "Informationspflicht nach Artikel 13 DSGVO",
            "Widerrufsbelehrung"
        )
        // One entry per link text above, in the same order.
        val urlForGeneralTermsCheckbox = listOf("", "", "")
        setMySpan(completeStringGeneralTermsCheckbox, linkForGeneralTermsCheckbox, urlForGeneralTermsCheckbox, generalTermsDescription)


        val contactText =
            requireContext().resources.getString(R.string.create_advertisement_contact_description)
        val ssbContact = SpannableStringBuilder(contactText)
        // Uses fixed offsets into the contact string, like the abo span above, with the same
        // dependence on the resource text.
        ssbContact.setSpan(
            CustomTypefaceSpan("", fontBold, 0.05F), 34,
            39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) // MAKE IT BOLD!
        contactDescription.text = ssbContact

        val description = resources.getString(R.string.create_advertisement_ad_description)
        descriptionEditText.hint = description
        // Clears the hint while the field has focus and restores it on blur, so the hint text does
        // not stay above the field while the user types.
        descriptionEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                descriptionEditText.hint = ""
            } else descriptionEditText.hint = description
        }
    }

    /**
     * The presenter is built here and not in onCreate because it needs viewLifecycleOwner, which
     * only exists once the view has been created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        /*init the presenter here and assign his dependencies*/
        val useCase = App.getComponent().getDataModule().marketCategoriesUseCase
        val threadingModule = App.getComponent().getThreadingModule()
        val sharedPreferenceRepository =
            App.getComponent().getDataModule().sharedPreferencesRepository
        // Scoped to the activity, so this ViewModel instance is shared with the activity and any
        // other fragment that asks for it from the same activity.
        val viewModel =
            ViewModelProviders.of(requireActivity()).get(AdvertisementViewModel::class.java)

        presenter = AdvertisementFormPresenter(
            useCase,
            threadingModule,
            sharedPreferenceRepository,
            viewLifecycleOwner,
            viewModel
        )

        // Listeners are registered after the presenter exists, so a callback can never reach an
        // uninitialized presenter.
        listenToViewEvents()

        /*attach it to the view*/
        presenter.attach(this)

        // ViewCreated must come after attach so the presenter can already push state back to this
        // view.
        val viewCreatedEvent = bundleToViewCreatedEvent()
        presenter.event(viewCreatedEvent)

        // send the initial state of the terms checkboxes
        val event = AdvertisementFormEvent.TermsChecked(
            dataTermsCheckbox.isChecked,
            generalTermsCheckbox.isChecked
        )
        // Sent by hand because the checked-change listeners only fire on later changes, so the
        // presenter would otherwise not know the starting checkbox values.
        presenter.event(event)
    }

    private fun bundleToViewCreatedEvent(): AdvertisementFormEvent.ViewCreated {
        // getBoolean returns false when the key is missing; requireArguments throws if the
        // fragment was created without any arguments bundle.
        val isQuotaReached = requireArguments().getBoolean(BUNDLE_EXTRA_IS_QUOTA_REACHED)
        return AdvertisementFormEvent.ViewCreated(isQuotaReached)
    }

    /*listen to events that the user triggers*/
    private fun listenToViewEvents() {

        photoButton.setOnClickListener {
            val event = AdvertisementFormEvent.AddPhotoClicked()
            presenter.event(event)
        }

        // Each terms listener sends both checkbox states, reading the other box directly, so the
        // presenter always gets a complete pair rather than a single change.
        dataTermsCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            val secondOptionTerms = generalTermsCheckbox.isChecked
            presenter.event(AdvertisementFormEvent.TermsChecked(isChecked, secondOptionTerms))
        }

        generalTermsCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            val secondOptionTerms = dataTermsCheckbox.isChecked
            presenter.event(AdvertisementFormEvent.TermsChecked(secondOptionTerms, isChecked))
        }

        submitButton.setOnClickListener {

            // The keyboard is hidden first so that validation errors or the preview are not
            // covered by it.
            LayoutUtils.hideSoftwareKeyboard(activity)
            /*trigger the submit to the presenter with each important item of the fragment*/
            val headline = adTitleEditText.text.toString()
            val description = descriptionEditText.text.toString()
            val email = emailEditText.text.toString()
            val city = addressEditTextPLZ.text.toString()
            val region = addressEditTextOrt.text.toString()

            // A spinner with nothing selected gives null here, which is passed on so the presenter
            // can report the missing category.
            val category = categorySpinner.selectedItem?.toString()
            val subCategory = subCategorySpinner.selectedItem?.toString()
            val priceAmnt = priceEditText.text.toString()
            val priceLabel = priceTypeSpinner.selectedItem.toString()
            // Read again on every submit rather than cached, so it always matches the arguments
            // bundle.
            val isQuotaReached = requireArguments().getBoolean(BUNDLE_EXTRA_IS_QUOTA_REACHED)

            val event = AdvertisementFormEvent.SubmitClicked(
                headline,
                description,
                email,
                city,
                region,
                category,
                subCategory,
                priceAmnt,
                priceLabel,
                isQuotaReached
            )
            presenter.event(event)
        }

        printCheckbox.setOnCheckedChangeListener { btn, isCheck ->
            val descriptionLength = descriptionEditText.text?.length ?: 0
            val event = AdvertisementFormEvent.PrintVersionChecked(isCheck, descriptionLength)
            presenter.event(event)
        }

        /* selection of category spinner */
        categorySpinner.addOnItemSelectedListener(SpinnerListener { position ->
            val selectCategoryEvent = AdvertisementFormEvent.CategorySelected(position)
            presenter.event(selectCategoryEvent)
        })

        /* selection of price type spinner */
        priceTypeSpinner.addOnItemSelectedListener(SpinnerListener { position ->
            val selectPriceTypeEvent = AdvertisementFormEvent.PriceTypeSelected(position)
            presenter.event(selectPriceTypeEvent)
        })

        /* text change listener of description edittext */
        descriptionEditText.addTextChangedListener(object : TextWatcher {
            // Fires on every keystroke with the full current length, not the size of the change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textLength = s?.length ?: 0
                val descriptionChangedEvent =
                    AdvertisementFormEvent.DescriptionChanged(textLength)
                presenter.event(descriptionChangedEvent)
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        })

        /* Attach ItemTouchHelper to photoRecycerView in order to drag and drop images */
        attachRecyclerViewTouchHelper()
    }

    private fun attachRecyclerViewTouchHelper() {
        // Only horizontal drag is allowed, and the swipe flags are 0, so onSwiped is never
        // triggered and items cannot be swiped away.
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback
            (ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolderStart: RecyclerView.ViewHolder,
                viewHolderTarget: RecyclerView.ViewHolder
            ): Boolean {
                Timber.i("onMove")
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is being
                // updated; the value is passed to the presenter unchecked.
                val moveStart = viewHolderStart.adapterPosition
                val moveTarget = viewHolderTarget.adapterPosition
                val movePhotoEvent = AdvertisementFormEvent.PhotoMoved(moveStart, moveTarget)
                presenter.event(movePhotoEvent)
                // Returning true tells ItemTouchHelper that the move was accepted. The adapter is
                // not notified here, so the item order shown depends on what the presenter does
                // with PhotoMoved.
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        })
        itemTouchHelper.attachToRecyclerView(photoRecyclerView)
    }

    /*handle presenter(viewmodel) outputs in here*/
    override fun handleEffect(effect: AdvertisementFormEffect) {
        // Effects are one-time actions, separate from the state rendered in draw, so running one
        // does not change what draw shows next.
        when (effect) {
            is AdvertisementFormEffect.SetUserPresets -> setUserPresets(effect)
            is AdvertisementFormEffect.NavigateToPreview -> navigateToPreview(effect)
            is AdvertisementFormEffect.OpenCameraApp -> selectImage(context = requireContext())
            is AdvertisementFormEffect.ShowMessage -> showMessage(effect.message)
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /* AlertDialog to select to pick a photo from gallery or take a photo with camera */
    private fun selectImage(context: Context) {
        // The click handler below compares the chosen item against these exact strings, so
        // changing an option's text requires changing the matching branch too.
        val options =
            arrayOf<CharSequence>("mit der Kamera", "aus der Galerie", "Abbrechen")
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Fügen Sie ein Bild hinzu")
        builder.setItems(options) { dialog, item ->
            if (options[item] == "mit der Kamera") {
                (activity as AdvertisementActivity).dispatchTakePictureIntent()
            } else if (options[item] == "aus der Galerie") {
                (activity as AdvertisementActivity).checkPermissionsAndDispatchGalleryIntent()
            } else if (options[item] == "Abbrechen") {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    override fun printAdvertisementEnabled(enabled: Boolean) {
        printCheckbox.isEnabled = enabled
    }

    /**
     * Redraws every part of the form from one snapshot; each helper below is idempotent, so the
     * same state can be drawn repeatedly without side effects piling up.
     */
    override fun draw(viewState: AdvertisementFormViewModel) {
        drawCategories(viewState.categoriesState)
        // The price type spinner gets no hint, unlike the category spinners.
        drawSpinner(viewState.priceTypes, null, priceTypeSpinner)
        drawPriceAmountState(viewState.priceAmountEnabled)
        drawLoading(viewState.loading)
        drawError(viewState.errorState)
        drawSubmitButton(viewState.submitEnabled)
        drawDescription(viewState.printEnabled, viewState.descriptionCharsLeft)
    }

    override fun drawPhotoList(bitmaps: List<Bitmap>) {
        Timber.i("drawPhotoList")
        // The list is hidden entirely when there are no photos, so it takes no space in the
        // layout.
        photoRecyclerView.visibility = if (bitmaps.size > 0) View.VISIBLE else View.GONE
        photoRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A mutable copy is kept so the adapter works on its own list instead of the list the
        // caller passed in.
        photoList = bitmaps.toMutableList()
        photoAdapter = PhotoAdapter(requireContext(), photoList, presenter)
        photoRecyclerView.adapter = photoAdapter

        // The old decoration is removed before a new one is added; otherwise every redraw would
        // add more spacing between items.
        if (photoRecyclerView.itemDecorationCount > 0) photoRecyclerView.removeItemDecorationAt(0)
        // Four pixels on each side of every item gives 8 px between neighbouring photos and 4 px
        // at both ends of the row.
        photoRecyclerView.addItemDecoration(HorizontalSpaceItemDecoration(4))
    }

    /**
     * The remaining-characters counter is only shown when the print option is enabled.
     */
    private fun drawDescription(printEnabled: Boolean, descriptionCharsLeft: String) {
        descriptionLimit.text = descriptionCharsLeft
        if (printEnabled) descriptionLimit.visibility = View.VISIBLE
        else descriptionLimit.visibility = View.GONE
    }

    private fun drawCategories(categoriesState: CategoryState) {
        // With no categories loaded yet, both spinners keep whatever they showed before.
        if (categoriesState.categories.isEmpty()) return

        drawSpinner(categoriesState.categories, CATEGORY_HINT, categorySpinner)

        drawSubCategories(categoriesState)
    }

    /**
     * The subcategory spinner is shown only when the map has an entry for the selected category
     * index; for example, if selectedCategoryIndex is 2 and the map has no key 2, the container is
     * hidden.
     */
    private fun drawSubCategories(categoryState: CategoryState) {
        if (hasSubCategories(categoryState)) {
            // The !! relies on hasSubCategories having confirmed that the key is present.
            val subCategories = categoryState.subCategories[categoryState.selectedCategoryIndex]!!
            drawSpinner(subCategories, SUBCATEGORY_HINT, subCategorySpinner)
            subCategorySpinnerContainer.visibility = View.VISIBLE
        } else {
            subCategorySpinnerContainer.visibility = View.GONE
        }
    }

    private fun hasSubCategories(categoryState: CategoryState): Boolean {
        return categoryState.subCategories.isNotEmpty() && categoryState.subCategories.containsKey(
            categoryState.selectedCategoryIndex
        )
    }

    private fun drawSubmitButton(submitEnabled: Boolean) {
        submitButtonOverlay.visibility = if (submitEnabled) View.GONE else View.VISIBLE
    }

    /**
     * NoError clears every field error, while General only shows a toast and leaves any field
     * errors that are already displayed.
     */
    private fun drawError(error: ErrorState) {
        when (error) {
            is ErrorState.NoError -> resetValidationErrors()
            is ErrorState.General -> drawGeneralError(error)
            is ErrorState.Validation -> drawValidationError(error)
        }
    }

    private fun drawValidationError(error: ErrorState.Validation) {
        // Existing errors are cleared first, so a field that has become valid since the last
        // submit loses its old message.
        resetValidationErrors()
        error.validationErrors.forEach { validationErrorType ->
            when (validationErrorType) {
                is ValidationErrorType.CategorySpinnerError -> drawCategorySpinnerError(true)
                is ValidationErrorType.SubCategorySpinnerError -> drawSubCategorySpinnerError(true)
                is ValidationErrorType.DescriptionValidationError -> setValidationError(descriptionTextInputLayout,validationErrorType.message)
                is ValidationErrorType.TitleValidationError -> setValidationError(adTitleTextInputLayout, validationErrorType.message)
                is ValidationErrorType.EmailValidationError -> setValidationError(emailInputLayout, validationErrorType.message)
                is ValidationErrorType.AddressValidationError -> setValidationError(addressInputLayout1, validationErrorType.message)
                is ValidationErrorType.PriceValidationError -> setValidationError(priceTextInputLayout, validationErrorType.message)
                is ValidationErrorType.CategoryValidationError -> {}
            }
        }
    }

    /**
     * Also turns off the error slot, so a TextInputLayout shrinks back instead of keeping space
     * for an empty error line.
     */
    private fun resetValidationErrors() {
        drawCategorySpinnerError(false)
        drawSubCategorySpinnerError(false)
        listOf(adTitleTextInputLayout, addressInputLayout1, addressInputLayout2, emailInputLayout, descriptionTextInputLayout,priceTextInputLayout).forEach { it.error = null;it.isErrorEnabled = false }
    }

    private fun setValidationError(
        inputLayout: TextInputLayout,
        message: String
    ) {
        // isErrorEnabled is set before error so the layout reserves room for the message it is
        // about to show.
        inputLayout.apply {
            isErrorEnabled = true
            error = message
        }
    }

    private fun drawGeneralError(error: ErrorState.General) {
        Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
    }

    private fun drawCategorySpinnerError(isError: Boolean) {
        // The overlay image stands in for an error state, since the spinners have no built-in
        // error text.
        categorySpinnerOverlay.visibility = if (isError) View.VISIBLE else View.GONE
    }

    private fun drawSubCategorySpinnerError(isError: Boolean) {
        subCategorySpinnerOverlay.visibility = if (isError) View.VISIBLE else View.GONE
    }

    /**
     * INVISIBLE rather than GONE keeps the form's layout space, so the screen does not jump when
     * loading ends.
     */
    private fun drawLoading(loading: Boolean) {
        if (loading) {
            content.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        } else {
            content.visibility = View.VISIBLE
            progressBar.visibility = View.INVISIBLE
        }
    }

    private fun drawPriceAmountState(priceAmountActiv: Boolean) {
        if (priceAmountActiv) {
            priceEditText.isEnabled = true
            priceEditText.alpha = 1f
            // Allows digits and a decimal point only.
            priceEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            priceEditText.isEnabled = false
            priceEditText.alpha = 0.2f
            // TYPE_NULL stops the soft keyboard from opening for the disabled field, and the lower
            // alpha dims it visually.
            priceEditText.inputType = InputType.TYPE_NULL
        }
    }

    private fun drawSpinner(labels: List<String>, hint: String?, spinner: NWZSpinner) {
        // An empty label list leaves the spinner unchanged instead of clearing it.
        if (labels.isEmpty()) return
        spinner.update(labels, hint)
    }

    private fun setUserPresets(effect: AdvertisementFormEffect.SetUserPresets) {
        emailEditText.setText(effect.userEmail)
        addressEditTextPLZ.setText(effect.userAddressPLZ)
        addressEditTextOrt.setText(effect.userAddressOrt)
    }

    /**
     * Clears validation errors first so they are gone if the user comes back from the preview; the
     * safe cast means navigation is skipped if the activity does not implement
     * NavigationController.
     */
    private fun navigateToPreview(effect: AdvertisementFormEffect.NavigateToPreview) {
        resetValidationErrors()
        val advertisementActivity = requireActivity() as? NavigationController
        advertisementActivity?.navigateToPreview(effect)
    }

    /**
     * Detached here because the presenter holds a reference to this view; onActivityCreated
     * creates and attaches a new one when the view is rebuilt.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
    }

    /* opens the urls in browser */
    fun openBrowser(url: String?) {
        // Null or empty URLs are ignored, so an empty entry in a URL list makes its link do
        // nothing when clicked.
        if (url.isNullOrEmpty()) return
        val webUrl = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
        // startActivity throws ActivityNotFoundException if no app can handle the URL; nothing
        // here catches it.
        startActivity(webIntent)
    }

    /**
     * The width is in pixels and is not scaled for screen density.
     */
    inner class HorizontalSpaceItemDecoration(private val horizontalSpaceWidth: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = horizontalSpaceWidth
            outRect.right = horizontalSpaceWidth
        }
    }
}
