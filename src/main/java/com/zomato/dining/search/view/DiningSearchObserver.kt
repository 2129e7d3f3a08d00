/*
 * Routes LiveData emissions for the dining search fragment by a fixed type code: 0 handles refresh
 * events, 1 toggles result visibility, 2 renders a header snippet, and any other code passes a
 * Resource to handleResource. Each branch casts the value to its own stream's type, so the type
 * code must match the stream the observer is attached to.
 */
package com.zomato.dining.search.view

import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.commons.events.Event
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType30
import java.util.HashMap

class DiningSearchObserver(val fragment: DiningSearchV14Fragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        with(fragment) {
            when (type) {
                0 -> {
                    // The cast to Event throws for any other value, while a payload that is not
                    // SearchRefreshData gives null and still leads to a plain refresh below.
                    val refreshData = (value as Event).data as? SearchRefreshData
                    val pageType = refreshData?.pageType
                    var shouldRefresh = true
                    // A refresh aimed at a specific page type only applies to this page
                    if (!(pageType == null || pageType.isBlank())) {
                        shouldRefresh = refreshData?.pageType == initModel?.pageType
                    }
                    if (shouldRefresh) {
                        if (refreshData != null) {
                            // The post body is parsed as a string map and set as custom query
                            // params before the refresh call, so they are in place when it runs.
                            val map = BaseGsonParser.fromJson(refreshData.postBody, HashMap<String, String>().javaClass, "DiningSdk")
                            getViewModel().setCustomQueryParams(map)
                        }
                        getViewModel().refreshWithAppliedFilterOrGetInitalData()
                    }
                }
                1 -> {
                    // A true value hides the results and false shows them.
                    setResultsVisibility(!(value as Boolean), null)
                }
                2 -> {
                    val data = value as UniversalRvData?
                    headerSnippetContainer?.removeAllViews()
                    // The container is cleared for every value, so a null or a different snippet
                    // type leaves the header empty.
                    if (data is ImageTextSnippetDataType30) {
                        val renderer = ImageTextViewRendererType30(getViewModel())
                        headerSnippetContainer?.let { container ->
                            val holder = renderer.createViewHolder(container)
                            container.setPaddingDimens(R.dimen.size_30, R.dimen.sushi_spacing_macro, R.dimen.size_30)
                            container.addView(holder.itemView)
                            holder.bindData(data)
                        }
                    }
                }
                else -> {
                    // Any code other than 0 to 2 expects a non-null Resource, and null throws
                    // here.
                    handleResource((value as Resource<*>?)!!)
                }
            }
        }
    }
}
