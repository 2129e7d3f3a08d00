/*
 * Builds a form request from a promo code plus payment, service and country fields, sends it
 * through the fetcher on the IO dispatcher, and wraps the result in a Resource. When the init
 * model or any nested value is null, that field is still sent, as an empty string.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.repo

import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.network.PromoPaymentFetcher
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody

class CommonPromoRepoImpl(
    private val fetcher: PromoPaymentFetcher,
    private val initModel: DiningPromoInitModel?,
) : CommonPromoRepo {
    override suspend fun fetchPromoPaymentInfo(promoCode: String, url: String?): Resource<PromoPaymentInfoResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val body = FormBody.Builder().run {
                    add("promo_name", promoCode)
                    add("payment_method_type", initModel?.paymentDetails?.paymentMethodType ?: "")
                    add("payment_method_type_for_promo", initModel?.paymentDetails?.paymentMethodTypeForPromo ?: "")
                    add("service_type", initModel?.serviceType ?: "")
                    add(DiningPromoInitModel.POST_BODY, initModel?.postBody ?: "")
                    add("country_id", LocationService.city?.countryId?.toString() ?: "")
                    build()
                }
                // body() is null for a non-2xx reply, so such a reply still returns a success that
                // holds null.
                Resource.success(
                    fetcher.fetchPaymentInfo(
                        url = url,
                        body = body
                    ).body()
                )
            } catch (e: Exception) {
                // Any thrown exception, from the network call or elsewhere, becomes an error with
                // a generic localized message and is otherwise discarded.
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }
    }
}
