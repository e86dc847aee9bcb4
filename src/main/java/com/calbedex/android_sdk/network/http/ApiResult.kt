/*
 * Holds one request outcome: Success carries data with SUCCESS status, Error carries the exception
 * with FAILED, leaving the other field null.
 */
package com.calbedex.android_sdk.network.http

import com.calbedex.android_sdk.network.RequestStatus

open class ApiResult<T>(
    var data: T? = null,
    var error: Exception? = null,
    var status: RequestStatus
) {

    class Success<T>(data: T?) : ApiResult<T>(data, null, RequestStatus.SUCCESS)
    class Error<T>(error: Exception?) : ApiResult<T>(null, error, RequestStatus.FAILED)

}
