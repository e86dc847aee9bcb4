// Stand-in for a type of the stories SDK, whose core no registry here serves: the state of a request.
package com.calbedex.android_sdk.network

enum class RequestStatus { SUCCESS, FAILED, LOADING }
