/*
 * A base fragment that builds and fills the dining location header snippet. addLocationSnippet
 * creates the snippet, stores it in snippet, adds it to the location container and registers a
 * LocationSnippetHelper with LocationService; setLocationSnippetData later binds data onto that
 * stored snippet, as AddLocationSnippetLambda does. Icon taps go through onIconClicked, and
 * location taps reach openLocationSearch, which reports its session through
 * onLocationSessionUpdated. The gpsOffTagShown2 flag is fragment state that carries over from one
 * bind to the next.
 */
package com.zomato.dining.commons.ui

import android.text.TextUtils
import android.view.View
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zcommons.tabbed.location.BaseLocationFragment
import com.zomato.android.zcommons.tabbed.location.LocationFlagConfigHolder
import com.zomato.android.zcommons.tabbed.location.LocationSnippet
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData
import com.zomato.android.zcommons.tabbed.location.LocationSnippetHelper
import com.zomato.android.zcommons.tabbed.location.TagImpressionListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.library.locations.fragment.ConsumerLocationFragment
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

abstract class DiningLocationFragment : BaseLocationFragment() {
    /**
     * AddLocationSnippetLambda uses this as the event name when the snippet or its container is
     * missing.
     */
    val snippetTag: String = "HomeLocationSnippetNotInflated"
    /**
     * Set on the first bind made while location mode is off, so the GPS-off tag is shown at most
     * once per fragment instance.
     */
    var gpsOffTagShown2: Boolean = false

