/*
 * Builds a location header snippet, places it in a container that a subclass supplies, and keeps
 * it up to date. onViewCreated calls initLocationViews and then addLocationSnippet. That method
 * creates the snippet, stores it in snippet, sets it up from the overridable text and listener
 * hooks, and registers a LocationSnippetHelper with LocationService. Later calls to
 * setLocationSnippetData overwrite the title, icons, header and GPS-off tag from the data, and
 * hide actions that have no click action. A tap on the location opens location search and passes
 * the old and new session ids to the subclass.
 */
package com.zomato.android.zcommons.tabbed.location

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.ActionClickListener
import com.jalmevel.mxdiningv2.helpers.GenericClickListener
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zcommons.tabbed.home.base.TabFragment
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.library.locations.fragment.ConsumerLocationFragment
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

abstract class BaseLocationFragment : TabFragment() {

    /**
     * Stays null until addLocationSnippet finds a container; while it is null,
     * AddLocationSnippetListener skips setLocationSnippetData and logs instead.
     */
    var snippet: LocationSnippet? = null

    /**
     * initLocationViews runs first because addLocationSnippet depends on getLocationContainer,
     * which subclasses may only be able to answer after their views are set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initLocationViews()
        addLocationSnippet(view)
    }

    /**
     * Set to true only in setLocationSnippetData. After that, every later bind clears the tag,
     * even if location mode is turned off again.
     */
    var gpsOffTagShown = false

