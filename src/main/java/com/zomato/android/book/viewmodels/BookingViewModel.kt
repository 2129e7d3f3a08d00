/*
 * Runs the table-booking screens. Each public method puts the stored user id on its request where
 * the request has one, sets the matching LiveData to loading, runs the repository call in the
 * view-model coroutine scope and publishes the returned Resource. Add and modify also report to
 * UploadManagerObservable: an UploadEvent2 goes out before the call, and an UploadEvent with the
 * response goes out after it. Cancel sends only the event after the call. Availability checks send
 * the loading state and the result to one of six LiveData, chosen by the request's call type, and
 * cache the response in preferences by restaurant and date. The companion object sends analytics
 * events through Jumbo.
 */
package com.zomato.android.book.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment.CheckAvailabilityCallType
import com.zomato.android.book.models.AddBookingRequest
import com.zomato.android.book.models.AddBookingResponse
import com.zomato.android.book.models.BookingHistoryResponse
import com.zomato.android.book.models.CancelBookingRequest
import com.zomato.android.book.models.CancelBookingResponse
import com.zomato.android.book.models.CheckAvailabilityRequest
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.models.ConfigResponse
import com.zomato.android.book.models.GetBookingHistoryRequest
import com.zomato.android.book.models.ModifyBookingRequest
import com.zomato.android.book.repository.BookingRepository
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import com.zomato.commons.network.Resource.ResourceFactory
import com.zomato.ui.android.snippets.network.observable.UploadEvent
import com.zomato.ui.android.snippets.network.observable.UploadEvent2
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable
import com.library.zomato.commonskit.MxDiningHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps one LiveData per kind of call, so each observer sees only the state of its own call;
 * ZBookingViewModelFactory builds it with a repository over BookingService.
 */
class BookingViewModel(val repository : BookingRepository) : ViewModel() {

    /**
     * Shared by addBooking and modifyBooking, so this LiveData alone does not show which of the
     * two produced a result.
     */
    val addBookingResult = MutableLiveData<Resource<AddBookingResponse>>()
    val cancelBookingResult = MutableLiveData<Resource<CancelBookingResponse>>()
    /**
     * Each of the six availability LiveData below receives the loading state and then the response
     * for exactly one CheckAvailabilityCallType.
     */
    val sessionAvailability = MutableLiveData<Resource<CheckAvailabilityResponse>>()
    val dateAvailability = MutableLiveData<Resource<CheckAvailabilityResponse>>()
    val dateSlotsAvailability = MutableLiveData<Resource<CheckAvailabilityResponse>>()
    val partyAvailability = MutableLiveData<Resource<CheckAvailabilityResponse>>()
    val timeAvailability = MutableLiveData<Resource<CheckAvailabilityResponse>>()
    val timeSlotsAvailability = MutableLiveData<Resource<CheckAvailabilityResponse>>()
    val bookingHistory = MutableLiveData<Resource<BookingHistoryResponse>>()

    val configLiveData = MutableLiveData<Resource<ConfigResponse>>()


    fun addBooking(request: AddBookingRequest)
    {
        // The uid defaults to 0 when none is stored, so the request then carries "0".
        request.uid = BasePreferencesManager.getInt("uid",0).toString()
        addBookingResult.value = ResourceFactory.loading()
        // request.uid was just set from an Int, so toInt here cannot fail; the closing UploadEvent
        // repeats the same type number and restaurant id.
        var optimisticEvent = UploadEvent2(9001, request.uid.toInt(), request.resID.toString(), request)
        // Sent before the network call, so listeners hear of the booking before the repository
        // returns.
        UploadManagerObservable.startUpload(optimisticEvent)
        ViewModelCoroutineUtils.getViewModelScope(this).launch()
        {
            // The Resource is stored first because the tracking call and the UploadEvent below
            // read this response back through addBookingResult.value.
            addBookingResult.value = repository.addBooking(request)
            trackAddBooking(this@BookingViewModel,request)
            // The response data is passed on, or null when there is none; the other arguments are
            // the same fixed values whatever the outcome.
            var uploadResult = UploadEvent(9001, request.uid.toInt(), -1, addBookingResult.value?.data, -1, true, request.resID.toString(), null)
            UploadManagerObservable.upload(uploadResult)
        }
    }

