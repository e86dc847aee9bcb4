/*
 * Singleton function object; each invocation builds a new CalbedexMeImageLoader.
 */
package com.calbedex.android_sdk.util

internal object CalbedexMeImageLoaderFactory: () -> CalbedexMeImageLoader {
    override fun invoke(): CalbedexMeImageLoader {
        return CalbedexMeImageLoader()
    }
}
