/*
 * Holds the photos picked for an advertisement, each under a key made from its source and a
 * creation timestamp. Bitmaps live in an LruCache, while a separate key list sets their display
 * order and a map records whether each came from a file path or a content Uri, so the full-size
 * image can be reloaded. Every add, delete or swap rebuilds the bitmap list in key order and
 * publishes it through photoList. One of the initCache methods must run before any other call,
 * because the cache is lateinit.
 */
package de.dorderia.nwzkompakt.presentation.page.article.maerkte.advertisement

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import timber.log.Timber

class PhotoListModel() {

    /**
     * Setting value on this MutableLiveData must happen on the main thread, so every mutating
     * method here is meant for that thread.
     */
    var photoList = MutableLiveData<List<Bitmap>>()
    private lateinit var imageCache: LruCache<String, Bitmap>
    /**
     * Defines display order; buildPhotoList, getImageKey and swapKeys all index into this list,
     * not into the cache.
     */
    private val imageCacheOrder: MutableList<String> = mutableListOf()
    private val imageAccessMap: HashMap<String, AccessMethod> = hashMapOf()

    init {
        Timber.i("PhotoListModel Initializer block")
    }

    fun addPhoto(path: String, bitmap: Bitmap) {

        // The millisecond suffix lets the same path be added twice under distinct keys.
        val timestamp = SimpleDateFormat("-yyyyMMdd_HHmmss_SSS").format(Date())
        val key = path + timestamp

        Timber.i("addPhoto $path (key: $key)")

        addBitmapToCache(key, bitmap)
        imageAccessMap[key] = PhotoListModel.AccessMethod.PATH(path)

        photoList.value = buildPhotoList()
    }

    fun addPhoto(uri: Uri, bitmap: Bitmap) {
        val timestamp = SimpleDateFormat("-yyyyMMdd_HHmmss_SSS").format(Date())
        val key = uri.toString() + timestamp
        Timber.i("addPhoto $key")

        addBitmapToCache(key, bitmap)
        imageAccessMap[key] = PhotoListModel.AccessMethod.URI(uri)

        photoList.value = buildPhotoList()
    }

    /**
     * index is a position in imageCacheOrder; an out-of-range value throws before anything is
     * removed.
     */
    fun deleteItem(index: Int) {
        val imageKey = getImageKey(index)

        // Remove from the key order list
        imageCacheOrder.remove(imageKey)

        imageAccessMap.remove(imageKey)

        imageCache.remove(imageKey)
        photoList.value = buildPhotoList()
    }

    fun hasMaxSizeReached(): Boolean {
        Timber.i("size: %s / maxSize: %s", imageCache.size(), imageCache.maxSize())
        // With the default LruCache sizeOf of 1 per entry, this is true once nine photos are
        // stored.
        return imageCache.size() >= imageCache.maxSize()
    }

    fun buildPhotoList(): List<Bitmap> {
        val list = mutableListOf<Bitmap>()
        for (key in getAllKeys()) {
            list.add(getBitmapFromCache(key))
        }
        return list
    }

    fun initCache() {
        // Half of the available memory in kb, only logged
        val cacheSize: Int = ((Runtime.getRuntime().maxMemory() / 1024).toInt()) / 2
        Timber.i("cacheSize: $cacheSize kb")

        // fixed max size (maximum number of images)
        imageCache = LruCache(9)
    }

    fun initCache(resources: Resources) {
        // Half of the available memory in kb, only logged
        val cacheSize: Int = ((Runtime.getRuntime().maxMemory() / 1024).toInt()) / 2
        Timber.i("cacheSize: $cacheSize kb")

        // Set the maxSize
        imageCache = LruCache(9)
    }

    /**
     * An unknown key gives null; otherwise the stored path or Uri is handed back to
     * AdvertisementActivity to reload the image at full size.
     */
    fun getOriginalBitmap(key: String, activity: Activity): Bitmap? {
        val accessMethod = imageAccessMap[key]
        return if (accessMethod is PhotoListModel.AccessMethod.PATH) {
            (activity as AdvertisementActivity).getOriginalImage(accessMethod.path)
        } else if (accessMethod is PhotoListModel.AccessMethod.URI) {
            (activity as AdvertisementActivity).getOriginalImage(accessMethod.uri)
        } else {
            null
        }
    }

    fun addBitmapToCache(key: String, bitmap: Bitmap) {
        Timber.i(
            "addBitmapToCache - key: %s , bitmap: %s x %s",
            key,
            bitmap.width,
            bitmap.height
        )
        Timber.i(
            "current cache size before : ${imageCache.size()} / ${imageCache.maxSize()}"
        )
        imageCache.put(key, bitmap)
        Timber.i(
            "current cache size after  : ${imageCache.size()} / ${imageCache.maxSize()}"
        )
        imageCacheOrder.add(key)
    }

    fun getBitmapFromCache(key: String): Bitmap {
        return imageCache[key]
    }

    fun getImageKey(pos: Int): String {
        return imageCacheOrder[pos]
    }

    /**
     * Returns the live order list itself, so changes by a caller alter display order.
     */
    fun getAllKeys(): MutableList<String> {
        return imageCacheOrder
    }

    /**
     * Only the order changes; the cache and access map stay keyed the same.
     */
    fun swapKeys(fromPosition: Int, toPosition: Int) {
        Collections.swap(imageCacheOrder, fromPosition, toPosition)

        Timber.i("imageCacheOrder: $imageCacheOrder")

        photoList.value = buildPhotoList()
    }

    fun addPhoto(context: Context) {
    }

    sealed class AccessMethod {
        data class PATH(var path: String) : AccessMethod()
        data class URI(val uri: Uri) : AccessMethod()
    }

}
