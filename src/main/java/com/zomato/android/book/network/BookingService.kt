/*
 * Declares the Retrofit endpoints for restaurant table bookings: checking availability, creating,
 * modifying, cancelling, rating and marking bookings as seated, plus reading status, details,
 * dining preferences, config and a user's booking list. Seven of the calls take a path value named
 * type or endPoint that fills the first URL segment, so the caller chooses the resource root.
 * Every method also takes a query map that Retrofit appends to the URL as extra query parameters.
 * Methods marked suspend return a Response for coroutine callers. The others return a Call that
 * the caller must enqueue or execute.
 */
package com.zomato.android.book.network

import com.zomato.android.book.models.AddBookingResponse
import com.zomato.android.book.models.BookingBaseResponse
import com.zomato.android.book.models.BookingDetails
import com.zomato.android.book.models.BookingHistoryResponse
import com.zomato.android.book.models.CancelBookingResponse
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.models.ConfigResponse
import com.zomato.android.book.models.DiningPreference
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Service File for restaurant Bookings
 */
interface BookingService {
    /**
     * Every field here is a non-null String, so each key is always present in the form body, even
     * when its value is empty.
     */
    @FormUrlEncoded
    @POST("bookings/checkavailability")
    suspend fun checkAvailability(@Field("res_id") resId: String,
                          @Field("party_size") partySize: String,
                          @Field("time") time: String,
                          @Field("date") date: String,
                          @Field("session_id") sessionId: String,
                          @Field("mapping_key") mappingKey: String,
                          @Field("mapping_value") mappingValue: String,
                          @Field("req_params") reqParams: String,
                          @Field("order_id") orderId: String,
                          @Field("previous_search_id") previousSearchId: String,
                          @QueryMap query: Map<String, String>): Response<CheckAvailabilityResponse>

    /**
     * All order ids go in one order_ids string. The reply is parsed as the same
     * BookingHistoryResponse type that getUserBookings returns.
     */
    @FormUrlEncoded
    @POST("{type}/status")
    fun getBookingStatus(@Path("type") endPoint: String,
                         @Field("order_ids") orderId: String,
                         @QueryMap query: Map<String, String>):
            Call<BookingHistoryResponse>

    /**
     * The order id goes in the path and user_id is an explicit query parameter, with the map
     * adding further query parameters. Retrofit encodes path values by default, so reserved
     * characters in an id are escaped.
     */
    @GET("{type}/{id}/info")
    fun getBookingDetails(@Path("type") endPoint: String,
                          @Path("id") orderId: String,
                          @Query("user_id") userId: String,
                          @QueryMap query: Map<String, String>): Call<BookingDetails.ResponseContainer>

    /**
     * Flags such as is_birthday and is_firsttime are sent as Int values, not booleans. booleanMap
     * adds further keys, each sent as a true or false form field. preferences_selected is a List,
     * which Retrofit sends as one repeated field per element, so an empty list sends no such
     * field.
     */
    @FormUrlEncoded
    @POST("{type}")
    suspend fun addBooking(@Path("type") endPoint: String,
                   @Field("res_id") resId: String,
                   @Field("party_size") partySize: String,
                   @Field("time") time: String,
                   @Field("date") date: String,
                   @Field("notes") note: String,
                   @Field("is_birthday") isBirthday: Int,
                   @Field("is_anniversary") isAnniversary: Int,
                   @Field("firstname") firstName: String,
                   @Field("lastname") lastName: String,
                   @Field("iso_code") isoCode: String,
                   @Field("country_id") countryId: Int,
                   @Field("is_firsttime") isFirstTime: Int,
                   @Field("session_id") sessionId: String,
                   @Field("req_params") reqParams: String,
                   @Field("email") email: String,
                   @Field("phone") phone: String,
                   @Field("deal_key") dealKey: String,
                   @Field("mapping_key") mappingKey: String,
                   @Field("mapping_value") mappingValue: String,
                   @Field("source_id") sourceId: Int,
                   @Field("preferences_selected") preferencesSelected: List<String>,
                   @Field("user_id") userId: String,
                   @Field("previous_search_id") previous_search_id: String,
                   @FieldMap booleanMap: Map<String, Boolean>,
                   @QueryMap query: Map<String, String>): Response<AddBookingResponse.Container>

