/*
 * Runs an advertisement entry form. View events arrive through event(). Each handler copies the
 * current viewModel into a new immutable state and hands it to the attached view through draw.
 * One-off actions such as navigation, messages or opening the camera go out as effects instead.
 * Categories load on the IO scheduler and are delivered on the main scheduler, with a loading
 * state emitted first; detach cancels that load through the composite subscription. Photos live in
 * the shared AdvertisementViewModel, whose LiveData list is observed only between attach and
 * detach, and all view output is dropped while no view is attached.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form

import android.graphics.Bitmap
import android.util.Patterns

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import de.dorderia.nwzkompakt.component.module.ThreadingModule
import de.dorderia.nwzkompakt.data.api.model.market.Categories
import de.dorderia.nwzkompakt.data.api.model.market.RubricChild
import de.dorderia.nwzkompakt.data.repository.market.MarketCategoriesUseCase
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository
import de.dorderia.nwzkompakt.presentation.mvp.Presenter
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.AdvertisementViewModel
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.AdvertisementFormEffect
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.AdvertisementFormEvent
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.AdvertisementFormViewModel
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.CategoryState
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.ErrorState
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.PriceType
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.ValidationErrorType
import de.dorderia.nwzkompakt.presentation.util.addTo
import de.dorderia.nwzkompakt.presentation.util.subscribeBy

import rx.subscriptions.CompositeSubscription

import timber.log.Timber

/**
 * The lifecycleOwner decides when the photo observer is active; the presenter only adds and
 * removes that observer.
 */
