/*
 * Resolves scanned QR text through the network API on the IO dispatcher and returns the reply
 * wrapped as a Resource.
 */
package com.jalmevel.mxdiningv2.qrScanner

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.network.NetworkPreferencesImpl
import com.jalmevel.mxdiningv2.network.utils.ResponseMapper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QRScannerServiceWrapper(
    private val service: QRResolutionApi
) {
    suspend fun fetchQRResolution(qrData: String?): Resource<QRResolutionData> {
        return withContext(Dispatchers.IO) {
            // A null scan returns an error Resource with the generic message and makes no network
            // call.
            if (qrData == null) {
                return@withContext Resource.error(
                    ResourceUtils.getString(R.string.something_went_wrong_generic)
                )
            }
            // ResponseMapper.toResource turns the API reply into a Resource. The endpoint is the
            // configured base URL, or the default when the property is unset, followed by the
            // fetch path.
            ResponseMapper.toResource(
                service.resolveQrCode(
                    // The setting (see NetworkPreferencesImpl) points the call at another server, e.g. a local one.
                    (System.getProperty(NetworkPreferencesImpl.BASE_URL_SETTING) ?: "https://api.service.example/") + "v2/zqr/fetch_qr_data",
                    qrData
                )
            )
        }
    }

    companion object {

    }
}
