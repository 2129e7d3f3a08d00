package com.zomato.restaurantkit.newRestaurant.uploadManager.network

import com.zomato.commons.network.models.CommonResponse
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer
import java.util.HashMap
import retrofit2.b_2
import retrofit2.http.a_2
import retrofit2.http.c_2
import retrofit2.http.d_2
import retrofit2.http.e_2
import retrofit2.http.o
import retrofit2.http.t
import retrofit2.http.u

/**
 * Declares the address endpoints. The order/address paths are written without a leading slash,
 * while the gw/user/address paths begin with one.
 */
interface AddressApi {
    /**
     * Callers pass every argument by position, so inserting or reordering parameters shifts every
     * call site. The Boolean, Int and Double arguments are non-nullable and so always carry a
     * value. Any String argument may be null.
     */
    @e_2
    @o("order/address/upload_user_address.json")
    fun uploadUserAddress(
        @t("address_source") addressSource: String?,
        @c_2("res_id") res_id: String?,
        @c_2("event_id") event_id: String?,
        @c_2("address") address: String?,
        @c_2("alias") alias: String?,
        @c_2("address_special_instructions") special_instructions: String?,
        @d_2 headers: Map<String?, String?>,
        @c_2("address_id") address_id: String?,
        @c_2("temp_add_id") temp_id: String?,
        @c_2("addr_lat") addr_lat: String?,
        @c_2("addr_lon") addr_lon: String?,
        @c_2("change_vendor_res") change_vendor_res: Int,
        @c_2("needs_entity_data") entity_data: Int,
        @c_2("location_id") location_id: String?,
        @c_2("poi") poi: String?,
        @c_2("templated_address") templated_address: String?,
        @c_2("lat") lat: String?,
        @c_2("lon") lon: String?,
        @c_2("accuracy") accuracy: String?,
        @c_2("is_map_moved") is_map_moved: Boolean,
        @c_2("permission_gps_state") permission_gps_state: Boolean,
        @c_2("device_gps_state") device_gps_state: Boolean,
        @c_2("force_address_addition") force_address_addition: Boolean,
        @c_2("address_input_source") address_input_source: String?,
        @c_2("location_source") location_source: String?,
        @c_2("initial_map_pin_latitude") initial_map_pin_latitude: Double,
        @c_2("initial_map_pin_longitude") initial_map_pin_longitude: Double,
        @c_2("audio_url") audio_url: String?,
        @t("line_of_business") lineOfBusiness: String?,
        @c_2("ofse_data") ofse_data: String?,
        @c_2("location_context_checkpoint") location_context_checkpoint: String?
    ): b_2<GsonGenericAddAddressResponseContainer?>?

    @e_2
    @o("order/address/remove_user_address.json")
    fun removeUserAddress(
        @u headers: Map<String?, String?>, @c_2("address_id") aid: Int
    ): b_2<CommonResponse?>?

    @o("/gw/user/address/delete")
    fun deleteAddress(@a_2 obj: HashMap<String?, Any?>?, @u headers: Map<String?, String?>?): b_2<CommonResponse?>?

    @o("/gw/user/address/create")
    fun createAddress(@a_2 obj: HashMap<String?, Any?>?): b_2<GsonGenericAddAddressResponseContainer?>?

    @o("/gw/user/address/update")
    fun updateAddress(@a_2 obj: HashMap<String?, Any?>?): b_2<GsonGenericAddAddressResponseContainer?>?
}