    open fun addLocationSnippet(view: View) {
        // With no container, nothing is built, snippet stays null and no helper is registered with
        // LocationService.
        getLocationContainer()?.let { locationContainer ->
            LocationSnippet(
                context = view.context,
                trackingListener = object : TagImpressionListener {
                    override fun onTagImpression(data: TagData) {
                        // If there is no tracker, the impression is dropped silently.
                        val tracker = AtomicLibInit.provider?.getTracker() ?: return
                        // Location mode and permission are sent as the strings "1" or "0".
                        val locationModeOn = (if (LocationService.isLocationModeOn) 1 else 0).toString()
                        val permissionGranted = (if (LocationService.hasLocationPermission()) 1 else 0).toString()
                        val lat = BasePreferencesManager.getString("lat1", "")
                        val lon = BasePreferencesManager.getString("lon1", "")
                        // Coordinates are sent only when both stored values are non-empty, e.g.
                        // lat 12.5 and lon 77.5 give "12.5,77.5"; otherwise an empty string is
                        // sent.
                        val latLng = if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) "$lat,$lon" else ""
                        tracker.trackEvent(
                            data,
                            "impression",
                            mapOf(
                                "var1" to locationModeOn,
                                "var2" to permissionGranted,
                                "var3" to latLng,
                                "var4" to LocationSessionHandler.getSessionId()
                            ),
                            null,
                            null
                        )
                    }
                }
            ).also { locationSnippet ->
                snippet = locationSnippet
                // The initial title is the stored location's entity name, which can be null until
                // setLocationSnippetData supplies data.
                locationSnippet.setTitle(getCurrentEntityName())
                locationSnippet.setSubtitle(null as String?)
                locationSnippet.setLeftActionTalbackText(getBackButtonText())
                // Each action is made visible only when its hook returns text; with the default
                // null hooks, visibility is left as LocationSnippet sets it.
                getFirstActionText()?.run {
                    locationSnippet.setFirstActionVisibility(true)
                    locationSnippet.firstActionIconFont.text = this
                }
                getSecondActionText()?.run {
                    locationSnippet.setSecondActionVisibility(true)
                    locationSnippet.setSecondActionDotVisibility(false)
                    locationSnippet.secondActionIconFont.text = this
                }
                getLeftActionText()?.run {
                    locationSnippet.setLeftActionVisibility(true)
                    locationSnippet.leftActionIconFontView.text = this
                }
                // The left listener is always passed, even when a subclass returns null; the first
                // and second listeners are set only when they are non-null.
                locationSnippet.setLeftActionClickListener(getLeftActionClickListener())
                getFirstActionClickListener()?.run { locationSnippet.setFirstActionClickListener(this) }
                getSecondActionClickListener()?.run {
                    locationSnippet.setSecondActionClickListener(this)
                }
                locationSnippet.setLocationSnippetFlags(getSnippetFlags())
                locationSnippet.setLocationClickListener(object : DebouncedOnClickListener() {
                    override fun onDebouncedClick(v: View?) {
                        // A location tap always passes false, so shouldAnimate is false on this
                        // path.
                        openLocationSearch(false)
                    }
                })
                locationContainer.addView(locationSnippet)
            }
            // The helper adds itself to this fragment's lifecycle when constructed and removes
            // itself from LocationService on ON_DESTROY, which balances the addCommunicator call
            // below.
            val helper = LocationSnippetHelper(this)
            val isConsumerLocationFragment = this is ConsumerLocationFragment
            LocationService.instance.addCommunicator(helper)
        }
    }

    open fun openLocationSearch(isMandatory: Boolean = false) {
        val locationSearchActivityStarterConfig = LocationSearchActivityStarterConfig(
            searchType = SearchType.DEFAULT,
            source = getSearchSource(),
            shouldAnimate = isMandatory
        )
        // Without an attached activity the search screen is not opened, but the session callback
        // below still runs.
        activity?.let {
            FeedCommunicatorHolder.communicator.openLocationSearch(
                it,
                locationSearchActivityStarterConfig
            )
        }
        // The old id comes from resolveSessionId, with null sent as an empty string; the new id is
        // the one carried by the config just built.
        val sessionId = resolveSessionId(getSearchSource())
        onLocationSessionUpdated(sessionId ?: "", locationSearchActivityStarterConfig.sessionId)
    }

    /**
     * Null data changes nothing. Otherwise, title, subtitle and left image are passed exactly as
     * given, nulls included, so they replace what the hooks set earlier.
     */
    open fun setLocationSnippetData(locationSnippet: LocationSnippet, data: LocationSnippetData?) {
        data?.run {
            leftActionIcon?.let { icon ->
                locationSnippet.leftActionIconFontView.text = icon.code ?: ""
                locationSnippet.setLeftActionVisibility(true)
                locationSnippet.setLeftActionClickListener(getLeftActionClickListener())
            }
            locationSnippet.setLeftImage(leftImage)
            locationSnippet.setTitle(title)
            locationSnippet.setSubtitle(subtitle)

            titleAccessibilityData?.accessibilityTextToRead?.run {
                locationSnippet.setTitleTalkbackText(this)
            }

            // The first action stays visible only when its icon has a click action. The icon is
            // bound before that check, so a hidden action still holds the new icon.
            firstActionIcon?.let { iconData ->
                locationSnippet.setFirstActionVisibility(true)
                LocationSnippet.bindIconData(locationSnippet.action1, iconData)
                iconData.clickAction?.let { clickAction ->
                    locationSnippet.setFirstActionClickListener(
                        GenericClickListener(this@BaseLocationFragment, 4, iconData, clickAction)
                    )
                } ?: locationSnippet.setFirstActionVisibility(false)
            } ?: locationSnippet.setFirstActionVisibility(false)

            // Follows the same rules as the first action, but every path that hides it also calls
            // onSecondActionHidden, so that hook can fire on every bind.
            secondActionIcon?.let { iconData ->
                locationSnippet.setSecondActionVisibility(
                    true
                )
                LocationSnippet.bindIconData(locationSnippet.secondAction, iconData)
                iconData.clickAction?.let { clickAction ->
                    locationSnippet.setSecondActionClickListener(
                        ActionClickListener(this@BaseLocationFragment, 2, iconData, clickAction)
                    )
                } ?: run {
                    locationSnippet.setSecondActionVisibility(false)
                    onSecondActionHidden()
                }
            } ?: run {
                locationSnippet.setSecondActionVisibility(false)
                onSecondActionHidden()
            }

            locationSnippet.setUnderLineVisibility(showUnderLine)

            // Without headerImage the header is hidden; with it, the URL, accessibility text and
            // overlay animation are applied.
            headerImage?.let { imageData ->
                locationSnippet.setHeaderVisibility(true)
                locationSnippet.setHeaderImage(imageData.url)
                locationSnippet.setHeaderImageAccessibilityText(imageData.contentDescription?.accessibilityTextToRead)

                imageData.clickAction?.let {
                    locationSnippet.setHeaderClickListener {
                    }
                }
                locationSnippet.setOverlayAnimation(imageData.animationData)
            } ?: locationSnippet.setHeaderVisibility(false)

            locationSnippet.setLeftActionIconTextSize()

            // The GPS-off tag is shown only once, while location mode is off
            if (gpsOffTagShown || LocationService.isLocationModeOn) {
                locationSnippet.setGPSOffTag(null)
            } else {
                gpsOffTagShown = true
                // Here this is the received LocationSnippetData, not the fragment.
                locationSnippet.setGPSOffTag(this)
            }
        }
    }

    /**
     * A bitmask passed to setLocationSnippetFlags; 0 sets no bits, and subclasses can return OR-ed
     * flags such as those in LocationFlagConfigHolder.
     */
    open fun getSnippetFlags(): Int {
        return NO_FLAGS
    }

    /** Called each time the snippet's second action is hidden; nothing else depends on it here. */
    open fun onSecondActionHidden() {}

    open fun getFirstActionText(): String? = null
    open fun getSecondActionText(): String? = null
    open fun getLeftActionText(): String? = null
    /**
     * Used as the talkback text for the left action.
     */
    open fun getBackButtonText() = AtomicLibInit.getString(R.string.accessibility_toolbar_back)

    open fun getFirstActionClickListener(): View.OnClickListener? = null
    open fun getSecondActionClickListener(): View.OnClickListener? = null
    /**
     * Returning null means no snippet is built at all.
     */
    abstract fun getLocationContainer(): FrameLayout?
    open fun getLeftActionClickListener(): (() -> Boolean)? = {
        true
    }

    abstract fun initLocationViews()

    abstract fun getSearchSource(): LocationSearchSource
    abstract fun resolveSessionId(source: LocationSearchSource): String?
    abstract fun onLocationSessionUpdated(oldSessionId: String, newSessionId: String)

    companion object {

        // Returns null when LocationService holds no location.
        fun getCurrentEntityName(): String? {
            return LocationService.location?.entityName
        }

        const val NO_FLAGS = 0
    }

}
