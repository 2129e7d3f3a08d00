/*
 * Maps a fixed action code to a listener call: 0 reports a header click, any other code opens the
 * location page, and nothing happens when the adapter has no listener.
 */
package com.zomato.library.locations.search.recyclerview

import android.view.View

class LocationClickListener(private val adapter: LocationsAdapter, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                adapter.listener?.onHeaderClicked()
            }
            else -> {
                adapter.listener?.onPageOpened("location_page")
            }
        }
    }
}
