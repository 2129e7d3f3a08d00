/*
 * Builds and binds the location header snippet at the top of a location-aware screen, and sends
 * tracking events for its tags, icons and tooltips. addLocationSnippet creates the
 * LocationSnippet, adds it to the location container and registers a LocationSnippetHelper with
 * LocationService. Later data arrives through setLocationSnippetData, which rebinds the title,
 * icons, tooltips and GPS-off tag. Tapping the location area calls openLocationSearch, which
 * starts the search activity and logs the tap under a session name from resolveSessionId. A
 * main-thread handler delays tooltip display and is cleared in onDestroyView, while activeTooltip
 * holds the popup clicked last.
 */
package com.zomato.library.locations.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.library.zomato.commonskit.commons.ZConsumerTracker
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zcommons.tabbed.location.BaseLocationFragment
import com.zomato.android.zcommons.tabbed.location.LocationSnippet
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData
import com.zomato.android.zcommons.tabbed.location.LocationSnippetHelper
import com.zomato.android.zcommons.tabbed.location.TagImpressionListener
import com.zomato.library.locations.search.ConsumerLocationSearchActivity
import com.zomato.library.locations.utils.TooltipManager
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.tooltip.BaseTooltipData
import com.zomato.ui.atomiclib.data.tooltip.TooltipData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipView

/**
 * Subclasses supply the texts, listeners, search source and flags that addLocationSnippet reads.
 * Snippet setup, session naming and data binding are final, so subclasses cannot replace them.
 */
abstract class LocationFragment : BaseLocationFragment() {

    /**
     * A new handler is created on each setLocationSnippetData call and used to post the two
     * delayed tooltips. onDestroyView removes the pending callbacks from the handler held here.
     */
    private var handler: Handler? = null
    /**
     * Set to true the first time the GPS-off tag is shown and never reset, so every later binding
     * passes null to setGPSOffTag.
     */
    private var gpsOffTagShown3: Boolean = false

    /**
     * Runs only when getLocationContainer returns a view; otherwise nothing is built or
     * registered.
     */
    final override fun addLocationSnippet(rootView: View) {
        getLocationContainer()?.run {

            // Impression extras: var1 and var2 are "1" or "0" for location mode and permission,
            // var3 is the lat/lng string and var4 the location session id. The event is sent only
            // when a tracking provider is set.
            val tagListener: TagImpressionListener = object : TagImpressionListener {
                override fun onTagImpression(data: TagData) {
                    AtomicLibInit.trackingProvider?.run {
                        onFlush()
                        TrackingDispatcher.trackEvent(
                            data,
                            "impression",
                            mapOf(
                                "var1" to (if (LocationService.isLocationModeOn) 1 else 0).toString(),
                                "var2" to (if (LocationService.hasLocationPermission()) 1 else 0).toString(),
                                "var3" to ZConsumerTracker.getLatLngString(),
                                "var4" to LocationSessionHandler.Companion.sessionId
                            ),
                            null,
                            null
                        )
                    }
                }
            }

            val locationSnippet = LocationSnippet(context = rootView.context, trackingListener = tagListener)

            // The snippet is stored in the inherited field before it is configured, so the data
            // callback and the delayed tooltips can reach it later.
            snippet = locationSnippet
            snippet?.let {
                it.setTitle(getCurrentEntityName())
                it.setSubtitle(null as String?)
                it.setLeftActionTalbackText(getBackButtonText())

                // Each optional action is made visible only when its text is non-null; with null
                // text its visibility setter is not called.
                val textfirst = getFirstActionText()
                textfirst?.let { item ->
                    it.setFirstActionVisibility(true)
                    it.firstActionIconFont.setText(item)
                }

                val textTwo = getSecondActionText()
                textTwo?.let { item ->
                    it.setSecondActionVisibility(true)
                    it.setSecondActionDotVisibility(false)
                    it.secondActionIconFont.setText(item)
                }

                val backActionText = getLeftActionText()
                backActionText?.let { item ->
                    it.setLeftActionVisibility(true)
                    it.leftActionIconFontView.setText(item)
                }
                // The left click listener is always set, even without left text, while the first
                // and second listeners are set only when they are non-null.
                it.setLeftActionClickListener(getLeftActionClickListener())

                getFirstActionClickListener()?.let { listener ->
                    it.setFirstActionClickListener(listener)
                }
                getSecondActionClickListener()?.let { listener ->
                    it.setSecondActionClickListener(listener)
                }
                it.setLocationSnippetFlags(getSnippetFlags())
                // Each tap accepted by the debounced listener opens search with shouldAnimate set
                // to false.
                it.setLocationClickListener(object : DebouncedOnClickListener() {
                    override fun onDebouncedClick(v: View?) {
                        openLocationSearch(false)
                    }
                })
            }

            // The view is added only after it is configured. LocationSnippetDataCallback reports a
            // container with no children as a snippet that was not inflated.
            addView(locationSnippet)

            if (this@LocationFragment is ConsumerLocationFragment) {
                LocationService.instance.addCommunicator(LocationSnippetHelper(this@LocationFragment))
            } else {
                LocationService.instance.addCommunicator(LocationSnippetHelper(this@LocationFragment))
            }
        }
    }

