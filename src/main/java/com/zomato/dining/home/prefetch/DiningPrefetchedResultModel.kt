/*
 * Serializable holder for one set of prefetched home results. It keeps the snippet list, applied
 * filters, the raw search response and flags for validity, prefetch origin and tracking.
 */
package com.zomato.dining.home.prefetch

import android.os.Parcelable
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import java.util.LinkedHashSet

// For results in home page
class DiningPrefetchedResultModel: Serializable {
    var results = arrayListOf<SnippetResponseData>()
    var appliedFilterList: MutableSet<String> = LinkedHashSet()
    var filterInfo:SearchData.FilterInfo? = null
    var resultId:String? = null
    var prefetchedAt:Long = 0
    /**
     * A new model counts as valid and not prefetched until a caller changes these flags.
     */
    var isValidNow = true
    var isPrefetchedResult = false
    var resultUniqueId:String? = null
    var searchResponse: DiningSearchAPIResponse? = null
    var isTracked:Boolean = false
    var currentState: Parcelable? = null
}
