/*
 * Manages restaurant photo and review uploads and the saving and deleting of user addresses, and
 * reports each outcome to the registered UploadManagerListener instances and to the aero bar. One
 * shared instance is created lazily in the companion object, which also holds lateinit network and
 * cache helpers that must be assigned before saveAddress, deleteAddress or onReviewUploaded run.
 * Photo and review uploads work as start/finish pairs. A start method records the upload id as
 * pending and posts a progress aero bar; the matching finish method removes the id, notifies
 * listeners and posts a success or retry bar under the same id. Address saves go to gateway or
 * legacy endpoints and complete through SaveAddressCallback; deletes complete in an inline
 * callback.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.manager

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import com.application.zomato.partner.dining.R
import com.google.android.play.core.appupdate.SharedKitHelper
import com.zomato.android.locationkit.data.Place
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.aerobar.ReviewAeroBarListener
import com.zomato.android.zcommons.uploadManager.UploadManagerListener
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.models.CommonResponse
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.RestaurantCacheRepository
import com.zomato.restaurantkit.newRestaurant.uploadManager.network.AddressApi
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.UploadService
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.UploadAsyncTask
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig
import com.zomato.restaurantkit.newRestaurant.utils.ResponseCacheHelper
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.userModals.UploadObject
import payments.zomato.paymentkit.paymentszomato.model.PaymentAeroBarListener
import retrofit2.Call
import retrofit2.Response

/**
 * isUploading reads the two pending-id lists, so each start call must be followed by its finish
 * call for the manager to report idle again.
 */
class RestaurantUploadManager : BaseUploadManager() {

    /**
     * Holds uploadId values between startPhotoUpload and onPhotosUploaded. In Kotlin, remove on
     * ArrayList<Int> removes by value, not by index, and only the first match. If one id is
     * started twice, a copy stays until a second finish call.
     */
    val pendingPhotoUploadIds = ArrayList<Int>()
    /**
     * Holds review upload ids between startReviewUpload and onReviewUploaded, with the same
     * single-removal behaviour as pendingPhotoUploadIds.
     */
    val pendingReviewUploadIds = ArrayList<Int>()

    /**
     * True while any photo or review upload has started but not yet been reported finished.
     */
    override fun isUploading(): Boolean =
        pendingPhotoUploadIds.isNotEmpty() || pendingReviewUploadIds.isNotEmpty()

