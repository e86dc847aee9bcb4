/*
 * Runs the advertisement creation flow. It loads market info once and uses a stored print counter
 * to pick the first fragment in R.id.container. It then acts as the NavigationController that
 * swaps screens in that container. It also adds photos to the shared AdvertisementViewModel's
 * photoListModel, either taken by the camera into a temp file or picked from the gallery, and
 * decodes each with a sample size from getScaleOptions. currentPhotoPath links the two halves of
 * the camera flow: it is set when the temp file is made, kept across recreation, and read when the
 * result arrives.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProviders
import de.dorderia.nwzkompakt.App
import de.dorderia.nwzkompakt.R
import de.dorderia.nwzkompakt.data.api.model.menu.MarketInfoResponse
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.AdvertisementFormFragment
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.form.model.AdvertisementFormEffect
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.preview.AdvertisementPreviewFragment
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.quota.QuotaFragment
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.upload_error.UploadErrorFragment
import de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement.upload_ok.UploadOkFragment
import de.dorderia.nwzkompakt.presentation.util.addFragment
import de.dorderia.nwzkompakt.presentation.util.addFragmentWithBackstack
import de.dorderia.nwzkompakt.presentation.util.addTo
import de.dorderia.nwzkompakt.presentation.util.replaceFragment
import de.dorderia.nwzkompakt.presentation.util.replaceFragmentWithBackstack
import de.dorderia.nwzkompakt.presentation.util.subscribeBy
import de.dorderia.nwzkompakt.util.DateUtils
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class AdvertisementActivity : AppCompatActivity(), NavigationController {

    /**
     * Absolute path of the latest file from createTempImageFile. The camera result carries no
     * image, so this is how the captured file is found. Reading it before any file exists throws,
     * since it is lateinit.
     */
    lateinit var currentPhotoPath: String

    private lateinit var model: AdvertisementViewModel
    private lateinit var compositeSubscription: CompositeSubscription

    /**
     * The launchers are registered while the activity is being constructed, because the Activity
     * Result API needs registration before the activity starts. Cancelled captures are ignored,
     * and decoding errors show up as a toast with the exception message.
     */
    private val resultLauncherCamera = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                Timber.i("onActivityResult: OK")
                handleResultImage(currentPhotoPath)
            } catch (e: Exception) {
                Timber.e(e)
                Toast.makeText(this@AdvertisementActivity, e.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The content URI of the picked image comes back in the result's data.
     */
    private val resultLauncherGallery = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                handleResultImage(result.data!!.data!!)
            } catch (e: Exception) {
                Timber.e(e)
                Toast.makeText(this@AdvertisementActivity, e.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera target path, so a capture that finishes after the activity was
        // recreated still finds its file.
        savedInstanceState?.getString(KEY_CURRENT_PHOTO_PATH)?.let { currentPhotoPath = it }
        setContentView(R.layout.activity_create_advertisement)

        model = ViewModelProviders.of(this).get(AdvertisementViewModel::class.java)
        model.photoListModel.initCache()

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        findViewById<View>(R.id.button_back).setOnClickListener {
            onBackPressed()
        }

        compositeSubscription = CompositeSubscription()

        // No fragment is placed in the container here; market info decides the first screen once
        // it arrives.
        loadInfo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard is needed because the lateinit path stays unset until the first temp file is
        // made.
        if (::currentPhotoPath.isInitialized) {
            outState.putString(KEY_CURRENT_PHOTO_PATH, currentPhotoPath)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes from market info so its result is not delivered to a destroyed activity.
        compositeSubscription.clear()
    }

    fun loadInfo() {
        // Fetched on the io scheduler and delivered on the main one, because handleMarketInfo
        // changes fragments. An error is only logged, so the container then stays empty.
        App.getComponent().dataModule.menuAndLocalAreaUseCase.marketInfo
            .subscribeOn(App.getComponent().threadingModule.ioScheduler)
            .observeOn(App.getComponent().threadingModule.mainScheduler)
            .subscribeBy(
                onError = {
                    Timber.e("Cannot load Market Info")
                },
                onNext = { handleMarketInfo(it) }
            )
            .addTo(compositeSubscription)
    }

    private fun handleMarketInfo(res: MarketInfoResponse) {
        Timber.i("------------- MarketInfoResponse -------------------------------------------------------------------")
        Timber.i("$res")
        model.marketInfo = res
        // After recreation a screen is already restored in the container, and each emission would
        // otherwise add another one on top.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return

        val sharedPreferencesRepository = App.getComponent().dataModule.sharedPreferencesRepository
        // This counter of prints used is compared with res.klaz.ads. Example: with ads 3, a
        // counter of 2 opens the form, while a counter of 3 falls through to the interval check.
        val numberOfPrintsInInterval = sharedPreferencesRepository.getSyncInteger("advertisement_number_of_prints_used")
        Timber.i("numberOfPrintsInInterval: %s", numberOfPrintsInInterval)

        if (numberOfPrintsInInterval < res.klaz.ads) {

            addFragment(R.id.container, AdvertisementFormFragment.newInstance())

        } else {
            val timestampFirstPrintUsed = sharedPreferencesRepository.getLongSynchronously("nwz_advertisement_timestamp_first_print_used")!!
            // Both sides are in the units of DateUtils.getSystemTimeSec. Example with interval
            // 86400: if 90000 has passed since the first print, the counter is reset to 0 and the
            // form opens; if 50000 has passed, QuotaFragment is shown.
            if (DateUtils.getSystemTimeSec() - timestampFirstPrintUsed > res.klaz.interval) {
                sharedPreferencesRepository.putIntegerSynchronously("advertisement_number_of_prints_used", 0)
                addFragment(R.id.container, AdvertisementFormFragment.newInstance())
            } else {
                addFragment(R.id.container, QuotaFragment.newInstance())
            }
        }
    }

    override fun navigateToPreview(effect: AdvertisementFormEffect.NavigateToPreview) {
        // Added through the back-stack helper, so pressing back leaves the preview and shows the
        // form beneath it.
        addFragmentWithBackstack(R.id.container, AdvertisementPreviewFragment.newInstance(effect))
    }

    override fun navigateQuotaToForm() {
        // Replaces the quota screen rather than adding on top of it.
        replaceFragment(R.id.container, AdvertisementFormFragment.newInstance(true))
    }

    override fun navigateToUploadOk() {
        replaceFragment(R.id.container, UploadOkFragment.newInstance())
    }

    override fun navigateToUploadError() {
        // Unlike the success case, this goes through the back-stack helper, so pressing back
        // removes the error screen again.
        replaceFragmentWithBackstack(R.id.container, UploadErrorFragment.newInstance())
    }

    private fun createTempImageFile(): File {
        // The timestamp includes milliseconds, and createTempFile also appends its own unique
        // part, so two quick calls still give distinct files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(Date())
        // App-specific external directory. A failure here is caught by the callers and treated as
        // no file.
        val storageDir: File = getExternalFilesDir(null)!!
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            // Side effect: every call repoints currentPhotoPath, which handleResultImage relies on
            // to read back the rotated copy.
            currentPhotoPath = absolutePath
            Timber.i("currentPhotoPath: $currentPhotoPath")
        }
    }

    fun dispatchTakePictureIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.resolveActivity(packageManager)

        // If the file cannot be created, the camera is not launched; only the log records it.
        val photoFile: File? = try {
            createTempImageFile()
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
        photoFile?.also {
            // The camera app writes through a content URI from FileProvider, whose authority must
            // match the provider registered for this app.
            val photoUri: Uri = FileProvider.getUriForFile(
                this,
                "com.newscope.news.wk.fileprovider",
                it
            )
            // With EXTRA_OUTPUT the camera saves the full-size image to the file and returns no
            // bitmap, which is why the path field is needed.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            resultLauncherCamera.launch(intent)
        }
    }

    fun dispatchGalleryIntent() {
        // Callers should go through checkPermissionsAndDispatchGalleryIntent so that read access
        // is granted first.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        resultLauncherGallery.launch(intent)
    }

    private fun handleResultImage(originalPath: String) {
        // Orientation is read from the original first, because the JPEG written later by
        // Bitmap.compress carries no EXIF tags.
        val orientationString = ExifInterface(originalPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        val photoFile: File? = try {
            // Creating this second file repoints currentPhotoPath, so from here on it names the
            // rotated copy, not the capture.
            createTempImageFile()
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
        if (photoFile != null) {

            // Full-resolution decode so the rotation keeps every pixel. A null decode ends the
            // flow without any message.
            BitmapFactory.decodeFile(originalPath)?.let { originalBitmap ->

                Timber.i("original ImageSize: %s x %s", originalBitmap.width, originalBitmap.height)
                // Only the three plain rotations are handled; mirrored or undefined orientations
                // keep the bitmap unchanged.
                val rotatedBitmap: Bitmap? = when (orientationString) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(originalBitmap, 90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(originalBitmap, 180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(originalBitmap, 270f)
                    else -> originalBitmap
                }
                rotatedBitmap?.let { bitmap ->

                    Timber.i("   rotatedBitmap: %s x %s", bitmap.width, bitmap.height)

                    //save the rotated version to the new temp file
                    writeBitmapToFile(bitmap, photoFile)

                    // Reads the rotated copy back with downsampling, so the photo list gets a
                    // small bitmap while the file keeps full size.
                    val bitmap = BitmapFactory.decodeFile(currentPhotoPath, getScaleOptions(getImageSize(currentPhotoPath)))
                    bitmap?.let {
                        model.photoListModel.addPhoto(currentPhotoPath, bitmap)
                    }
                }
            }
        }
    }

    private fun rotateImage(source: Bitmap, angle: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Filtering smooths the result. For 90 and 270 degrees width and height swap, e.g.
        // 4000x3000 becomes 3000x4000.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    //write the bitmap as JPEG to the given file
    private fun writeBitmapToFile(bitmap: Bitmap, photoFile: File) {
        val out = FileOutputStream(photoFile)
        // Quality 100 keeps JPEG loss minimal at the cost of a larger file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()
    }

    private fun handleResultImage(image: Uri) {
        // Two streams are opened because the bounds pass in getImageSize uses up the first one.
        val options: BitmapFactory.Options = getScaleOptions(getImageSize(image))
        val bitmap: Bitmap? = BitmapFactory.decodeStream(contentResolver.openInputStream(image), null, options)
        bitmap?.let {
            Timber.i("   ImageSize: %s x %s", bitmap.width, bitmap.height)
            model.photoListModel.addPhoto(image, bitmap)
        }
    }

    /**
     * A bounds-only decode fills outWidth and outHeight without allocating any pixels.
     */
    private fun getImageSize(image: Uri): Size {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeStream(contentResolver.openInputStream(image)!!, null, options)
        Timber.i("getImageSize: %s x %s", options.outWidth, options.outHeight)
        return Size(options.outWidth, options.outHeight)
    }

    /**
     * The same bounds-only read for a file path. If the file cannot be decoded, both sides come
     * back as -1.
     */
    private fun getImageSize(path: String): Size {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)
        Timber.i("getImageSize: %s x %s", options.outWidth, options.outHeight)
        return Size(options.outWidth, options.outHeight)
    }

    /**
     * Full-resolution decode with no sample size, unlike the paths that feed the photo list.
     */
    fun getOriginalImage(path: String): Bitmap {
        return BitmapFactory.decodeFile(path)
    }

    fun getOriginalImage(uri: Uri): Bitmap {
        return BitmapFactory.decodeStream(contentResolver.openInputStream(uri))
    }

    private fun getScaleOptions(imageSize: Size): BitmapFactory.Options {
        return BitmapFactory.Options().apply {
            // The smaller of the two ratios is used, so both sides stay at or above 500x375.
            // Example: 4000x3000 gives min(8, 8)=8 and decodes to 500x375. 1200x900 gives 2.
            // Images narrower than 500 give 0, which the decoder treats as 1. Values that are not
            // powers of two are rounded down by the decoder.
            inSampleSize = minOf(
                imageSize.width / 500,
                imageSize.height / 375
            )
        }
    }

    /**
     * Like the end of the camera flow, but without the EXIF rotation step.
     */
    private fun getImageFile(path: String) {
        val bitmap: Bitmap? = BitmapFactory.decodeFile(path, getScaleOptions(getImageSize(path)))
        bitmap?.let {
            Timber.i("   ImageSize: %s x %s", bitmap.width, bitmap.height)
            model.photoListModel.addPhoto(path, bitmap)
        }
    }

    companion object {
        const val REQUEST_CODE_PERMISSION_GALLERY = 89
        private const val KEY_CURRENT_PHOTO_PATH = "current_photo_path"
    }

    /**
     * When this request code is granted, EasyPermissions calls the method again, and this time it
     * opens the gallery.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_GALLERY)
    fun checkPermissionsAndDispatchGalleryIntent() {
        // From Android 13 image reads need READ_MEDIA_IMAGES; below that, READ_EXTERNAL_STORAGE.
        val perms: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (EasyPermissions.hasPermissions(this, *perms)) {
            dispatchGalleryIntent()

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "Zugriff auf die Galerie erlauben", REQUEST_CODE_PERMISSION_GALLERY, *perms)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions run the annotated method after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
