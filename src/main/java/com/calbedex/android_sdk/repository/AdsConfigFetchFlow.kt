/*
 * Runs one ads request for the repository's widget and reports it to a flow collector as Result
 * states. It emits Loading first, then calls the repository's HTTP service with the widget id and
 * the held config, and maps the request status to one more emission.
 */
package com.calbedex.android_sdk.repository

import com.calbedex.android_sdk.db.entity.AdsConfigEntity
import com.calbedex.android_sdk.network.RequestStatus
import com.calbedex.android_sdk.network.model.AdsResponse
import com.calbedex.android_sdk.repository.exceptions.NetworkLoadException

import kotlinx.coroutines.flow.FlowCollector

class AdsConfigFetchFlow(
    private val repository: StoriesRepository,
    private val config: AdsConfigEntity
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Result<AdsResponse>>) {
        flowCollector.emit(Result.Loading())
        val adsResponse = repository.httpService.getAds(repository.widgetId, this.config)
        when (adsResponse.status) {
            RequestStatus.SUCCESS -> {
                // A successful response with null data emits nothing more, so Loading stays the
                // last value the collector saw.
                adsResponse.data?.let {
                    flowCollector.emit(
                        Result.Success(it)
                    )
                }
            }
            RequestStatus.FAILED -> {
                // When the response carries no error, a NetworkLoadException is used so Error
                // always has an exception.
                flowCollector.emit(Result.Error(adsResponse.error ?: NetworkLoadException()))
            }
            RequestStatus.LOADING -> {
                flowCollector.emit(Result.Loading())
            }
        }
    }
}
