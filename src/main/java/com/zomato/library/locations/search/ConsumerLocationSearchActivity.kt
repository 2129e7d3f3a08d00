/*
 * Location search screen built on LocationSearchActivity. createViewModel assembles a
 * ConsumerLocationSearchViewModel over a repository made from address, search-results, saved and
 * nearby fetchers plus a config read from the bundle, and passes it one tracking object.
 * createTracker returns that same tracking object. The Launcher companion builds the launch intent
 * from a starter config and starts it for a result with a bottom slide animation.
 */
package com.zomato.library.locations.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.google.android.play.core.appupdate.SharedKitHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.library.locations.search.api.LocationSearchResultsFetcherImpl
import com.zomato.library.locations.search.nearby.NearbyLocationsFetcherImpl
import com.zomato.library.locations.search.popular.UserSavedLocationsFetcherImpl
import com.zomato.library.locations.search.ui.LocationSearchActivity
import com.zomato.library.locations.search.ui.LocationSearchViewModelApi
import com.zomato.library.locations.tracking.LocationActivityTrackingImpl
import com.zomato.library.locations.tracking.LocationTrackingListener
import com.zomato.library.locations.useraddress.UserAddressRepositoryImpl

class ConsumerLocationSearchActivity : LocationSearchActivity() {

    /**
     * The view model's UI tracking and the activity's tracker are this one object, so events from
     * both land in the same place.
     */
    private val locationTracking = LocationActivityTrackingImpl()

    override fun createViewModel(bundle: Bundle?, fragment: Fragment): LocationSearchViewModelApi {

        val factory = ConsumerLocationSearchViewModel.Factory(
            ConsumerLocationSearchRepo(
                UserAddressRepositoryImpl(true),
                LocationSearchResultsFetcherImpl(),
                UserSavedLocationsFetcherImpl(),
                NearbyLocationsFetcherImpl(),
                SharedKitHelper.locationSearchConfig(bundle)
            ),
            locationTracking
        )
        // The view model is scoped to the fragment, so the factory runs only when that fragment
        // has no instance yet; a retained instance keeps the repo and config it was first built
        // with.
        return ViewModelProvider(fragment, factory).get(ConsumerLocationSearchViewModel::class.java)
    }

    override fun createTracker(): LocationTrackingListener {
        return locationTracking
    }

    companion object Launcher {
        fun createIntent(context: Context, starterConfig: LocationSearchActivityStarterConfig): Intent {
            return Intent(context, ConsumerLocationSearchActivity::class.java).apply {
                // The extras are derived from the starter config by SharedKitHelper.
                putExtras(SharedKitHelper.locationSearchArguments(starterConfig))
            }
        }

        fun startForResult(activity: Activity, config: LocationSearchActivityStarterConfig, requestCode: Int) {
            activity.startActivityForResult(createIntent(activity, config), requestCode)
            // This call comes right after startActivityForResult so the slide animations apply to
            // the transition just started.
            activity.overridePendingTransition(R.anim.location_slide_in_bottom, R.anim.location_slide_out_bottom)
        }
    }
}