    /**
     * Maps a search source to the session name sent with search-tap tracking; for example,
     * TAKEAWAY_SEARCH gives "Pickup_Search", and any source not listed gives an empty string.
     */
    final override fun resolveSessionId(source: LocationSearchSource): String {
        return when (source) {
            LocationSearchSource.ORDER_SEARCH -> "Delivery_Search"
            LocationSearchSource.TAKEAWAY_SEARCH -> "Pickup_Search"
            LocationSearchSource.CONSUMER_SEARCH -> "Consumer_Search"
            LocationSearchSource.CONSUMER_SEARCH_RESULT -> "Consumer_Search_Results"
            LocationSearchSource.ORDER_PROFILE -> "Order_Profile"
            LocationSearchSource.GOLD -> "Gold_Home"
            else -> ""
        }
    }

    /**
     * flags is passed through as shouldAnimate, and getSearchSource is read twice: once for the
     * config and once for the session name.
     */
    override fun openLocationSearch(flags: Boolean) {
        val config = LocationSearchActivityStarterConfig(
            searchType = SearchType.DEFAULT,
            source = getSearchSource(),
            shouldAnimate = flags
        )
        // When no activity is attached, the search is not started, but the tap is still tracked
        // below.
        activity?.let {
            ConsumerLocationSearchActivity.startForResult(it, config, 323)
        }
        // Sends the name from resolveSessionId together with the sessionId held by the config
        // built above.
        ZConsumerTracker.trackSearchLocationTapped(resolveSessionId(getSearchSource()), config.sessionId)
    }

    /**
     * Does nothing when snippetData is null. Otherwise binds each part of the data onto the given
     * snippet, hides an action whose icon or click action is missing, schedules both tooltips and
     * then sets or clears the GPS-off tag.
     */
    final override fun setLocationSnippetData(snippet: LocationSnippet, snippetData: LocationSnippetData?) {
        snippetData?.let {

            // The left icon is shown only when the data has one, and a null icon code shows as an
            // empty string. When there is no left icon, the view's visibility is not changed.
            it.leftActionIcon?.let { actionIcon ->
                snippet.leftActionIconFontView.setText(actionIcon.code ?: "")
                snippet.setLeftActionVisibility(true)
                snippet.setLeftActionClickListener(getLeftActionClickListener())
            }

            snippet.setLeftImage(it.leftImage)
            snippet.setTitle(it.title)

            it.subtitle.run {
                snippet.setSubtitle(it.subtitle)
            }
            // The talkback title is replaced only when accessibility text is present.
            it.titleAccessibilityData?.accessibilityTextToRead?.run {
                snippet.setTitleTalkbackText(this)
            }

            // The first action stays visible only when it has both an icon and a click action; a
            // tap then sends a tap event carrying the icon data.
            it.firstActionIcon?.run {
                snippet.setFirstActionVisibility(true)
                LocationSnippet.bindIconData(snippet.action1, this)
                clickAction?.let { action ->
                    snippet.setFirstActionClickListener(View.OnClickListener {
                        trackIconTap(this@LocationFragment, this, action)
                    })
                } ?: kotlin.run {
                    snippet.setFirstActionVisibility(false)
                }
            } ?: kotlin.run {
                snippet.setFirstActionVisibility(false)
            }

            // Follows the same rule as the first action, except that both hiding paths also call
            // onSecondActionHidden.
            it.secondActionIcon?.run {
                snippet.setSecondActionVisibility(true)
                LocationSnippet.bindIconData(snippet.secondAction, this)
                clickAction?.let { action ->
                    snippet.setSecondActionClickListener(View.OnClickListener {
                        trackIconTapSecondary(this@LocationFragment, this, action)
                    })
                } ?: kotlin.run {
                    snippet.setSecondActionVisibility(false)
                    onSecondActionHidden()
                }
            } ?: kotlin.run {
                snippet.setSecondActionVisibility(false)
                onSecondActionHidden()
            }

            snippet.setUnderLineVisibility(it.showUnderLine)

            LocationSnippet.setupProfile(snippet, it.headerImage)

            // Each binding creates a fresh main-looper Handler. Both tooltips run 200 ms later and
            // read the fragment's current snippet rather than the parameter, so they target
            // whichever snippet is set at that moment and are skipped if it is null.
            handler = Handler(Looper.getMainLooper()).apply {
                postDelayed({
                    this@LocationFragment.snippet?.let { locationSnippet ->
                        showTooltip(locationSnippet.secondAction, it.secondActionTooltipData, null)
                    }
                }, 200)
            }

            // Posting on the same handler means onDestroyView cancels this tooltip along with the
            // first one.
            handler?.postDelayed({
                this@LocationFragment.snippet?.let { locationSnippet ->
                    showTooltip(locationSnippet.leftActionIconFontView, it.leftActionTooltip, null)
                }
            }, 200)

            it.headerImage?.clickAction?.let {
                snippet.setHeaderClickListener { }
            }

            snippet.setLeftActionIconTextSize()

            // The GPS-off tag is shown only once for this fragment instance.
            if (!gpsOffTagShown3 && !LocationService.isLocationModeOn) {
                gpsOffTagShown3 = true
                snippet.setGPSOffTag(it)
            } else {
                // A later binding on this instance, or any binding while location mode is on,
                // clears the tag.
                snippet.setGPSOffTag(null)
            }
        }
    }

