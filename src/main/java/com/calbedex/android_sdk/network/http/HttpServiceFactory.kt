/*
 * Acts as a no-argument function that builds a new HttpService on every call.
 */
package com.calbedex.android_sdk.network.http

class HttpServiceFactory : () -> HttpService {
    override operator fun invoke(): HttpService {
        return HttpService()
    }

    companion object {
        @JvmField val instance = HttpServiceFactory()
    }
}
