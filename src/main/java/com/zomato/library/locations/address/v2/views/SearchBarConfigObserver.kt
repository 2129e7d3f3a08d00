/*
 * Places the search bar at the top or bottom of the map from a SearchBarConfig and switches which
 * of the two my-location buttons is shown.
 */
package com.zomato.library.locations.address.v2.views

import android.view.View
import com.zomato.library.locations.address.v2.models.SearchBarConfig

class SearchBarConfigObserver(private val fragment: LocationMapFragment) : (SearchBarConfig) -> Unit {
    override fun invoke(searchBarConfig: SearchBarConfig) {
        fragment.binding.apply {
            // The top bar shows only when searchBarVisible is true and searchBarOnBottom is not
            // true; a null flag counts as not set.
            searchBar.visibility =
                if (searchBarConfig.searchBarVisible == true && searchBarConfig.searchBarOnBottom != true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            val isSearchBottom = searchBarConfig.searchBarVisible == true &&
                searchBarConfig.searchBarOnBottom == true
            searchBarBottom.visibility = if (isSearchBottom) View.VISIBLE else View.GONE
            // V2 shows whenever the bottom bar is hidden, including when search is off. Example:
            // visible=false gives no search bar and V2; visible=true with onBottom=true gives the
            // bottom bar and V3.
            myLocationV2.visibility = if (!isSearchBottom) View.VISIBLE else View.GONE
            myLocationV3.visibility = if (isSearchBottom) View.VISIBLE else View.GONE
        }
    }

}