    /**
     * Forwards session updates to the same search-tap tracking call that openLocationSearch uses.
     */
    override fun onLocationSessionUpdated(source: String, sessionID: String) {
        ZConsumerTracker.trackSearchLocationTapped(source, sessionID)
    }

    /**
     * Returns without showing anything when the tooltip has no container or the view's context
     * does not resolve to a FragmentActivity. The layoutConfigData passed in overwrites the one in
     * the tooltip data, so a null argument clears it; both callers in this class pass null.
     */
    fun showTooltip(
            view: View,
            toolTipData: TooltipData?,
            layoutConfigData: LayoutConfigData?
    ) {
        if (toolTipData?.toolTipDataContainer == null) return
        val fragmentActivity = AtomicViewUtils.getActivityFromContext(view.context) as? FragmentActivity ?: return

        val data: BaseTooltipData? = toolTipData.toolTipDataContainer?.tooltipData?.data
        data?.layoutConfigData = layoutConfigData

        TooltipManager.showToolTip(
                fragmentActivity,
                null,
                view,
                toolTipData.toolTipDataContainer!!,
                object : TooltipView.TooltipInteractionListener {
                    // Action taps are tracked only when RequestHeaders.provider is set, whereas
                    // tag impressions check AtomicLibInit.trackingProvider.
                    override fun onActionClicked(action: ActionItemData?, trackingData: BaseTrackingData?) {
                        RequestHeaders.provider?.run {
                            onFlush()
                            TrackingDispatcher.trackEvent(
                                trackingData,
                                "tap",
                                null,
                                null,
                                null
                            )
                        }
                    }

                    override fun onDismissed() {}
                    override fun onTooltipClicked() {}

                    // If the previously recorded popup is still showing, it is dismissed before
                    // the new popup becomes activeTooltip.
                    override fun onItemClicked(tooltip: TooltipPopup) {
                        if (activeTooltip != null && activeTooltip!!.isShowing()) {
                            if (activeTooltip != null) {
                                activeTooltip!!.dismiss()
                            }
                        }
                        activeTooltip = tooltip
                    }
                },
                this
        )
    }

    /**
     * Pending tooltip posts are removed before the view is destroyed, so none of them run after
     * the view is gone.
     */
    override fun onDestroyView() {
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Holds the popup from the latest onItemClicked; each new click replaces it.
     */
    private var activeTooltip: TooltipPopup? = null

    companion object {
        /**
         * Sends a tap event for the icon data, but only when RequestHeaders.provider is set.
         */
        fun trackIconTap(fragment: LocationFragment?, trackingData: IconData?, clickAction: ActionItemData?) {
            RequestHeaders.provider?.run {
                onFlush()
                TrackingDispatcher.trackEvent(trackingData, "tap", null, null, null)
            }
        }


        /**
         * Sends the same tap event as trackIconTap with non-null arguments and is used for the
         * second action.
         */
        fun trackIconTapSecondary(fragment: LocationFragment, trackingData: IconData, clickAction: ActionItemData) {
            RequestHeaders.provider?.run {
                onFlush()
                TrackingDispatcher.trackEvent(trackingData, "tap", null, null, null)
            }
        }
    }


}
