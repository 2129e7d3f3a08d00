/*
 * Supplies the atomic UI kit's tracking provider, with most callbacks left as empty bodies. The
 * members with behaviour return the Gson held by SessionUtils, build review utils, and map an
 * action type string to a Type that Gson can deserialize the action into. UiKitCommunicatorImpl
 * keeps one private instance and forwards its link, session, review-utils and action-type calls to
 * it, so changes here show up through both providers.
 */
package com.jalmevel.mxdiningv2.app.communicators

import android.content.Context
import com.jalmevel.mxdiningv2.actions.DMXUpdateSnippetActionData
import com.jalmevel.mxdiningv2.actions.DmxAddSnippetData
import com.jalmevel.mxdiningv2.actions.DmxOpenGalleryActionData
import com.jalmevel.mxdiningv2.actions.DmxOptionsActionData
import com.jalmevel.mxdiningv2.actions.MaskCallActionData
import com.jalmevel.mxdiningv2.actions.RefreshHomeActionData
import com.jalmevel.mxdiningv2.genericbottomsheet.model.GenericBottomSheetData
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.tr.config.models.FormBottomSheetActionData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxShowDatePickerData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxShowDateRangePickerData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxShowTimePickerData
import com.google.gson.Gson
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.init.providers.TrackingProvider
import com.zomato.ui.lib.data.action.CallAction
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.DismissActionData
import com.zomato.ui.lib.data.action.DownloadFileAndShareActionData
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.data.action.UrlBrowserActionData
import java.lang.reflect.Type

/**
 * Tracking provider whose lifecycle and navigation callbacks do nothing. Its working parts are the
 * shared Gson, the reviews kit's utils (ReviewsFeedUtils) and the action-type lookup, which
 * UiKitCommunicatorImpl delegates to.
 */
class AtomicKitCommunicatorImpl : TrackingProvider {

    /**
     * The callbacks from onInit through onDestroySession have empty bodies, so lifecycle, message,
     * error, session and link events reaching this provider cause no tracking or navigation.
     */
    override fun onInit() {}

    override fun onStart() {}

    override fun onStop() {}

    override fun onFlush() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onMessage(tag: String?, Message: String) {}

    override fun onError(e: Throwable) {}

    override fun onClear() {}

    override fun onRefresh() {}

    override fun onReset() {}

    override fun showMessage(message: String) {}

    override fun onSessionEnd() {}

    override fun onLogout() {}

    override fun openUrl(url: String) {}

    override fun openLink(context: Context, link: String) {}

    override fun onCreateSession() {}

    override fun onDestroySession() {}

    override fun onNotify(value: String?) {
        TODO("Not yet implemented")
    }

    override fun isReady(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Builds a new ReviewsFeedUtils on every call, so callers share no state through it.
     */
    override fun createReviewUtils() = ReviewsFeedUtils()

    /**
     * Reads the same SessionUtils property that UiKitCommunicatorImpl.getGson reads.
     */
    override fun getGson() = SessionUtils.gson2

    /**
     * Each key maps to the class that the action's data is parsed into, and most entries are plain
     * class literals. "refresh_pages" uses RefreshPagesTypeToken instead because its data is a
     * List<RefreshPagesData>. A class literal for List would lose the element type to erasure, and
     * Gson would then build untyped maps instead of RefreshPagesData objects. A new action type
     * needs an entry only here, since UiKitCommunicatorImpl forwards its getTypeFor to this
     * method.
     */
    override fun getTypeFor(type: String, payload: String?): Type? {
        // Matching is exact and case-sensitive, so a key that differs in any way, or an unknown
        // key, falls to else and yields null.
        return when (type) {
            "add_snippets" -> DmxAddSnippetData::class.java
            "update_snippet" -> DMXUpdateSnippetActionData::class.java
            "dismiss" -> DismissActionData::class.java
            "api_call_on_tap" -> ApiCallActionData::class.java
            "deeplink" -> DeeplinkActionData::class.java
            "call" -> CallAction::class.java
            "custom_alert" -> AlertData::class.java
            "show_toast" -> ToastActionData::class.java
            "home" -> RefreshHomeActionData::class.java
            "mask_call" -> MaskCallActionData::class.java
            "refresh_pages" -> RefreshPagesTypeToken().type
            "open_generic_bottom_sheet" -> GenericBottomSheetData::class.java
            "download_and_share" -> DownloadFileAndShareActionData::class.java
            "url_in_browser" -> UrlBrowserActionData::class.java
            "open_generic_form_bottom_sheet" -> FormBottomSheetActionData::class.java
            "open_menu_gallery" -> DmxOpenGalleryActionData::class.java
            "open_date_range_picker" -> DmxShowDateRangePickerData::class.java
            "show_date_picker" -> DmxShowDatePickerData::class.java
            "show_time_picker" -> DmxShowTimePickerData::class.java
            "open_option_menu" -> DmxOptionsActionData::class.java
            "open_generic_success_page" -> com.zomato.android.zcommons.genericsnippetslist.GenericSuccessPageInitModel::class.java
            "gdp_refresh_cart" -> com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData::class.java
            "open_dining_offer_wall" -> com.zomato.ui.lib.data.action.OpenDiningOfferWallActionData::class.java
            "open_story" -> com.zomato.ui.lib.data.OpenStoryClickActionData::class.java
            else -> null
        }
    }

}
