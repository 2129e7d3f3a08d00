/*
 * Hosts the dining search screen: start() puts an InitModel in the intent under "KEY_CONFIG", and
 * onCreate reads it back, sets up an edge-to-edge window and adds one DiningSearchV14Fragment
 * under fragmentTag. Confirmed date ranges are passed on to that fragment's view model, which is
 * found by the same tag. Whether the aero bar can show depends on canShowAeroBar, which onCreate
 * sets to false before the superclass runs.
 */
package com.zomato.dining.search.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangeConfirmListener
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.OnSearchActivityIllegallyOPenException
import com.zomato.dining.search.data.DiningSearchResultType
import com.zomato.dining.utils.DINING_SCREEN_FAILURE_TYPE
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.action.OpenSearchResultBottomsheetData
import com.zomato.ui.lib.utils.autoscroll.AutoScrollListener
import java.io.Serializable
import java.util.Date
import java.util.HashMap

open class DiningSearchV14Activity : ZToolBarActivityWithAeroBar(), DateRangeConfirmListener, AutoScrollListener {
    /**
     * This is the only key used to find the search fragment, so showSearchFragment and
     * onDatesConfirmed must agree on it.
     */
    @JvmField
    val fragmentTag = "DiningSearchV14Fragment"

    companion object {
        /** The search page's starter: the page for [initModel], which it reads under "KEY_CONFIG". */
        @JvmStatic
        fun start(context: Context, initModel: InitModel) {
            context.startActivity(Intent(context, DiningSearchV14Activity::class.java).putExtra("KEY_CONFIG", initModel))
        }
    }

    final override fun refreshAeroBar(shouldRefresh: Boolean) {
        // The aero bar is shown only while canShowAeroBar is true, and onCreate sets it to false.
        if (canShowAeroBar.get()) {
            AeroBarHelper.showAeroBar(this, true, false)
        }
    }

    final override fun onCancelled() {}

    /**
     * The aero bar is placed in this container from the activity_dining_search layout.
     */
    final override fun getAeroBarContainerId(): Int? {
        return R.id.dining_search_aerobar_container
    }

    open class InitModel @JvmOverloads constructor(
        val searchKeyword: String? = "",
        val queryParams: HashMap<String, String>? = null,
        val deeplinkQueryParams: HashMap<String, String>? = null,
        val filterInfo: SearchData.StrippedFilterInfo? = null,
        val searchType: DiningSearchResultType = DiningSearchResultType.GENERIC,
        val hideSearchBar: Boolean = false,
        val pageType: String = "",
        val postBodyParams: String? = null,
        val header: HeaderData? = null,
        val apiData: ApiCallActionData? = null,
        val shouldApplyInsets: Boolean? = null,
        val pageConfig: OpenSearchResultBottomsheetData.PageConfig? = null,
        var searchPageTrackingData: SearchPageTrackingData? = null,
    ) : Serializable {
        var disableAndHideLocationSnippet: Boolean = false
        var fixHeightRatioForBottomSheet: Float? = null
        var height: Int = -1
    }

    data class SearchPageTrackingData(
        val screenFailureType: DINING_SCREEN_FAILURE_TYPE? = null
    ) : Serializable

    open fun showSearchFragment(initModel: InitModel) {
        val fragmentManager = supportFragmentManager
        // When the activity is recreated, the fragment manager restores the tagged fragment, so
        // this check keeps a second search fragment from stacking in the container.
        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            val fragment = DiningSearchV14Fragment.newInstance(initModel)
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.search_fragment_container, fragment, fragmentTag)
            fragmentTransaction.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra or a value of the wrong type makes the as? cast give null. The code then
        // logs and calls finish(), but finish() does not stop execution, so super.onCreate still
        // runs as the lifecycle requires.
        val requestModel =
            intent.extras?.getSerializable("KEY_CONFIG") as? InitModel ?: run {
                RequestHeaders.provider?.logException(
                    OnSearchActivityIllegallyOPenException(
                        "You need to start SearchActivity through start() method only"
                    )
                )
                finish()
                null
            }
        // This is set before super.onCreate, so refreshAeroBar shows nothing until the flag is set
        // to true again.
        canShowAeroBar.set(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dining_search)
        try {
            // These flags let content draw behind the status bar. Failures are logged rather than
            // thrown, so window styling cannot abort creation.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (e: Exception) {
            RequestHeaders.provider?.logException(e)
        }
        try {
            // This is in its own try, so a failure in the layout flags above does not also skip
            // the transparent status bar colour.
            window.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)
        } catch (e: Exception) {
            RequestHeaders.provider?.logException(e)
        }
        // Without a valid model, the activity is already finishing, and the layout stays empty.
        if (requestModel != null) {
            showSearchFragment(requestModel)
        }
    }

    final override fun onResume() {
        // The flag is cleared before super.onResume runs.
        aeroBarResumeFlag = false
        super.onResume()
    }

    /**
     * If no fragment has the tag, or it is not a DiningSearchV14Fragment, the dates are dropped
     * without notice. Null dates are passed through unchanged.
     */
    final override fun onDatesConfirmed(startDate: Date?, endDate: Date?) {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment is DiningSearchV14Fragment) {
            fragment.getViewModel().onDatesApplied(startDate, endDate)
        }
    }
}
