/*
 * Models the result of a page-data lookup as a sealed choice between Success and Error, so callers
 * can handle both cases exhaustively in a when expression.
 */
package com.zomato.library.locations.newuser.repo.newuserlocation.models

import com.zomato.android.locationkit.data.AddressTemplate
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.ZLatLng
import com.zomato.library.locations.newuser.utils.AddressTemplateCuratedData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

sealed interface GetPageDataResponse {
    /**
     * Groups the lookup result by screen area: map pin details, address form data, the raw
     * location and the confirm button.
     */
    data class Success(
        val pageTitle: String,
        val mapData: MapData,
        val addressData: AddressData,
        val location: ZomatoLocation?,
        val confirmButton: ButtonData?
    ) : GetPageDataResponse {
        data class MapData(
            val header: TextData?,
            val startIcon: IconData?,
            val title: TextData?,
            val subtitle: TextData?,
            val endButton: ButtonData?,
            val footer: LocationMapFooter?,
            val latLng: ZLatLng?,
            val headerGradient: GradientColorData?
        )

        /**
         * isTemplateValid is a var, so unlike the other fields it can change after construction;
         * the repository always creates it as false.
         */
        data class AddressData(
            val header: TextData?,
            val template: AddressTemplate?,
            val curatedData: AddressTemplateCuratedData?,
            var isTemplateValid: Boolean
        )
    }

    /**
     * Both fields default to null, which is what a failure without a server reply produces.
     */
    data class Error(
        val errorCode: Int? = null,
        val errorMessage: String? = null
    ) : GetPageDataResponse
}
