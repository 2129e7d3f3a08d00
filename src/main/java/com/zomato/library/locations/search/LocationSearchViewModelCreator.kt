/*
 * Contract for making the search screen's view model from the launch bundle and the owning
 * fragment.
 */
package com.zomato.library.locations.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zomato.library.locations.search.ui.LocationSearchViewModelApi

interface LocationSearchViewModelCreator {
    fun createViewModel(bundle: Bundle?, fragment: Fragment): LocationSearchViewModelApi
}