    companion object {
        const val defaultIndex: Int = 0

        /**
         * A tap on one of the snippet's action icons: the icon's tap is tracked, then its action
         * runs while the fragment's activity is alive.
         */
        @JvmStatic
        fun onIconClicked(fragment: DiningLocationFragment, iconData: IconData, clickAction: ActionItemData) {
            // With no provider or tracker, tracking is skipped but the action still runs.
            RequestHeaders.provider?.getTracker()?.trackEvent(iconData, "tap", null, null, null)
            // A null, finishing or destroyed activity drops the action without running it.
            fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                DiningClickActionHandler.handleClickAction(clickAction, it)
            }
        }
    }

    /**
     * Maps the search source to a session label; a null source or one not listed gives an empty
     * string, e.g. ORDER_SEARCH gives "Delivery_Search".
     */
    final override fun resolveSessionId(source: LocationSearchSource): String {
        return when (source) {
            null -> ""
            LocationSearchSource.TAKEAWAY_SEARCH -> "Pickup_Search"
            LocationSearchSource.ORDER_SEARCH -> "Delivery_Search"
            LocationSearchSource.ORDER_PROFILE -> "Order_Profile"
            LocationSearchSource.CONSUMER_SEARCH -> "Consumer_Search"
            LocationSearchSource.CONSUMER_SEARCH_RESULT -> "Consumer_Search_Results"
            LocationSearchSource.GOLD -> "Gold_Home"
            else -> ""
        }
    }

    /**
     * Final and empty, so subclasses cannot act on the session updates sent by openLocationSearch.
     */
    final override fun onLocationSessionUpdated(sessionKey: String, sessionID: String) {
    }

    override fun openLocationSearch(isClickOnHeader: Boolean) {
        // A default search set up with the fragment's current search source and with whether the
        // header was tapped.
        val locationSearchActivityStarterConfig = LocationSearchActivityStarterConfig(
            SearchType.DEFAULT,
            source = getSearchSource(),
            isClickOnHeader = isClickOnHeader
        )
        activity
        // Reports the label for the current source together with the configuration's own session
        // id.
        onLocationSessionUpdated(resolveSessionId(getSearchSource()), locationSearchActivityStarterConfig.sessionId)
    }

    final override fun setLocationSnippetData(snippet: LocationSnippet, data: LocationSnippetData?) {
        // Null data leaves the snippet exactly as it was.
        data?.let {
            // A left icon without a code shows empty text; with no left icon, the left action
            // keeps its earlier state.
            data.leftActionIcon?.let { leftActionData ->
                val actionCode: String = leftActionData.code ?: ""
                snippet.leftActionIconFontView.text = actionCode
                snippet.setLeftActionVisibility(true)
                snippet.setLeftActionClickListener(getLeftActionClickListener())
            }
            snippet.setLeftImage(data.leftImage)
            snippet.setTitle(data.title)
            snippet.setSubtitle(data.subtitle)
            // Talkback text is set only when both the accessibility data and its text are present.
            data.titleAccessibilityData?.let { accessibilityVoiceOverData ->
                accessibilityVoiceOverData.accessibilityTextToRead?.let { titleTalkBackText ->
                    snippet.setTitleTalkbackText(
                        titleTalkBackText
                    )
                }
            }
            data.firstActionIcon?.let { leftAction ->
                snippet.setFirstActionVisibility(true)
                LocationSnippet.bindIconData(snippet.action1, leftAction)
                // Taps are tracked and their action handled. An action without a clickAction gets
                // no click listener from this method.
                leftAction.clickAction?.let { clickAction ->
                    snippet.setFirstActionClickListener {
                        onIconClicked(this@DiningLocationFragment, leftAction, clickAction)
                    }
                }
            } ?: run {
                // Hidden when data has no first action; any listener set by an earlier bind is not
                // cleared here.
                snippet.setFirstActionVisibility(false)
            }

            data.secondActionIcon?.let { rightAction ->
                snippet.setSecondActionVisibility(true)
                LocationSnippet.bindIconData(snippet.secondAction, rightAction)
                rightAction.clickAction?.let { clickAction ->
                    snippet.setSecondActionClickListener {
                        onIconClicked(this@DiningLocationFragment, rightAction, clickAction)
                    }
                }
            } ?: run {
                // Only a missing second action triggers onSecondActionHidden; a missing
                // first action has no such callback.
                snippet.setSecondActionVisibility(false)
                onSecondActionHidden()
            }

            snippet.setUnderLineVisibility(data.showUnderLine)
            // setupProfile gets the header image even when it is null.
            LocationSnippet.setupProfile(snippet, data.headerImage)

            data.headerImage?.clickAction?.let {
                // Header taps do nothing beyond being registered.
                snippet.setHeaderClickListener { }
            }
            snippet.setLeftActionIconTextSize()

            // Example: with location mode off, the first bind shows the tag from data and sets the
            // flag; a second bind, with location mode still off, clears the tag by passing null.
            if (!gpsOffTagShown2 && !LocationService.isLocationModeOn) {
                gpsOffTagShown2 = true
                snippet.setGPSOffTag(data)
            } else {
                snippet.setGPSOffTag(null)
            }
        }
    }

    final override fun addLocationSnippet(locationViewContainer: View) {
        // With no container, the method returns before any snippet exists, so snippet keeps its
        // earlier value.
        val locationContainer = getLocationContainer() ?: return
        val tagImpressionListener = object : TagImpressionListener {
            // Each tag impression is tracked with location context when a tracker exists;
            // otherwise it is dropped.
            override fun onTagImpression(data: TagData) {
                AtomicLibInit.trackingProvider?.getTracker()?.let { tracker ->
                    val locationModeOn = (if (LocationService.isLocationModeOn) 1 else 0).toString()
                    val permissionGranted = (if (LocationService.hasLocationPermission()) 1 else 0).toString()
                    val lat = BasePreferencesManager.getString("lat1", "")
                    val lon = BasePreferencesManager.getString("lon1", "")
                    // Coordinates come from the stored lat1 and lon1; if either is empty, var3 is
                    // an empty string.
                    val latLon = if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) "$lat,$lon" else ""
                    val sessionId = LocationSessionHandler.getSessionId()
                    tracker.trackEvent(
                        data,
                        "impression",
                        mapOf(
                            "var1" to locationModeOn,
                            "var2" to permissionGranted,
                            "var3" to latLon,
                            "var4" to sessionId
                        ),
                        null,
                        null
                    )
                }
            }
        }
        // The view is built from the context of locationViewContainer, but it is added to
        // getLocationContainer().
        val locationSnippet = LocationSnippet(locationViewContainer.context, null, 0, 0, tagImpressionListener)
        // Stored before binding, so later setLocationSnippetData calls, such as those from
        // AddLocationSnippetLambda, can find it.
        snippet = locationSnippet
        locationSnippet.apply {
            // The title comes from the current entity name, and the subtitle starts cleared.
            setTitle(BaseLocationFragment.getCurrentEntityName())
            setSubtitle(null as String?)
            setLeftActionTalbackText(AtomicLibInit.getString(R.string.accessibility_toolbar_back))
            // Each action is shown only when the subclass returns text for it; the second action's
            // dot starts hidden.
            getFirstActionText()?.let {
                setFirstActionVisibility(true)
                firstActionIconFont.text = it
            }
            getSecondActionText()?.let {
                setSecondActionVisibility(true)
                setSecondActionDotVisibility(false)
                secondActionIconFont.text = it
            }
            getLeftActionText()?.let {
                setLeftActionVisibility(true)
                leftActionIconFontView.text = it
            }
            setLeftActionClickListener(getLeftActionClickListener())
            val locationFlagConfig = LocationFlagConfigHolder
            setLocationSnippetFlags(0)
            // Taps go through onDebouncedClick and open the location search as a body tap, with
            // isClickOnHeader false.
            setLocationClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View?) {
                    openLocationSearch(false)
                }
            })
        }
        locationContainer.addView(locationSnippet)
        LocationSnippetHelper(this).let { communicator ->
            val isConsumerFlow = if (this is ConsumerLocationFragment) true else false
            // Each call registers a new LocationSnippetHelper for this fragment with
            // LocationService.
            LocationService.instance.addCommunicator(communicator)
        }
    }
}
