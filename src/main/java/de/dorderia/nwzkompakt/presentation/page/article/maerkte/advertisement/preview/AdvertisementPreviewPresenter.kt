/*
 * Runs the advertisement preview screen: on ViewCreated it builds a display model from the form
 * fields and draws it, and on submit it uploads the chosen photos and then sends the order. Photos
 * are JPEG-compressed and Base64-encoded one at a time, and each upload starts only after the
 * previous one succeeded, so the returned URLs are collected in key order. When all uploads are
 * done, or at once when there are no photos, the stored preview model, user data from shared
 * preferences and the URLs are packed into a SendOrderBody and sent. Network calls run on the io
 * scheduler and report on the main scheduler, and their subscriptions are held in a
 * CompositeSubscription that detach clears.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.preview

import android.graphics.Bitmap
import android.util.Base64

import androidx.lifecycle.LifecycleOwner

import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.component.module.ThreadingModule
import de.dorderia.nwzkompakt.data.api.model.market.MainImages
import de.dorderia.nwzkompakt.data.api.model.market.SendOrderBody
import de.dorderia.nwzkompakt.data.api.model.market.StructuralData
import de.dorderia.nwzkompakt.data.api.model.market.Text
import de.dorderia.nwzkompakt.data.api.model.market.User
import de.dorderia.nwzkompakt.data.api.model.market.structuralImages
import de.dorderia.nwzkompakt.data.repository.market.MarketCategoriesUseCase
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository
import de.dorderia.nwzkompakt.presentation.mvp.Presenter
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.AdvertisementViewModel
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.PriceType
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.preview.model.AdvertisementPreviewEvent
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.preview.model.AdvertisementPreviewViewModel
import de.dorderia.nwzkompakt.presentation.util.addTo
import de.dorderia.nwzkompakt.presentation.util.subscribeBy
import de.dorderia.nwzkompakt.util.DateUtils

import java.io.ByteArrayOutputStream

import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class AdvertisementPreviewPresenter(
    private val marketCategoriesUseCase: MarketCategoriesUseCase,
    private val threadingModule: ThreadingModule,
    private val sharedPreferencesRepository : SharedPreferencesRepository,
    private val viewLifecycleOwner: LifecycleOwner,
    private val advertisementViewModel: AdvertisementViewModel
) : Presenter<AdvertisementPreviewView> {

    /**
     * Null before attach and after detach, so every view?. call in a late callback does nothing.
     */
    private var view: AdvertisementPreviewView? = null
    /**
     * Recreated on each attach; attach must run before detach or before any upload, since both
     * touch this lateinit field.
     */
    private lateinit var compositeSubscription: CompositeSubscription

    /**
     * Set only through updateViewModel on ViewCreated; submitOrder reads it, so a submit before
     * ViewCreated throws an uninitialized-property error.
     */
    private lateinit var viewModel: AdvertisementPreviewViewModel

    override fun attach(view: AdvertisementPreviewView) {
        this.view = view
        this.compositeSubscription = CompositeSubscription()
    }

    fun event(event: AdvertisementPreviewEvent) {
        when (event) {
            is AdvertisementPreviewEvent.ViewCreated -> handleViewCreated(event)
            is AdvertisementPreviewEvent.PhotoPreviewArrowScroll -> view?.photoPreviewArrowScroll(event.direction)
            is AdvertisementPreviewEvent.SubmitClicked -> {
                // The loading screen is shown first because the bitmap compression in uploadImages
                // runs on the calling thread before any network work starts.
                view?.showLoadingScreen()
                encodeImagesAndUpload()
            }
            is AdvertisementPreviewEvent.BackClicked -> view?.navigateBack()
        }
    }

    private fun handleViewCreated(event : AdvertisementPreviewEvent.ViewCreated) {
        view?.enablePrintInfo(event.isPrintEnabled)
        // The photo list value may be null, in which case orEmpty draws an empty list.
        view?.drawPhotoList(advertisementViewModel.photoListModel.photoList.value.orEmpty())
        // The category is shown as a single line, e.g. parent "Fahrzeuge" and category "Fahrräder"
        // give "Kategorie: Fahrzeuge - Fahrräder".
        updateViewModel(
            AdvertisementPreviewViewModel(
                title = event.title,
                email = event.email,
                description = event.description,
                addressPLZ = event.addressPLZ,
                addressOrt = event.addressOrt,
                category = "Kategorie: ${event.parentCategory} - ${event.category}",
                categoryId = event.categoryId,
                price = formatPrice(event.price),
                priceType = event.priceType,
                priceInfo =  priceInfo(event),
                images = event.images,
                isPrintEnabled = event.isPrintEnabled
            )
        )
    }

    /**
     * Switches to a decimal comma for display, e.g. "12.50" becomes "12,50"; the result is also
     * what gets sent as the order price.
     */
    private fun formatPrice(price: String) ="${price.replace('.',',')}"

    /**
     * With the no-price label the line reads "Preis: " plus that label; otherwise e.g. price
     * "12.5" gives "Preis: 12,5€ " followed by the price type.
     */
    private fun priceInfo(event: AdvertisementPreviewEvent.ViewCreated) =
        if (event.priceType == PriceType.NO_PRICE.label) "Preis: ${PriceType.NO_PRICE.label}" else
            "Preis: ${formatPrice(event.price)}€ ${event.priceType}"

    private fun updateViewModel(viewModel: AdvertisementPreviewViewModel) {
        Timber.i("viewModel: $viewModel")
        this.viewModel = viewModel
        view?.draw(viewModel)
    }

    override fun detach() {
        compositeSubscription.clear()
        view = null
    }

    private fun encodeImagesAndUpload() {
        Timber.i("encodeImagesAndUpload")
        val keys = advertisementViewModel.photoListModel.getAllKeys()
        // With no photos the upload chain is skipped and the order is sent with no image URLs.
        if (keys.isEmpty()) submitOrder(listOf())
        else uploadImages(keys, 0, mutableListOf())
    }

    // Uploads the images one after another, then submits the order with all returned URLs
    private fun uploadImages(keys: List<String>, index: Int, returnedImageUrls: MutableList<String>) {

        val listModel = advertisementViewModel.photoListModel
        val key = listModel.getImageKey(index)
        Timber.i("key %s: %s", index, key)
        // The view must still be attached here; the full-size bitmap comes from the view, not from
        // the preview list.
        val originalBitmap = view?.getOriginalBitmap(key, listModel)!!
        Timber.i("encodeImageAndUpload - bitmap: %s x %s", originalBitmap.width, originalBitmap.height)

        val encodedImage = compressAndEncodeToString(originalBitmap)

        // Only the upload itself runs on the io scheduler; the compression above has already
        // happened on the current thread.
        val subscription = marketCategoriesUseCase.uploadImage(encodedImage)
            .subscribeOn(threadingModule.ioScheduler)
            .observeOn(threadingModule.mainScheduler)
            .subscribeBy(
                onError = {
                    Timber.e("uploadImages(): %s", it.toString())
                    view?.displayMessage("Fehler bei uploadImages: $it")
                    view?.navigateToUploadError()
                },
                onNext = { response ->
                    if (response.success) {
                        Timber.i("uploadImages(): onNext Uploaded Image URL: %s", response.url)
                        // A successful response is expected to carry a URL; the shared list grows
                        // by one per finished upload.
                        returnedImageUrls.add(response.url!!)

                        // With three keys, indices 0 and 1 start the next upload and index 2
                        // submits the order.
                        if (index < keys.size - 1) {
                            Timber.i("uploadImages(): onNext Uploaded Next Image, index: %s", index + 1)
                            uploadImages(keys, index + 1, returnedImageUrls)
                        } else {
                            Timber.i("uploadImages(): onNext Uploaded last Image, submit Order")
                            submitOrder(returnedImageUrls)
                        }

                    } else {
                        // An unsuccessful response ends the chain: no further photos are uploaded
                        // and no order is sent.
                        Timber.w("uploadImages(): %s", response.toString())
                        view?.displayMessage("Fehler bei uploadImages: $response")
                        view?.navigateToUploadError()
                    }
                }
            )
        // Adding the subscription lets detach cancel an upload in flight, which also stops the
        // chain.
        subscription.addTo(compositeSubscription)
    }

    private fun compressAndEncodeToString(bitmap: Bitmap): String {
        Timber.i("compressAndEncodeToString - dimensions: %s x %s", bitmap.width ,bitmap.height )
        val quality = 80
        // Quality steps are 80, then 50, then 30; whatever the last step yields is sent, even if
        // it is still over the limit.
        var bytes = compress(bitmap, quality)
        // Lower the JPEG quality step by step while the image exceeds 5 MB
        if (bytes.size > 5242880) bytes = compress(bitmap, 50)
        if (bytes.size > 5242880) bytes = compress(bitmap, 30) // last resort

        // Base64 adds about a third, so a 5 MB JPEG becomes roughly 6.7 MB of text; DEFAULT also
        // inserts line breaks.
        val base64: String = Base64.encodeToString(bytes, Base64.DEFAULT)
        return base64
    }

    private fun compress (bitmap: Bitmap,  quality : Int): ByteArray {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        val bytes = baos.toByteArray()
        Timber.i("compressAndEncodeToString - bytes (%s): %s", quality, bytes.size)
        return bytes
    }

    private fun submitOrder(imageUrls: List<String>) {
        Timber.i("submitOrder(): urls: %s", imageUrls.toString())
        // The first URL is sent twice: as the main image and as the first structural image.
        val mainImages = MainImages(if (imageUrls.isNotEmpty()) imageUrls[0] else null)

        // Returns null for positions past the end, so two URLs fill slots 0 and 1 and leave slots
        // 2 to 8 null.
        fun image(index : Int) =  if(imageUrls.size > index) imageUrls[index] else null

        // Only the first nine URLs are sent; any beyond index 8 are dropped.
        val structuralImages: structuralImages = structuralImages(image(0),
            image(1),
            image(2),
            image(3),
            image(4),
            image(5),
            image(6),
            image(7),
            image(8)
        )

        val structuralData = StructuralData(
            city = viewModel.addressOrt,
            description = viewModel.description,
            email = viewModel.email,
            price = viewModel.price,
            price_option = getPriceOption(viewModel.priceType),
            title = viewModel.title,
            zipcode = viewModel.addressPLZ,
            images = structuralImages
        )

        val submitText = createSubmitText(viewModel)

        val text = Text(
            text = submitText,
            title = viewModel.title
        )
        // First name and gp are asserted non-null below, so they must already be stored; last name
        // falls back to an empty string.
        val firstName = sharedPreferencesRepository.getStringSynchronously("nwz.user.first.name")
        val lastName = sharedPreferencesRepository.getStringSynchronously("nwz.user.last.name", "")
        val gp = sharedPreferencesRepository.getStringSynchronously("nwz.user.gp")


        val user = User(
            email = viewModel.email,
            firstname = firstName!!,
            gpId = gp!!,
            lastname = lastName!!
        )

        // The gp value serves both as member id and as the user's gpId, and categoryId must be
        // numeric text for toInt.
        val sendOrderBody = SendOrderBody(
            mainImages = mainImages,
            memberid = gp,
            print = viewModel.isPrintEnabled,
            rubric = viewModel.categoryId.toInt(),
            structuralData = structuralData,
            text = text,
            user = user
        )
        Timber.i("sendOrderBody: \n%s",sendOrderBody)
        sendOrder(sendOrderBody)
    }

    /**
     * Uses the already comma-formatted price, e.g. "Fahrrad, 12,50€ " followed by the price type;
     * the no-price case repeats only the label.
     */
    private fun createSubmitText(vm: AdvertisementPreviewViewModel) =
        if (vm.priceType == PriceType.NO_PRICE.label) "${vm.description}, ${vm.priceType}"
        else "${vm.description}, ${vm.price}€ ${vm.priceType}"


    /**
     * Any label other than the no-price and soft-price labels, including an empty one, is sent as
     * the hard-price option.
     */
    private fun getPriceOption(priceType: String) =
        when (priceType) {
            PriceType.NO_PRICE.label-> PriceType.NO_PRICE.apiPriceOption
            PriceType.SOFT_PRICE.label-> PriceType.SOFT_PRICE.apiPriceOption
            else-> PriceType.HARD_PRICE.apiPriceOption
        }

    private fun sendOrder(sendOrderBody: SendOrderBody) {
        Timber.i("sendOrder()")
        val subscription = marketCategoriesUseCase.sendOrder(sendOrderBody)
            .subscribeOn(threadingModule.ioScheduler)
            .observeOn(threadingModule.mainScheduler)
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    view?.displayMessage("Fehler bei sendOrder: $it")
                    view?.navigateToUploadError()
                },
                onNext = { response ->
                    if (response.success) {
                        Timber.i("sendOrder(): Order Sent %s", response)
                        // The print counter is updated before leaving the screen and only after
                        // the server confirmed the order.
                        maybeCountPrintOrder(sendOrderBody.print)
                        view?.navigateToUploadOk()
                    } else {
                        Timber.w("sendOrder(): %s", response.toString())
                        view?.displayMessage("Fehler bei sendOrder: $response")
                        view?.navigateToUploadError()
                    }
                }
            )
        subscription.addTo(compositeSubscription)
    }

    // Counts sent print orders and remembers when the first one was sent
    private fun maybeCountPrintOrder(print: Boolean) {
        if (print) {
            val sharedPreferencesRepository = App.getComponent().dataModule.sharedPreferencesRepository
            // Reads the stored count and adds one, e.g. a stored 0 becomes 1.
            val newNumberOfPrintsInInterval = sharedPreferencesRepository.getSyncInteger("advertisement_number_of_prints_used") + 1
            Timber.i("new numberOfPrintsInInterval: %s",newNumberOfPrintsInInterval)
            sharedPreferencesRepository.putIntegerSynchronously("advertisement_number_of_prints_used",newNumberOfPrintsInInterval)
            // The timestamp, in seconds, is written only when the count reaches 1, so later orders
            // keep the time of the first counted print.
            if (newNumberOfPrintsInInterval == 1) sharedPreferencesRepository.putLongSynchronously("nwz_advertisement_timestamp_first_print_used", DateUtils.getSystemTimeSec())
        }
    }

    private fun submitTestOrder(){
        Timber.i("submitTestOrder")
        val mainImages = MainImages(
            mainImage = "https://uploads.example/data/tmp_api_uploads/86f272693e0b580a002d53b64676bc2a_LH_16.jpg"
        )

        val structuralImages = structuralImages(
            apiImage1 = "https://uploads.example/data/tmp_api_uploads/86f272693e0b580a002d53b64676bc2a_LH_16.jpg",
            apiImage2 = "https://uploads.example/data/tmp_api_uploads/d366015a66d9b51cd8fd13187a7377d4_LH_16.jpg"
        )

        val structuralData = StructuralData(
            city = "Berlin",
            description = "Verkaufe neues iPhon10",
            email = "tester@mail.example",
            price = "600",
            price_option = "api-price-option-1",
            title = "iPhone 10",
            zipcode = "12161",
            images = structuralImages
        )

        val text = Text(
            text = "Verkaufe neues iPhon10, 600€, ${PriceType.HARD_PRICE.label}",
            title = "iPhone 10"
        )

        val user = User(
            email = "tester@mail.example",
            firstname = "",
            gpId = "0001970056",
            lastname = "sampleuser2"
        )

        val sendOrderBody = SendOrderBody(
            mainImages = mainImages,
            memberid = "0001970056",
            print = false,
            rubric = 3032,
            structuralData = structuralData,
            text = text,
            user = user
        )
        sendOrder(sendOrderBody)
    }

}
