/*
 * Builds a new result list from RequestHeaders.provider's curation of the response's top-level
 * results, or the nested listing results when those are null; a missing provider or a null
 * curation gives an empty list.
 */
package com.zomato.android.zcommons.genericlisting.utils

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse

class GenericListingCurator {
    fun extractResults(response: GenericListingResponse, extra: Any?): ArrayList<Any?> =
        ArrayList<Any?>().apply {
            addAll(
                RequestHeaders.provider?.curateResults(response.results ?: response.genericListingResponseData?.results) ?: arrayListOf()
            )
        }
}