    @FormUrlEncoded
    @POST("{type}/{orderId}/modify")
    suspend fun modifyBooking(@Path("type") endPoint: String?,
                      @Path("orderId") orderId: String?,
                      @Field("res_id") resId: String?,
                      @Field("party_size") partySize: String?,
                      @Field("time") time: String?,
                      @Field("date") date: String?,
                      @Field("notes") note: String?,
                      @Field("is_birthday") isBirthday: Int,
                      @Field("is_anniversary") isAnniversary: Int,
                      @Field("firstname") firstName: String?,
                      @Field("lastname") lastName: String?,
                      @Field("iso_code") isoCode: String?,
                      @Field("country_id") countryId: Int,
                      @Field("is_firsttime") isFirstTime: Int,
                      @Field("session_id") sessionId: String?,
                      @Field("req_params") reqParams: String?,
                      @Field("email") email: String?,
                      @Field("phone") phone: String?,
                      @Field("deal_key") dealKey: String?,
                      @Field("mapping_key") mappingKey: String?,
                      @Field("mapping_value") mappingValue: String?,
                      @Field("source_id") sourceId: Int,
                      @Field("preferences_selected") preferencesSelected: List<String?>?,
                      @Field("user_id") userId: String?,
                      @FieldMap booleanMap: Map<String?, Boolean?>?,
                      @QueryMap query: Map<String?, String?>?): Response<AddBookingResponse.Container>

    /**
     * reason_ids is a single string sent with optional free text. A null reason_ids or reason_text
     * is left out of the form body.
     */
    @FormUrlEncoded
    @POST("{type}/{orderId}/cancel")
    suspend fun cancelBooking(@Path("type") endPoint: String?,
                      @Path("orderId") orderId: String?,
                      @Field("reason_ids") reasonIds: String?,
                      @Field("reason_text") reasonText: String?,
                      @Field("user_id") userId: String?,
                      @QueryMap query: Map<String?, String?>?): Response<CancelBookingResponse.Container>

    /**
     * res_id and order_id are Ints, so they are always sent, while a null date or time is skipped.
     * The declared return type also allows a null Call.
     */
    @FormUrlEncoded
    @POST("bookings/diningpreferences")
    fun getDiningPreferences(@Field("res_id") resId: Int,
                             @Field("date") date: String?,
                             @Field("time") time: String?,
                             @Field("order_id") orderId: Int,
                             @QueryMap query: Map<String?, String?>?): Call<DiningPreference.ResponseContainer?>?

    @FormUrlEncoded
    @POST("bookings/config")
    suspend fun getConfig(@Field("res_id") resId: String?,
                  @QueryMap query: Map<String?, String?>?): Response<ConfigResponse>

    /**
     * The argument named isNoShow is sent under the form key "is_seated"; a reason typed (the seated
     * fragment's) goes as "reason_text", left out when null.
     */
    @FormUrlEncoded
    @POST("{endPoint}/{orderId}/seated")
    fun markSeated(@Path("endPoint") endPoint: String?,
                   @Path("orderId") orderId: String?,
                   @Field("user_id") userId: String?,
                   @Field("reason_ids") reasonIds: String?,
                   @Field("is_seated") isNoShow: String?,
                   @Field("reason_text") reasonText: String?,
                   @QueryMap query: Map<String?, String?>?): Call<BookingBaseResponse>

    /**
     * Rating sends is_no_show, rating and a single reason_id, all as strings, where markSeated
     * sends the plural reason_ids.
     */
    @FormUrlEncoded
    @POST("{endPoint}/{orderId}/rate")
    fun rateBooking(@Path("endPoint") endPoint: String?,
                    @Path("orderId") orderId: String?,
                    @Field("is_no_show") isNoShow: String?,
                    @Field("rating") rating: String?,
                    @Field("reason_id") reasonId: String?,
                    @Field("reason_text") reasonText: String?,
                    @QueryMap query: Map<String?, String?>?): Call<BookingBaseResponse>

    /**
     * userId fills the URL path, so it must be non-null at call time even though its type allows
     * null.
     */
    @GET("user/{userId}/bookings")
    suspend fun getUserBookings(@Path("userId") userId: String?,
                        @QueryMap query: Map<String?, String?>?): Response<BookingHistoryResponse>
}