class AdvertisementFormPresenter(
    private val marketCategoriesUseCase: MarketCategoriesUseCase,
    private val threadingModule: ThreadingModule,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val lifecycleOwner: LifecycleOwner,
    private val advertisementViewModel: AdvertisementViewModel
) : Presenter<AdvertisementFormView> {

    /**
     * Null before attach and after detach; every draw and effect is skipped during those times.
     */
    private var view: AdvertisementFormView? = null

    /**
     * Holds the category load so detach can cancel it; clear() leaves the composite usable for a
     * later attach.
     */
    private val compositeSubscription = CompositeSubscription()

    /**
     * Current form state; only updateViewModel reassigns it, so handlers must build their copy
     * from this value to keep earlier changes.
     */
    private var viewModel = initialViewModel()

    /**
     * Kept as a field so that detach can remove the same instance it registered.
     */
    val photoListObserver = Observer<List<Bitmap>> { photoList ->
        Timber.i("Observer: list length ${photoList.size}")
        view?.drawPhotoList(photoList)
    }

    override fun attach(view: AdvertisementFormView) {
        this.view = view
        // Each attach registers the observer once and detach removes it; LiveData also hands its
        // current list to a newly active observer.
        addViewModelObservers()
    }

    override fun detach() {
        // Cancelling first stops an in-flight category load from drawing into the view being
        // released.
        compositeSubscription.clear()
        removeViewModelObservers()
        this.view = null
    }

    private fun addViewModelObservers() {
        advertisementViewModel.photoListModel.photoList.observe(lifecycleOwner, photoListObserver)
    }

    private fun removeViewModelObservers() {
        advertisementViewModel.photoListModel.photoList.removeObserver(photoListObserver)
    }

    fun event(event: AdvertisementFormEvent) {
        // LOGGING:
        Timber.i("--------------------------------------------------------------------------------")
        Timber.i("event: $event")

        when (event) {
            is AdvertisementFormEvent.TermsChecked -> handleTermsChecked(event)
            is AdvertisementFormEvent.ViewCreated -> {
                // A reached quota disables the print option, so the flag is passed inverted.
                view?.printAdvertisementEnabled(!event.isQuotaReached)
                loadUserPresets()
                loadCategories()
            }
            is AdvertisementFormEvent.SubmitClicked -> handleSubmit(event)
            is AdvertisementFormEvent.AddPhotoClicked -> handleTakeAPhoto(event)
            is AdvertisementFormEvent.CategorySelected -> handleCategorySelected(event)
            is AdvertisementFormEvent.PriceTypeSelected -> handlePriceTypeSelected(event)
            is AdvertisementFormEvent.PrintVersionChecked -> handlePrintVersionchecked(event)
            is AdvertisementFormEvent.DescriptionChanged -> handleDescriptionChanged(event)
            is AdvertisementFormEvent.PhotoMoved -> handlePhotoMoved(event)
            is AdvertisementFormEvent.PhotoDeleted -> handlePhotoDeleted(event)
        }
    }

    private fun loadUserPresets() {
        // Each read passes an empty default, so the presets effect carries strings even for a user
        // with nothing stored.
        val email = sharedPreferencesRepository.getStringSynchronously("nwz.user.email", "")
        val zip = sharedPreferencesRepository.getStringSynchronously("nwz.user.zipcode", "")
        val city = sharedPreferencesRepository.getStringSynchronously("nwz.user.city", "")
        emitViewEffect(AdvertisementFormEffect.SetUserPresets(email, zip, city))
    }

    private fun updateViewModel(viewModel: AdvertisementFormViewModel) {
        // LOGGING
        Timber.i("--------------------------------------------------------------------------------")
        Timber.i("viewModel: $viewModel")

        this.viewModel = viewModel
        // The state is stored even without a view, so later events still build on it; only the
        // drawing is skipped.
        view?.draw(viewModel)
    }

    private fun emitViewEffect(effect: AdvertisementFormEffect) {
        // LOGGING
        Timber.i("--------------------------------------------------------------------------------")
        Timber.i("effect: $effect")

        view?.handleEffect(effect)
    }

    private fun handlePhotoMoved(event: AdvertisementFormEvent.PhotoMoved) {
        // Photo order lives in the shared model; the change reaches the view through
        // photoListObserver, not through draw.
        advertisementViewModel.photoListModel.swapKeys(event.sourcePosition, event.targetPosition)
    }

    private fun handlePhotoDeleted(event: AdvertisementFormEvent.PhotoDeleted) {
        advertisementViewModel.photoListModel.deleteItem(event.index)
    }

    private fun handleDescriptionChanged(event: AdvertisementFormEvent.DescriptionChanged) {
        // The count comes from the event, so the counter follows the view's current text rather
        // than stored state.
        val vm = updateDescriptionCharLimit(event.descriptionCharCount)
        updateViewModel(vm)

    }

    private fun handlePrintVersionchecked(event: AdvertisementFormEvent.PrintVersionChecked) {
        // The counter is refreshed first and printEnabled is set on that copy, so both changes go
        // out in one draw.
        with(updateDescriptionCharLimit(event.descriptionCharCount)) {
            updateViewModel(copy(printEnabled = event.printVersionChecked))
        }
    }

    private fun updateDescriptionCharLimit(descriptionCharCount: Int): AdvertisementFormViewModel {
        val descriptionCharLimit = resolveDescriptionLimit(descriptionCharCount)
        return viewModel.copy(descriptionCharsLeft = descriptionCharLimit)
    }

    /**
     * Example: 280 characters gives 300 - 280 = 20; a count above 300 gives a negative number,
     * since nothing clamps it.
     */
    private fun resolveDescriptionLimit(descriptionCharCount: Int) =
        "noch ${DESCRIPTION_LIMIT - descriptionCharCount} Zeichen"

    private fun handleSubmit(event: AdvertisementFormEvent.SubmitClicked) {

            // Validation reads the event's raw fields; any error takes the else branch and no
            // navigation happens.
            val validationErrors = findValidationErrors(event)

            if(validationErrors.isEmpty()) {

                    // These forced unwraps hold only where validation rejects null or blank;
                    // parentCategory is rejected by validation when null or the placeholder text.
                    val title: String = event.title!!
                    val description: String = event.description!!
                    val addressPlz: String = event.addressPLZ!!
                    val addressCity: String = event.addressOrt!!
                    val email: String = event.email!!

                    val parentCategory: String = event.parentCategory!!
                    val category: String = event.category!!
                    // Looks up the id among the subcategories of the main category selected in the
                    // stored state, matching by title.
                    val categoryId = getCategoryId(viewModel.originalCategories!!, viewModel.categoriesState, event.category)
                    val priceType = event.priceType
                    // no price is sent when the price type is "no price"
                    val price = if (event.priceType!!.contentEquals(PriceType.NO_PRICE.label)) "" else event.price
                    val images = viewModel.images
                    // Print is requested only when the quota is not reached and the stored state
                    // has print enabled.
                    val printEnabled = !event.isQuotaReached && viewModel.printEnabled

                    emitViewEffect(
                            AdvertisementFormEffect.NavigateToPreview(
                                    title, description,
                                    email, addressPlz, addressCity,
                                    parentCategory, category,
                                    categoryId,
                                    price, priceType,
                                    images, printEnabled
                            ))
            } else {
                // Replaces any earlier error state with the full list of failures, so every
                // invalid field can be marked at once.
                val vm = viewModel.copy(errorState =  ErrorState.Validation(validationErrors))
                updateViewModel(vm)
            }

    }

    /**
     * Searches only the first top-level data entry; returns an empty string when no subcategory
     * title equals category, including when category is null.
     */
    private fun getCategoryId(categories: Categories, categoryState: CategoryState, category: String?): String {
        for (child in categories.data[0].rubricChilds[categoryState.selectedCategoryIndex].rubricChilds) {
            if (child.rubricTitle.equals(category)) {
                return child.rubricId
            }
        }
        return ""
    }

    /**
     * Emits a navigation effect built from literal values, taking only images and the print flag
     * from the stored state.
     */
    fun testPreview() {
        emitViewEffect(
            AdvertisementFormEffect.NavigateToPreview(
                "Test-Möbel",
                "Eine ausführliche Beschreibung",
                "test@shop.example",
                "12345",
                "Berlin",
                "Bauen, Wohnen, Haus und Garten",
                "Antiquitäten und Raritäten",
                "3032",
                "25",
                PriceType.HARD_PRICE.label,
                viewModel.images,
                printEnabled = viewModel.printEnabled
            )
        )
    }

    private fun handleTakeAPhoto(event: AdvertisementFormEvent.AddPhotoClicked) {
        // The limit is owned by the shared photo model; at the limit a message effect is sent
        // instead of opening the camera.
        if (advertisementViewModel.photoListModel.hasMaxSizeReached()) {
            emitViewEffect(AdvertisementFormEffect.ShowMessage("Maximale Anzahl an Bildern erreicht"))
            return
        }

        emitViewEffect(AdvertisementFormEffect.OpenCameraApp())
    }

    /**
     * startWith makes the first emission a loading state with any error cleared, built from the
     * state at call time. The mapped result or an error state follows, and both go through
     * updateViewModel on the main scheduler.
     */
    private fun loadCategories() {
        // load categories
        marketCategoriesUseCase
            .getCategories()
            .map(this::mapCategoriesToViewModel)
            .startWith(viewModel.copy(errorState = ErrorState.NoError, loading = true))
            .subscribeOn(threadingModule.ioScheduler)
            .observeOn(threadingModule.mainScheduler)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    updateViewModel(viewModel.copy(errorState = ErrorState.General("Da hat etwas nicht geklappt"), loading = false))
                },
                onNext = {
                    updateViewModel(it)
                })
            .addTo(compositeSubscription)
    }

    private fun handleTermsChecked(event: AdvertisementFormEvent.TermsChecked) {
        // submit is only enabled when both checkboxes are checked
        if (event.dataTermsChecked && event.generalTermsChecked) {
            updateViewModel(viewModel.copy(submitEnabled = true))
        } else {
            updateViewModel(viewModel.copy(submitEnabled = false))
        }
    }

    private fun handleCategorySelected(event: AdvertisementFormEvent.CategorySelected) {
        Timber.i("handleCategorySelected")
        // Only the main index changes; selectedSubCategoryIndex is left as it was.
        val categoryState = viewModel.categoriesState.copy(selectedCategoryIndex = event.index)
        val vm = viewModel.copy(categoriesState = categoryState)
        updateViewModel(vm)
    }

    private fun handlePriceTypeSelected(event: AdvertisementFormEvent.PriceTypeSelected) {
        Timber.i("handlePriceTypeSelected")

        // The index refers to priceTypes and must lie within it; picking the no-price label
        // disables the amount input.
        if(viewModel.priceTypes[event.index].contentEquals(PriceType.NO_PRICE.label)) {
            updateViewModel(viewModel.copy(priceAmountEnabled = false))
        } else {
            updateViewModel(viewModel.copy(priceAmountEnabled = true))
        }
    }

    companion object {
        /**
         * Bound for the description counter and, when print is enabled, for the description length
         * check.
         */
        const val DESCRIPTION_LIMIT = 300
    }

    /**
     * Collects every failed rule instead of stopping at the first one; an empty list is what lets
     * submit proceed.
     */
    private fun findValidationErrors(event: AdvertisementFormEvent.SubmitClicked): List<ValidationErrorType> {
        val errors = mutableListOf<ValidationErrorType>()

        if(event.parentCategory == null || event.parentCategory.equals("BITTE KATEGORIE WÄHLEN")) {
            errors.add(ValidationErrorType.CategorySpinnerError(""))
        }

        // For a null category this comparison is false; the blank check further down reports that
        // case.
        if(event.category.equals("BITTE UNTERKATEGORIE WÄHLEN")) {
            errors.add(ValidationErrorType.SubCategorySpinnerError(""))
        }

        if(event.title.isNullOrBlank()) {
            errors.add(ValidationErrorType.TitleValidationError("Überschrift darf nicht leer sein"))
        }

        if(event.description.isNullOrBlank()) {
            errors.add(ValidationErrorType.DescriptionValidationError("Beschreibung darf nicht leer sein"))
        }

        // Beschreibung vs zeitung nicht mehr als 300 Zeichen
        if(viewModel.printEnabled && (DESCRIPTION_LIMIT < (event.description?.length ?: 0))) {
            errors.add(ValidationErrorType.DescriptionValidationError("Beschreibung ist zu lang"))
        }

        if(!isValidEmail(event.email)) {
            errors.add(ValidationErrorType.EmailValidationError("Email ist ungültig"))
        }

        if(event.addressPLZ.isNullOrBlank()) {
            errors.add(ValidationErrorType.AddressValidationError("Kontakt darf nicht leer sein"))
        }

        // After isNullOrBlank, contains runs on a non-null category; an exact placeholder match
        // therefore adds this error as well as the spinner error above.
        if(event.category.isNullOrBlank() || event.category.contains(other = "BITTE UNTERKATEGORIE WÄHLEN")) {
            errors.add(ValidationErrorType.CategoryValidationError("Kategorie darf nicht leer sein"))
        }

        // Price is optional, so only a non-blank value is checked. Example: "12.50", "-3" and ".5"
        // pass, while "12," and "1.2.3" fail.
        if(!event.price.isNullOrBlank() && !isValidPrice(event.price.toString())) {
            errors.add(ValidationErrorType.PriceValidationError("Preis ist nicht gültig"))
        }

        return errors
    }

    private fun initialViewModel(): AdvertisementFormViewModel {

        // categorySpinners
        val categoriesState = CategoryState()
        // handlePriceTypeSelected indexes into this list, and the no-price choice is detected by
        // comparing its label.
        val priceTypes = listOf(PriceType.HARD_PRICE.label,
                    PriceType.SOFT_PRICE.label,
                    PriceType.NO_PRICE.label)
        // Starts with no categories loaded, submit disabled until both terms are checked, and the
        // full 300-character counter.
        return AdvertisementFormViewModel(
            originalCategories = null,
            categoriesState = categoriesState,
            priceTypes = priceTypes,
            priceAmountEnabled = true,
            submitEnabled = false,
            loading = false,
            descriptionCharsLeft = resolveDescriptionLimit(0),
            errorState = ErrorState.NoError,
            printEnabled = false,
            images = emptyList()
        )
    }

    /**
     * Copies the current state, so submitEnabled, printEnabled and other fields set before the
     * response arrives are kept.
     */
    private fun mapCategoriesToViewModel(categories: Categories): AdvertisementFormViewModel {
        val categoryState = mapToCategoryState(categories)
        return viewModel.copy(
            originalCategories = categories,
            categoriesState = categoryState,
            errorState = ErrorState.NoError,
            loading = false
            )
    }

    private fun mapToCategoryState(categories: Categories): CategoryState {
        // Only the first data entry is used; first() throws on an empty list, and map routes that
        // exception to onError in loadCategories.
        val topMainCategories = categories.data.first().rubricChilds
        val mainSpinnerContent = topMainCategories.map(RubricChild::rubricTitle)
        // Subcategory lists are keyed by the position of their main category, matching
        // selectedCategoryIndex. Example: main titles [A, B] give {0 to A's children, 1 to B's
        // children}.
        val subSpinnerContent = topMainCategories.mapIndexed { index, rubricChild ->
            index to rubricChild.rubricChilds.map { it.rubricTitle }
        }.toMap()
        // Index -1 lies outside the main list, so no main category is selected right after a load.
        return CategoryState(
                categories = mainSpinnerContent,
                selectedCategoryIndex = -1,
                subCategories = subSpinnerContent,
                selectedSubCategoryIndex = 0
        )
    }

    fun isValidEmail(target: String?): Boolean {
        // Null or blank input is rejected before the platform email pattern, which must match the
        // whole string.
        return if (target.isNullOrBlank()) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    fun isValidPrice(target: String): Boolean {
        return target.matches(Regex("[-+]?[0-9]*\\.?[0-9]+"))
    }
}