    fun modifyBooking(request: ModifyBookingRequest)
    {
        request.uid = BasePreferencesManager.getInt("uid",0).toString()
        addBookingResult.value = ResourceFactory.loading()
        // Unlike addBooking, the restaurant id is an empty string here and in the closing event.
        val optimisticEvent = UploadEvent2(9002, request.uid.toInt(), "", request)
        UploadManagerObservable.startUpload(optimisticEvent)
        ViewModelCoroutineUtils.getViewModelScope(this).launch()
        {
            addBookingResult.value = repository.modifyBooking(request)
            // Modify requests are logged with the same add_booking_request event as new bookings,
            // since trackAddBooking accepts this request as an AddBookingRequest.
            trackAddBooking(this@BookingViewModel,request)
            var uploadResult = UploadEvent(9002, request.uid.toInt(), -1, addBookingResult.value?.data, -1, true, "", null)
            UploadManagerObservable.upload(uploadResult)
        }
    }

    fun cancelBooking(request: CancelBookingRequest)
    {
        request.userID = BasePreferencesManager.getInt("uid",0).toString()
        cancelBookingResult.value = ResourceFactory.loading()
        // No start event is sent for a cancel; only the result event below follows the call.
        ViewModelCoroutineUtils.getViewModelScope(this).launch()
        {
            cancelBookingResult.value = repository.cancelBooking(request)
            var uploadResult = UploadEvent(9004, request.userID.toInt(), -1, cancelBookingResult.value?.data, -1, true, "", null)
            UploadManagerObservable.upload(uploadResult)
        }
    }

    fun checkAvailability(request: CheckAvailabilityRequest)
    {
        // Only the LiveData for this call type gets the loading state. Any other call type sets no
        // LiveData here or below, but its response is still cached.
        when(request.callType)
        {
            CheckAvailabilityCallType.SESSION -> sessionAvailability.value = ResourceFactory.loading()
            CheckAvailabilityCallType.DATE -> dateAvailability.value = ResourceFactory.loading()
            CheckAvailabilityCallType.DATESLOTS -> dateSlotsAvailability.value = ResourceFactory.loading()
            CheckAvailabilityCallType.PARTY -> partyAvailability.value = ResourceFactory.loading()
            CheckAvailabilityCallType.TIME -> timeAvailability.value = ResourceFactory.loading()
            CheckAvailabilityCallType.TIMESLOTS -> timeSlotsAvailability.value = ResourceFactory.loading()
            else -> {}
        }
        // Runs on the IO dispatcher because it also writes preferences, so results are published
        // with postValue instead of value.
        ViewModelCoroutineUtils.getViewModelScope(this).launch(context = Dispatchers.IO)
        {
            val response = repository.checkAvailability(request)
            when(request.callType)
            {
                CheckAvailabilityCallType.SESSION -> sessionAvailability.postValue(response)
                CheckAvailabilityCallType.DATE ->
                {
                    dateAvailability.postValue(response)
                }
                CheckAvailabilityCallType.DATESLOTS -> dateSlotsAvailability.postValue(response)
                CheckAvailabilityCallType.PARTY -> partyAvailability.postValue(response)
                CheckAvailabilityCallType.TIME -> timeAvailability.postValue(response)
                CheckAvailabilityCallType.TIMESLOTS -> timeSlotsAvailability.postValue(response)
                else -> {}
            }

            // Cache the response per restaurant and date and keep a comma-separated list of the cached keys
            if(!request.date.isNullOrEmpty()){
                // Example: a first date "A" at restaurant 7 stores its JSON under "date_7_A", and the list becomes
                // "date_7_A"; a later date "B" makes it "date_7_A,date_7_B".
                var dateKey: String = "date_" + request.resId + "_" + request.date!!
                // Checking the same restaurant and date again overwrites this value but appends
                // its key to "dates" a second time, so the list can hold duplicates.
                BasePreferencesManager.putString2(dateKey,
                        MxDiningHelper.toJsonString(response?.data));
                // Locks on the class object, so concurrent checks from any instance cannot both
                // read the same list and lose each other's append in this read-then-write.
                synchronized(BookingViewModel::class.java) {
                // Defaults to an empty string, so the first key is stored with no leading comma.
                var dates :String= BasePreferencesManager.getString("dates","")!!;
                if(dates.isEmpty()){
                    BasePreferencesManager.putString2("dates",
                            dateKey)
                }else{
                    BasePreferencesManager.putString2("dates",
                            dates+","+dateKey)
                }
                }
            }
        }
    }

