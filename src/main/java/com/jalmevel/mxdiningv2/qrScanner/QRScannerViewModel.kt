/*
 * Resolves scanned QR codes one at a time and publishes the view state and the resolved data as
 * LiveData. resolveQR drops calls while a request is running and for 500 ms after it ends, so a
 * code reported many times in a row triggers a single request.
 */
package com.jalmevel.mxdiningv2.qrScanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView
import com.zomato.commons.network.Resource
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QRScannerViewModel(
    private val repo: QRScannerServiceWrapper
) : ViewModel() {

    private val resolutionData = MutableLiveData<QRResolutionData?>()
    val publicResolutionData: LiveData<QRResolutionData?> = resolutionData

    private val ncvState = MutableLiveData<NoContentView.NCVState>()
    val publicNcvState: LiveData<NoContentView.NCVState> = ncvState

    private val isLocked = AtomicBoolean(false)

    private var scanJob: Job? = null

    fun resolveQR(qrData: String?) {
        // Both guards must pass: the active-job check and the lock, which stays set through the
        // delay after the result.
        if (scanJob?.isActive == true) return
        if (isLocked.get()) return
        isLocked.set(true)
        scanJob?.cancel()
        scanJob = this.viewModelScope.launch {
            ncvState.postValue(NoContentView.NCVState.LoadingState)
            val result = repo.fetchQRResolution(qrData)
            when(result.status) {
                Resource.Status.SUCCESS -> {
                    // On success, the view state becomes empty before the data is posted.
                    ncvState.postValue(NoContentView.NCVState.EmptyState)
                    resolutionData.postValue(result.data)
                }
                Resource.Status.LOADING -> ncvState.postValue(NoContentView.NCVState.LoadingState)
                Resource.Status.ERROR -> ncvState.postValue(NoContentView.NCVState.TypeError(result.message))
                else -> {}
            }
            // A request that finishes at 2.0 s keeps the lock until 2.5 s, so scans that arrive in
            // between are ignored.
            releaseLock()
        }
    }

    private suspend fun releaseLock() {
        delay(500L)
        isLocked.set(false)
    }
}
