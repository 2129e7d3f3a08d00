/*
 * Implements the commons library's initializer for the partner app. Most text properties read a
 * string resource through AtomicLibInit each time they are accessed. Deeplink calls are handed to
 * DeepLinkLauncher, click actions go to ClickActionHandler, and errors go to CrashlyticsHelper.
 * Login and payments state come from preferences and PaymentsSdk. The class keeps no fields, so
 * nothing is shared between calls, and the many lifecycle and setter hooks are empty.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import android.os.Bundle
import payments.zomato.paymentkit.common.PaymentsSdk
import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.android.zcommons.clickAction.ClickActionListener
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.android.zcommons.utils.ActivityInitializer
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibInit

import java.lang.ref.WeakReference

class ZCommonsCommunicatorImpl : CommonsInitializer {
    override fun attachActivity(activity: FragmentActivity?) {

    }

    /**
     * Nothing is cached here, so each of these resource-backed texts is looked up again on every
     * read.
     */
    override val label: String
        get() = AtomicLibInit.getString(R.string.permission_location_rationale)

    override val caption: String
        get() = AtomicLibInit.getString(R.string.permission_camera_message)

    override val imageUrl: String
        get() = AtomicLibInit.getString(R.string.permission_microphone_rationale)

    override val title: String
        get() = AtomicLibInit.getString(R.string.permission_storage_message)

    override val summary: String
        get() = AtomicLibInit.getString(R.string.permission_phone_message)

    override val subtitle: String
        get() = AtomicLibInit.getString(R.string.permission_phone_rationale)

    override val errorText: String
        get() = AtomicLibInit.getString(R.string.permission_microphone_message)

    override val hint: String
        get() = AtomicLibInit.getString(R.string.permission_contacts_message)

    override val buttonText: String
        get() = AtomicLibInit.getString(R.string.permission_read_contacts_rationale)

    override val prefix: String
        get() = AtomicLibInit.getString(R.string.permission_camera_rationale)

    override val suffix: String
        get() = AtomicLibInit.getString(R.string.permission_location_message)

    override val key: String
        get() = AtomicLibInit.getString(R.string.permission_dialog_neveragain_message)

    override val tag: String
        get() = AtomicLibInit.getString(R.string.permission_read_contacts_message)

    /**
     * The same fixed key is returned on every call.
     */
    override fun getGsonKey(): String = "MxDining"

    // The partner app keeps no orders of its own to open: an order's tap on the aero bar's error
    // page does nothing here.
    override fun handleOrderClick(context: Context) {
    }

    /**
     * Left empty, like handleOrderClick above.
     */
    override fun handleOfflineOrderClick(context: Context) {
    }

    // Logged in when an access token is stored
    override val isEnabled: Boolean
        get() = BasePreferencesManager.getString("zomato_access_token", "").isNotBlank()

    /**
     * A new ActivityInitializer is built on each read, so no two callers share an instance.
     */
    override val utils: ActivityInitializer
        get() = ActivityInitializer()

    /**
     * This and the UI and setup hooks down to refresh are empty, so messages, location searches,
     * progress requests, urls and access keys passed in are dropped.
     */
    override fun showMessage(activity: Activity?, message: String?) {

    }

    override fun openLocationSearch(activity: FragmentActivity?, config: LocationSearchActivityStarterConfig?) {

    }

    override fun setupContext(context: Context?) {

    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun onDetach() {

    }

    override fun setUrl(url: String?) {

    }

    override fun setAccessKey(accessKey: String?) {

    }

    override fun refresh() {
    }

    /** The kit is set up once a PaymentKitHelper has handed it a session's token. */
    override fun isPaymentsSdkEnabled() = PaymentsSdk.globalAccessToken != null

    /**
     * The deeplink intent for url is started for a result under requestCode, and that code comes
     * back to the activity's onActivityResult.
     */
    override fun openFragment(activity: Activity, url: String, requestCode: Int) =
        activity.startActivityForResult(DeepLinkLauncher.deeplinkIntent(activity, url), requestCode)

    /**
     * Uses the same deeplink intent as openFragment, with the bundle's extras copied in. It is
     * launched without asking for a result.
     */
    override fun handleDeepLinkBundle(activity: Activity, url: String, bundle: Bundle) =
        DeepLinkLauncher.launchIntent(activity, DeepLinkLauncher.deeplinkIntent(activity, url).putExtras(bundle))

    /**
     * The url goes straight to DeepLinkLauncher, and no intent is built here.
     */
    override fun performActionDeeplink(activity: Activity, url: String) = DeepLinkLauncher.openDeeplink(activity, url)

    /**
     * These setters and reset hooks through prepare store nothing, so their arguments are
     * discarded.
     */
    override fun setToken(token: String?) {

    }

    override fun setMessage(message: String) {

    }

    override fun setSource(errorMessage: String) {

    }

    override fun clearState() {

    }

    override fun onRefresh() {

    }

    override fun prepare() {
    }

    /**
     * Also resolved from a string resource on every read.
     */
    override val deepLink: String
        get() = AtomicLibInit.getString(R.string.permission_storage_rationale)

    /**
     * Wrapping the activity in a WeakReference keeps ClickActionHandler from holding it alive.
     * flowType is never passed on, so this method never calls back into that listener.
     */
    override fun performClickAction(actionItemData: ActionItemData?, activity: Activity?, flowType: ClickActionListener) {
        ClickActionHandler.handleAction(
            WeakReference(activity),
            actionItemData = actionItemData,
        )
    }

    override fun reportError(error: Throwable) {
        // The error is only recorded and not rethrown, so the caller carries on after reporting.
        CrashlyticsHelper.recordException(error)
    }

    /**
     * Every callback from here to the end of the class is a no-op, trackEvent included, so tracked
     * UI events are dropped.
     */
    override fun close() {

    }

    override fun reset() {

    }

    override fun dismiss() {

    }

    override fun onFinish() {

    }

    override fun onCancel() {

    }

    override fun onStop() {

    }

    override fun onClose() {

    }

    override fun onDismiss() {

    }

    override fun onSuccess() {

    }

    override fun onRetry() {

    }

    override fun onLoad() {

    }

    override fun onStart() {

    }

    override fun onCreateView() {

    }

    override fun onAttach() {

    }

    override fun onDestroy() {

    }

    override fun onResume() {

    }

    override fun initWithContext(context: Context) {

    }

    override fun onSelect() {

    }

    override fun onPause() {

    }

    override fun trackEvent(uiEventType: UI_EVENT_TYPE, uiType: UI_TYPE) {

    }

    override fun notifyReady() {

    }
}