    fun loadConfig(resId : String)
    {
        // No user id is added here; the request depends only on the restaurant id passed in.
        configLiveData.value = ResourceFactory.loading()
        ViewModelCoroutineUtils.getViewModelScope(this).launch()
        {
            configLiveData.value = repository.getConfig(resId)
        }
    }

    fun getBookingHistory(request: GetBookingHistoryRequest)
    {
        // Uses the same uid lookup as the other calls, defaulting to 0.
        request.userID = BasePreferencesManager.getInt("uid",0).toString()
        bookingHistory.value = ResourceFactory.loading()
        ViewModelCoroutineUtils.getViewModelScope(this).launch()
        {
            bookingHistory.value = repository.getBookingHistory(request)
        }
    }


    companion object {
        /**
         * Logs the request's order id and uid. addBooking and modifyBooking call it after the
         * response is stored, whatever the outcome.
         */
        @JvmStatic
        fun trackAddBooking(model: BookingViewModel, addBookingRequest: AddBookingRequest) {
            val supportingData = JumboTables.Builder()
            supportingData.eventType = "tableRes"
            supportingData.eventName = "add_booking_request"
            supportingData.firstValue = addBookingRequest.orderID
            supportingData.secondValue = addBookingRequest.uid
            Jumbo.track(supportingData.build())
        }

        /**
         * Sends the same tableRes/modifyBooking event as the success tracker below; the fourth and
         * fifth values tell the two apart.
         */
        @JvmStatic
        fun trackModifyBookingFailed(orderId: String, resId: String, isMedioInstall: Boolean) {
            val supportingData = JumboTables.Builder()
            supportingData.eventType = "tableRes"
            supportingData.eventName = "modifyBooking"
            supportingData.firstValue = orderId
            supportingData.secondValue = resId
            // thirdValue records which install the booking came from.
            supportingData.thirdValue = if (isMedioInstall) "MEDIO" else "MEZZO"
            supportingData.fourthValue = "JumboModifyBookingFailed"
            supportingData.fifthValue = "bookATableClicked"
            Jumbo.track(supportingData.build())
        }

        @JvmStatic
        fun trackModifyBookingSuccess(orderId: String, resId: String, isMedioInstall: Boolean) {
            val supportingData = JumboTables.Builder()
            supportingData.eventType = "tableRes"
            supportingData.eventName = "modifyBooking"
            supportingData.firstValue = orderId
            supportingData.secondValue = resId
            supportingData.thirdValue = if (isMedioInstall) "MEDIO" else "MEZZO"
            supportingData.fourthValue = "JumboModifyBookingSuccess"
            supportingData.fifthValue = "bookATableModifyClicked"
            Jumbo.track(supportingData.build())
        }

        /**
         * Takes the MEDIO/MEZZO choice from the request's isMedioSupport flag rather than from a
         * separate parameter.
         */
        @JvmStatic
        fun trackCancelBookingFailed(cancelBookingRequest: CancelBookingRequest) {
            val supportingData = JumboTables.Builder()
            supportingData.eventType = "tableRes"
            supportingData.eventName = "cancelBookingFailed"
            supportingData.firstValue = cancelBookingRequest.orderId
            supportingData.secondValue = cancelBookingRequest.resId
            supportingData.thirdValue = if (cancelBookingRequest.isMedioSupport) "MEDIO" else "MEZZO"
            supportingData.fourthValue = "cancelBookingFailed"
            supportingData.fifthValue = "cancelBooking"
            Jumbo.track(supportingData.build())
        }
    }
}