    /**
     * The companion's fields are static-like shared state. networkApi backs the legacy address
     * endpoints and deleteAddress, and addressHelper supplies the gateway address API and the
     * UploadAsyncTask input. Reading any of them before it is assigned throws.
     */
    companion object {
        @JvmField
        var instance: RestaurantUploadManager? = null

        lateinit var networkApi: AddressApi
        lateinit var addressHelper: RestaurantCacheRepository
        lateinit var restaurantUtils: ResponseCacheHelper

        // Creates the instance on first call and returns the same one afterwards. Because instance
        // is a public mutable field, setting it to null makes the next call build a fresh manager
        // with empty pending lists.
        @JvmStatic
        fun getInstance(): RestaurantUploadManager {
            if (instance == null)
                instance =
                    RestaurantUploadManager()
            return instance!!
        }

        // Turns an address-save response into listener callbacks with request code 2403. Success
        // needs a non-null body and container whose status equals "success", ignoring case.
        // Anything else, including a null response, takes the failure branch.
        @JvmStatic
        fun notifyAddressSaved(
            manager: RestaurantUploadManager,
            response: Response<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>?,
            addressId: Int,
            message: String
        ) {
            var succeeded = false
            if (response != null && response.body() != null && response.body()!!.responseContainer != null && "success".equals(
                    response.body()!!.responseContainer.status,
                    ignoreCase = true
                )
            ) succeeded = true

            val mListeners = manager.listeners
            if (!succeeded) {
                // On failure, listeners get the body if there is one, otherwise an empty string,
                // and the HTTP code as text, "0" when there is no response.
                var rawResponse: Any = ""
                if (response != null && response.body() != null) rawResponse =
                    response.body()!!

                var errorCode = 0
                if (response != null && response.raw() != null) errorCode = response.raw().code
                for (listener: UploadManagerListener? in mListeners) {
                    if (listener == null) continue
                    BasePreferencesManager.getInt("uid", 0)
                    listener.onUploadFinished(
                        2403,
                        0,
                        rawResponse,
                        0,
                        false,
                        errorCode.toString(),
                        message,
                        null
                    )
                }
            } else {
                for (listener: UploadManagerListener? in mListeners) {
                    if (listener == null) continue
                    BasePreferencesManager.getInt("uid", 0)
                    // On success the server's addressId goes in the second argument and the
                    // caller's addressId in the fourth. For a new address the caller passes 0, so
                    // listeners can map the new id through these two values.
                    listener.onUploadFinished(
                        2403,
                        response!!.body()!!.responseContainer.addressId,
                        response.body(),
                        addressId,
                        true,
                        response.body()!!.responseContainer.addressId.toString() + "",
                        message,
                        response.body()
                    )
                }
                // Only when the saved address is the one LocationService currently tracks are its
                // coordinates pushed to locationFetchListener. For example, editing address 57
                // while LocationService.addressId is 57 sends the returned latitude and longitude;
                // editing address 12 sends nothing.
                if (addressId == LocationService.addressId) {
                    val userAddress: UserAddress? =
                        response!!.body()!!.responseContainer.userAddress
                    if (userAddress != null) {
                        LocationService.location?.entityTitle
                        manager.locationFetchListener.onLocationFetched(
                            ZLatLng(
                                userAddress.latitude.toDouble(),
                                userAddress.longitude.toDouble()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Deletes an address through one of two endpoints. The "is_delete_address_through_gateway"
     * preference picks the gateway call with an address_id body map; otherwise the legacy call
     * passes the id as a separate argument. The result reaches listeners under request code 1801.
     */
    fun deleteAddress(addressId: Int, message: String) {
        val call: Call<CommonResponse>
        if (BasePreferencesManager.getBoolean(
                "is_delete_address_through_gateway",
                false
            )
        ) {
            val map: MutableMap<String, Any> = HashMap<String, Any>()
            map["address_id"] = addressId
            call = networkApi.deleteAddress(map, NetworkUtils.getQueryParams())
        } else call = networkApi.removeUserAddress(
            NetworkUtils.getQueryParams(),
            addressId
        )

        call.enqueue(object : APICallback<CommonResponse>() {
            override fun handleSuccess(
                call: Call<CommonResponse>,
                response: Response<CommonResponse>
            ) {
                var deleted = false
                // Deletion counts as done only when the HTTP status is successful and the body's
                // status is not "failed", ignoring case. So "success" and any other value count as
                // deleted, while "FAILED" does not.
                if (response.raw().isSuccessful) {
                    val body = response.body()
                    if (body != null && body.response != null && !body.response
                            .status.equals("failed", ignoreCase = true)
                    ) deleted = true
                }

                // A successful delete tells locationFetchListener that the location fetch failed,
                // before listeners are notified.
                if (deleted) locationFetchListener.onLocationFetchFailed()

                for (listener: UploadManagerListener? in listeners) {
                    if (listener == null) continue
                    BasePreferencesManager.getInt("uid", 0)
                    listener.onUploadFinished(
                        1801,
                        addressId,
                        response.body(),
                        addressId,
                        deleted,
                        addressId.toString() + "",
                        message,
                        response.body()
                    )
                }
            }

            // Network errors take no response body, so they are routed through notifyDeleteResult,
            // which sends null bodies with status false.
            override fun handleError(call: Call<CommonResponse>, throwable: Throwable) {
                notifyDeleteResult(addressId, message, false)
            }
        })
    }

    /**
     * Builds and sends an address create or update request. The endpoint depends on endPointConfig
     * and a preference, and the outcome is delivered through SaveAddressCallback.
     */
    fun saveAddress(
        subType: String?,
        templatedData: String?,
        addressTitle: String?,
        apartment: String?,
        anotherPOI: String?,
        addressId: Int,
        cityId: String?,
        cityName: String?,
        lat: Double?,
        lng: Double?,
        anotherPlace: Place?,
        isGPS: Boolean,
        liked_via: String?,
        deliveryInstructions: String?,
        localities: String?,
        zoneId: String?,
        poiType: String?,
        accuracy: Float?,
        isMapMoved: Boolean,
        isPoiSelected: Boolean,
        isFromGoogle: Boolean,
        isSearchExhausted: Boolean,
        addressSource: String?,
        locationSource: LocationFlow,
        initialMapPinLatitude: Double,
        initialMapPinLongitude: Double,
        pushNotificationId: String?,
        endPointConfig: AddressEndpointConfig,
        callback: APICallback<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>,
        ofseData: String?,
        locationContextCheckpoint: String?
    ) {

        //forcing moving to gateway
        val shouldHitGateway = when (endPointConfig) {
            // DONT_FORCE defers to the "is_upsert_address_through_gateway" preference,
            // FORCE_GATEWAY always uses the gateway, and any other config value uses the legacy
            // endpoint.
            AddressEndpointConfig.DONT_FORCE ->
                BasePreferencesManager.getBoolean(
                    "is_upsert_address_through_gateway",
                    false
                )
            AddressEndpointConfig.FORCE_GATEWAY -> true
            else -> false
        }

        val call: Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>

        if (shouldHitGateway) {
            // On the gateway, addressId 0 means a new address, so createAddress is sent without an
            // address_id. Any other id sends updateAddress with it. Both maps carry only a subset
            // of the parameters: deliveryInstructions is sent as "poi" and localities as
            // "templated_address".
            if (addressId == 0) {
                //creating a new one hence No address id
                val map = hashMapOf<String, Any?>(
                    "address_latitude" to lat,
                    "address_longitude" to lng,
                    "poi" to deliveryInstructions,
                    "templated_address" to localities,
                    "accuracy" to accuracy,
                    "is_map_moved" to isMapMoved,
                    "address_input_source" to addressSource,
                    "location_source" to locationSource.locationFlow,
                    "initial_map_pin_latitude" to initialMapPinLatitude,
                    "initial_map_pin_longitude" to initialMapPinLongitude,
                    "line_of_business" to SharedKitHelper.lineOfBusiness(cityName),
                    "ofse_data" to ofseData,
                    "location_context_checkpoint" to locationContextCheckpoint
                )
                // The gateway calls go through addressHelper.networkApi, not the companion
                // networkApi used by the legacy path, so both helpers must be set up.
                call = addressHelper.networkApi.createAddress(map)
            } else {
                val map = hashMapOf<String, Any?>(
                    "address_id" to addressId,
                    "address_latitude" to lat,
                    "address_longitude" to lng,
                    "poi" to deliveryInstructions,
                    "templated_address" to localities,
                    "accuracy" to accuracy,
                    "is_map_moved" to isMapMoved,
                    "address_input_source" to addressSource,
                    "location_source" to locationSource.locationFlow,
                    "initial_map_pin_latitude" to initialMapPinLatitude,
                    "initial_map_pin_longitude" to initialMapPinLongitude,
                    "line_of_business" to SharedKitHelper.lineOfBusiness(cityName),
                    "ofse_data" to ofseData,
                    "location_context_checkpoint" to locationContextCheckpoint
                )
                call = addressHelper.networkApi.updateAddress(map)
            }
        } else {
            // The legacy call passes nearly every parameter positionally. Kotlin's toString on a
            // null Double or Float yields the text "null". isGPS is sent as 1 or 0, and a null
            // anotherPlace becomes an empty parameter map.
            call = networkApi.uploadUserAddress(
                cityName, apartment, anotherPOI, subType, addressTitle, templatedData,
                if (anotherPlace != null) anotherPlace.placeParams else hashMapOf(),
                addressId.toString(), cityId,
                lat.toString(), lng.toString(), if (isGPS) 1 else 0,
                1, liked_via, deliveryInstructions, localities,
                zoneId, poiType, accuracy.toString(), isMapMoved, isFromGoogle,
                isPoiSelected, isSearchExhausted, addressSource, locationSource.locationFlow,
                initialMapPinLatitude, initialMapPinLongitude, pushNotificationId,
                SharedKitHelper.lineOfBusiness(cityName), ofseData, locationContextCheckpoint,
            )
        }

        // The caller's callback is passed into SaveAddressCallback together with this manager,
        // cityName and the local addressId, so the caller hears the result through it.
        call.enqueue(SaveAddressCallback(this, callback, cityName, addressId))
    }

    /**
     * Reports a delete outcome to every non-null listener under code 1801 with no response body.
     * The addressId is given as the id, the local id and as text.
     */
    fun notifyDeleteResult(addressId: Int, message: String?, status: Boolean) {
        for (listener: UploadManagerListener? in listeners) {
            if (listener == null) continue
            BasePreferencesManager.getInt("uid", 0)
            listener.onUploadFinished(
                1801,
                addressId,
                null,
                addressId,
                status,
                addressId.toString() + "",
                message,
                null
            )
        }
    }

    /**
     * Finishes a photo upload. It clears the pending id, notifies listeners with request code 200
     * and the thumbnails, then posts a type-2 aero bar holding either view actions or a retry
     * action.
     */
    fun onPhotosUploaded(
        uploadObjectWrapper: UploadObjectWrapper,
        thumbs: ArrayList<ZPhotoDetails?>?,
        status: Boolean
    ) {
        if (pendingPhotoUploadIds.contains(uploadObjectWrapper.uploadId)) pendingPhotoUploadIds.remove(
            uploadObjectWrapper.uploadId
        )

        notifyListeners(
            200,
            BasePreferencesManager.getInt("uid", 0),
            uploadObjectWrapper.restaurantId,
            thumbs,
            uploadObjectWrapper.uploadId.toLong(),
            status,
            "",
            null
        )

        //Show aero bar
        val photoUrls = java.util.ArrayList<String>()
        if (thumbs != null) {
            // Each thumbnail's imageID is collected for the success click listener. The !! means
            // the thumbs list must not contain null elements.
            for (photo in thumbs) {
                photoUrls.add(photo!!.imageID)
            }
        }
        val restaurantName = uploadObjectWrapper.restaurantName
        val id = uploadObjectWrapper.uploadId.toString()
        // The value 3 passed here is the same upload type that startUploadService puts in its
        // bundle; reviews use 1.
        val retryListener = UploadRetryListener(
            this,
            uploadObjectWrapper,
            3
        )
        // Picks the bar image. On success with thumbnails, it uses the first server thumbnail URL.
        // Otherwise it uses the first local upload object's imageUri, or an empty string when
        // there are no upload objects.
        val imageUrl =
            if (status && !thumbs.isNullOrEmpty()) thumbs!![0]?.thumbUrl
            else if (uploadObjectWrapper.uploadObjects.isNullOrEmpty()) ""
            else (uploadObjectWrapper.uploadObjects[0] as UploadObject).imageUri
        val totalPhotosToUpload = uploadObjectWrapper.totalPhotosToUpload
        val data = AeroBarData(2)
        data.imageUrl = imageUrl
        data.photosCount = totalPhotosToUpload
        data.title = restaurantName
        data.showProgress = false
        data.id = id
        data.showRightIconAction = true
        if (status) {
            data.showLeftIconAction = false
            // On success, the singular or plural subtitle follows the number of returned
            // thumbnails. For example, two thumbnails give the plural text, and zero thumbnails
            // also take the plural branch.
            if (photoUrls.size == 1) {
                data.subtitle = ResourceUtils.getString(R.string.aerobar_photo_uploaded_singular)
            } else {
                data.subtitle = ResourceUtils.getString(R.string.aerobar_photo_uploaded_multiple)
            }
            data.leftActionText = ResourceUtils.getString(R.string.aerobar_action_text_view)
            data.rightActionText = AeroBarHelper.getRightActionText()
            data.aeroBarClickListener = PaymentAeroBarListener(photoUrls)
        } else {
            data.showLeftIconAction = false
            // On failure, the wording follows totalPhotosToUpload instead, and that count is
            // formatted into the text. For example, a failed batch of 3 shows the plural failed
            // subtitle with 3 and a retry action.
            if (totalPhotosToUpload == 1) {
                data.subtitle = ResourceUtils.getFormattedString(
                    R.string.aerobar_photo_subtitle_singular_failed,
                    totalPhotosToUpload
                )
            } else {
                data.subtitle = ResourceUtils.getFormattedString(
                    R.string.aerobar_photo_subtitle_multiple_failed,
                    totalPhotosToUpload
                )
            }
            data.showFailureContainer = true
            data.leftActionText = ResourceUtils.getString(R.string.aerobar_retry)
            data.rightActionText = AeroBarHelper.getRightActionText()
            data.aeroBarClickListener = retryListener
        }
        AeroBarManager.addAeroBar(data)
    }

    /**
     * Marks a photo upload as pending and tells listeners it started, under code 200. A progress
     * aero bar appears only when there is at least one upload object. The id stays pending even
     * when no bar is shown, so isUploading is true until onPhotosUploaded runs.
     */
    fun startPhotoUpload(uploadObjectWrapper: UploadObjectWrapper) {

        pendingPhotoUploadIds.add(uploadObjectWrapper.uploadId)

        notifyUploadStarted(
            200,
            BasePreferencesManager.getInt("uid", 0),
            "",
            uploadObjectWrapper
        )

        if (!uploadObjectWrapper.uploadObjects.isNullOrEmpty()) {
            // The first upload object's local image stands for the whole batch, and the subtitle
            // shows the total count being uploaded.
            val uploadObject = uploadObjectWrapper.uploadObjects[0] as UploadObject
            val id = uploadObjectWrapper.uploadId.toString()
            val restaurantName = uploadObjectWrapper.restaurantName
            val imageUri = uploadObject.imageUri
            val totalPhotosToUpload = uploadObjectWrapper.totalPhotosToUpload
            val data = AeroBarData(2)
            data.title = restaurantName
            data.subtitle = ResourceUtils.getFormattedString(
                R.string.aerobar_photo_subtitle_uploading,
                totalPhotosToUpload
            )
            data.imageUrl = imageUri
            data.photosCount = totalPhotosToUpload
            data.showProgress = true
            data.id = id
            AeroBarManager.addAeroBar(data)
        }
    }

    /**
     * Finishes a review upload. On success it starts a background UploadAsyncTask and removes the
     * saved draft. In every case it clears the pending id, notifies listeners under the object's
     * own requestCode, and posts a type-1 aero bar.
     */
    fun onReviewUploaded(
        uploadObject: UploadObject,
        review: Review,
        isSuccess: Boolean
    ) {
        if (isSuccess) {
            // Runs on the thread pool executor so that several tasks can run in parallel, given
            // the restaurant id and the value 1.
            UploadAsyncTask(addressHelper).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                uploadObject.resId,
                1
            )
            // The user id is read as a number, turned to text for DraftDeleteCallback, and parsed
            // back with toInt for the database call.
            val userId = BasePreferencesManager.getUserId().toString()

            val resId: Int = uploadObject.resId
            val experience = uploadObject.experience
            // The draft database uses the shared instance's context, not this object's own
            // context. The two are the same only when this manager is the singleton.
            val dbWrapper =
                DraftDBWrapper(
                    getInstance().context
                )
            // A draft is deleted only for a positive restaurant id with a non-null experience;
            // otherwise the draft row is left alone.
            if (resId > 0 && experience != null) {
                dbWrapper.delete(
                    resId,
                    userId.toInt(),
                    experience,
                    DraftDeleteCallback(this, userId, resId)
                )
            }
        }
        if (pendingReviewUploadIds.contains(uploadObject.uploadId)) pendingReviewUploadIds.remove(
            uploadObject.uploadId
        )

        notifyListeners(
            uploadObject.requestCode,
            BasePreferencesManager.getInt("uid", 0),
            uploadObject.resId,
            review,
            uploadObject.uploadId.toLong(),
            isSuccess,
            "",
            null
        )

        //Show aero bar
        val id = uploadObject.uploadId.toString()
        val resName = uploadObject.resName
        val reviewId = review.reviewId
        val imageUri = uploadObject.imageUri
        val retryListener = UploadRetryListener(
            this,
            uploadObject,
            1
        )
        // On success, tapping the bar opens the uploaded review by its reviewId. On failure, it
        // retries the upload with type 1.
        val data = AeroBarData(1)
        data.title = resName
        data.showProgress = false
        data.id = id
        data.imageUrl = imageUri
        data.showRightIconAction = true
        if (isSuccess) {
            data.showLeftIconAction = false
            data.subtitle = ResourceUtils.getString(R.string.aerobar_review_subtext_uploaded)
            data.leftActionText = ResourceUtils.getString(R.string.aerobar_action_text_view)
            data.rightActionText = AeroBarHelper.getRightActionText()
            data.aeroBarClickListener = ReviewAeroBarListener(reviewId)
        } else {
            data.showLeftIconAction = false
            data.subtitle = ResourceUtils.getString(R.string.aerobar_review_subtext_failed)
            data.leftActionText = ResourceUtils.getString(R.string.aerobar_retry)
            data.rightActionText = AeroBarHelper.getRightActionText()
            data.aeroBarClickListener = retryListener
        }
        AeroBarManager.addAeroBar(data)
    }

    /**
     * Marks a review upload as pending, notifies listeners under the object's requestCode, and
     * always posts a progress aero bar. Unlike photos, there is no empty-data check before the bar
     * is shown.
     */
    fun startReviewUpload(uploadObject: UploadObject) {
        pendingReviewUploadIds.add(uploadObject.uploadId)
        notifyUploadStarted(
            uploadObject.requestCode,
            BasePreferencesManager.getInt("uid", 0),
            "",
            uploadObject
        )

        val id = uploadObject.uploadId.toString()
        val resName = uploadObject.resName
        val imageUri = uploadObject.imageUri
        val data = AeroBarData(1)
        data.title = resName
        data.subtitle = ResourceUtils.getString(R.string.aerobar_review_subtext_uploading)
        data.showProgress = true
        data.id = id
        data.imageUrl = imageUri
        AeroBarManager.addAeroBar(data)
    }

    /**
     * Hands the photo batch to UploadService. It serializes the wrapper under
     * "EXTRA_UPLOAD_OBJECT" with upload type 3, so the wrapper and every object it holds must be
     * serializable at run time. The context inherited from BaseUploadManager must already be set.
     */
    fun startUploadService(uploadObjectWrapper: UploadObjectWrapper) {
        val intent = Intent(context, UploadService::class.java)
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_UPLOAD_OBJECT", uploadObjectWrapper)
        bundle.putInt("EXTRA_UPLOAD_TYPE", 3)
        intent.putExtras(bundle)
        context.startService(intent)
    }
}
