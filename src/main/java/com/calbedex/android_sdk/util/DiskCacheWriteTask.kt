/*
 * Copies an input stream into the SDK's disk cache directory and returns the written file, or null
 * after logging an IOException through CrashReportManager.
 */
package com.calbedex.android_sdk.util

import com.calbedex.android_sdk.CalbedexMe
import com.calbedex.android_sdk.helpers.CrashReportManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

internal class DiskCacheWriteTask(
    private val key: String,
    private val extension: String,
    private val loader: CalbedexMeImageLoader,
    private val stream: InputStream
) {

    suspend fun execute(): File? {
        // The file name is the key's hashCode in decimal plus the extension, so a hash of -42 with
        // ".gif" gives "-42.gif".
        val fileName = StringBuilder(key.hashCode().toString())
            .append(extension)
            .toString()
        val dir = CalbedexMe.instance.diskCacheDirectory
        val file = File(dir, fileName)
        return try {
            file.parentFile?.mkdirs()
            // Only the output stream is closed here, so the caller still owns the input stream and
            // must close it.
            FileOutputStream(file).use { out -> stream.copyTo(out) }
            file
        } catch (e: IOException) {
            CrashReportManager().logException("${loader.logTag} - cacheFileToDisk", e, null)
            null
        }
    }
}
