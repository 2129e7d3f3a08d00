/*
 * Builds listing and delete requests from constructor settings and publishes their outcomes
 * through three LiveData fields. fetchListing makes one Retrofit call and sets loading, then
 * success or error, on listingResult. startPolling hands a similar URL and body to a
 * GenericListingLifecyclePoller whose listener posts to pollingResult. deleteDocument sends the
 * document id and puts the server's action, or a fallback toast action, in actionResult. The last
 * call and poller are kept in fields so that a repeated request cancels or stops the previous one
 * first.
 */
package com.zomato.android.zcommons.genericlisting.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.genericlisting.api.GenericListingApi
import com.zomato.android.zcommons.genericlisting.data.DeleteDocumentRequest
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.android.zcommons.genericlisting.data.GenericResponseAction
import com.zomato.android.zcommons.genericlisting.utils.GenericListingLifecyclePoller
import com.zomato.android.zcommons.utils.NetworkUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.ToastActionData
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response

class GenericListingRepositoryImpl(
    val commonsKitTag: String,
    val listingPath: String?,
    val queryParams: String?,
    val postbackParams: String?,
    val requestBody: String?,
    val genericListingApi: GenericListingApi
) : GenericListingRepository {

    /**
     * These hold the most recent calls; each new request cancels its predecessor through them.
     */
    var listingCall: Call<GenericListingResponse?>? = null
    var deleteCall: Call<GenericResponseAction?>? = null
    /**
     * Active poller, replaced by startPolling and cleared by stopPolling.
     */
    var poller: GenericListingLifecyclePoller? = null


    override val listingResult: MutableLiveData<Resource<GenericListingResponse>> =
        MutableLiveData()

    override val actionResult = MutableLiveData<ActionItemData>()

    override val pollingResult: MutableLiveData<Resource<GenericListingResponse>> = MutableLiveData()

    override fun fetchListing() {
        listingResult.value = Resource.loading()
        listingCall?.cancel()
        // The URL is the config base for commonsKitTag, then listingPath (empty if null), then "?"
        // plus queryParams if set; e.g. path "p" with queryParams "x=1" gives base + "p?x=1".
        val url =
            "${NetworkUtils2.getConfigValue(commonsKitTag)}${
                listingPath.orEmpty().plus(queryParams.let { q ->
                    if (q == null)
                        ""
                    else "?" + q
                })
            }".toString()
        // With a requestBody, it is posted as JSON and postbackParams is ignored; without one,
        // postbackParams goes as the postback_params query parameter, which Retrofit leaves off
        // when null.
        requestBody?.let {
            val nBody = it.toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
            listingCall = genericListingApi.postListing(url, nBody)
        } ?: kotlin.run {
            listingCall = genericListingApi.postListingByPostback(url, postbackParams)
        }

        listingCall?.enqueue(object : APICallback<GenericListingResponse?>() {
            override fun handleError(call: Call<GenericListingResponse?>, t: Throwable) {
                listingResult.value = Resource.error()
            }

            override fun handleSuccess(
                call: Call<GenericListingResponse?>,
                response: Response<GenericListingResponse?>?
            ) {
                // Counts as success when either results list is present, even if empty; a null
                // body fails this check.
                if (response?.body()?.results == null && response?.body()?.genericListingResponseData?.results == null) {
                    listingResult.value = Resource.error()
                } else {
                    response?.body()?.let { listingResult.value = Resource.success(it) }
                        ?: kotlin.run {
                            listingResult.value = Resource.error()
                        }
                }
            }

        })
    }

    override fun stopPolling() {
        poller?.stop()
        poller = null
    }

    override fun startPolling() {
        // Unlike fetchListing, a null listingPath skips polling entirely and leaves pollingResult
        // untouched.
        val path = listingPath ?: return
        // toHttpUrl below throws IllegalArgumentException if base plus path is not a valid http or
        // https URL.
        val url =
            "${NetworkUtils2.getConfigValue(commonsKitTag)}${
                path.plus(queryParams.let { q ->
                    if (q == null)
                        ""
                    else "?" + q
                })
            }".toString().let { u ->
                // As the listing call does, postbackParams goes with the url when there is no body.
                if (requestBody == null && postbackParams != null) u.toHttpUrl().newBuilder().addQueryParameter("postback_params", postbackParams).build().toString() else u
            }
        // The poller always receives a body, an empty one when requestBody is null.
        val nBody = (requestBody ?: "").toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        // Stopped before replacement so the earlier poller is not left running once its reference
        // is dropped.
        poller?.stop()
        val newPoller = GenericListingLifecyclePoller(commonsKitTag, url, nBody, pollingResult)
        poller = newPoller
        poller?.explicitStart(
            null,
            object : LifecycleAwarePoller.Listener<GenericListingResponse?> {
                override fun onResult(response: GenericListingResponse?) {
                    // Stricter than fetchListing: at least one results list must be non-empty, so
                    // empty lists post an error.
                    val success = response?.results.isNullOrEmpty().not() || response?.genericListingResponseData?.results.isNullOrEmpty().not()
                    if (response == null || !success) {
                        pollingResult.postValue(Resource.error())
                    } else {
                        pollingResult.postValue(Resource.success(response))
                    }
                    // Polling ends after the first result or failure. It stops newPoller, not the
                    // poller field, so a stale listener cannot stop a poller started by a later
                    // startPolling.
                    newPoller.stop()
                }

                override fun onFailure(error: Exception) {
                    pollingResult.postValue(Resource.error())
                    newPoller.stop()
                }

            }
        )
    }

    override fun deleteDocument(documentId: String?) {

        deleteCall?.cancel()

        // Fixed delete path on the same config base as the listing.
        val url =
            NetworkUtils2.getConfigValue(commonsKitTag) +
                    "gw/user/documents/delete"

        val request = DeleteDocumentRequest(documentId = documentId)

        deleteCall = genericListingApi.deleteDocument(url, request)

        deleteCall?.enqueue(object : APICallback<GenericResponseAction?>() {

            override fun handleError(
                call: Call<GenericResponseAction?>,
                throwable: Throwable
            ) {

                // Any error becomes a show_toast action with the generic error string, so
                // observers get an action either way.
                actionResult.value =
                    ActionItemData(
                        "show_toast",
                        ToastActionData(
                            message = TextData(
                                ResourceUtils.getString(R.string.something_went_wrong_generic)
                            )
                        )
                    )
            }

            override fun handleSuccess(
                call: Call<GenericResponseAction?>,
                response: Response<GenericResponseAction?>?
            ) {
                // The server's action is used when present; a missing body or actionData falls
                // back to the same toast.
                actionResult.value = response?.body()?.actionData ?: kotlin.run {
                    ActionItemData(
                        "show_toast",
                        ToastActionData(
                            message = TextData(
                                ResourceUtils.getString(R.string.something_went_wrong_generic)
                            )))
                }
            }
        })
    }
}
