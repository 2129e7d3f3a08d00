/*
 * Routes LiveData changes by the integer type fixed at construction. Type 0 refreshes the
 * fragment's page, type 1 opens a new listing activity from the emitted action, and any other type
 * passes the value to the held lambda.
 */
package com.zomato.android.zcommons.genericlisting.view

import androidx.lifecycle.Observer
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction

class GenericListingObserver(private val any: Any, private val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val fragment = any as GenericListingFragment
                fragment.viewModel?.refreshPage()
            }
            1 -> {
                val fragment = any as GenericListingFragment
                // A null value is allowed; every field read from it is then null and start
                // receives those nulls.
                val data = value as OpenGenericListingPageAction?
                GenericListingActivity.start(fragment.activity, data?.apiCallActionData?.url, data?.apiCallActionData?.postParams, data?.headerData, data?.apiCallActionData?.postBody, null, fragment.commonsKitTag, data?.isV18)
            }
            else -> {
                val listener = any as (Any?) -> Unit
                listener(value)
            }
        }
    }

}
