/*
 * Application class that sets up the app's libraries once per process in onCreate and then answers
 * their callbacks. onCreate runs in a fixed order: Hilt injection in the superclass call, Firebase
 * and WorkManager, preferences and Jumbo analytics, the "MxDining" network tag and its Retrofit
 * client, then the chat, UI, login, notification, media, restaurant and upload kits, a daily sync
 * job, the FCM token check and the location service. Later steps read global holders filled by
 * earlier ones, so moving a step can leave a holder empty. Most listener overrides do nothing or
 * return fixed values; the network ones hand out the "MxDining" client, its default headers and a
 * cookie jar.
 */
package com.jalmevel.mxdiningv2.app

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.view.ContextThemeWrapper
import androidx.room.Room
import androidx.startup.AppInitializer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import androidx.work.WorkRequest
import com.application.zomato.partner.dining.R
import com.bumptech.glide.request.target.ViewTarget
import com.clevertap.android.pushtemplates.PushTemplateNotificationHandler
import com.clevertap.android.sdk.CleverTapAPI
import com.jalmevel.mxdiningv2.app.communicators.CommonsKitCommunicatorImpl
import com.jalmevel.mxdiningv2.app.communicators.DeviceInfoCommunicator
import com.jalmevel.mxdiningv2.app.communicators.UiKitCommunicatorImpl
import com.jalmevel.mxdiningv2.app.communicators.ZCommonsCommunicatorImpl
import com.jalmevel.mxdiningv2.helpers.AppHelper
import com.jalmevel.mxdiningv2.login.ui.activity.LoginActivity
import com.jalmevel.mxdiningv2.login.utils.LoginCookieJar
import com.jalmevel.mxdiningv2.login.utils.ApiServiceProvider
import com.jalmevel.mxdiningv2.login.utils.LoginKitConfig
import com.jalmevel.mxdiningv2.login.utils.OauthAnalytics
import com.jalmevel.mxdiningv2.network.NetworkPreferencesImpl
import com.jalmevel.mxdiningv2.network.RenewTokenHelper
import com.jalmevel.mxdiningv2.push.NotificationKitConfig
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.library.zomato.commonskit.workers.PeriodicSyncWorker
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.pref.JumboPreferenceManager
import com.library.zomato.jumbo2.tables.AuthMetrics.RenewTokenFlowType
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.loginkit.LoginKitManager
import com.zomato.notifications.NotificationsGlobals
import com.zomato.notifications.notification.parser.ChannelParserHolder
import com.zomato.notifications.notification.parser.NotificationPresenter
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncTask
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.RestaurantCacheRepository
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.BaseUploadManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.RestaurantUploadManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.network.AddressApi
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadDB
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadDBWrapper
import com.zomato.restaurantkit.newRestaurant.utils.ResponseCacheHelper
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable
import com.zomato.zimageloader.ZImageLoader
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.UninitializedPropertyAccessException
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class MxDiningApp : Hilt_MxDiningApp(), com.zomato.commons.common.RenewTokenListener, com.zomato.zimageloader.ImageLoaderCommunicator {
    /**
     * Injected by Hilt during super.onCreate(), so it may only be read after that call; onCreate
     * takes the notification kit's context and dependencies from it.
     */
    @Inject
    lateinit var notificationInitializer: NotificationKitConfig

    companion object {
        /**
         * Set to the running application at the start of onCreate and never cleared; null before
         * onCreate has run.
         */
        @JvmField
        var instance: MxDiningApp? = null
    }

    // Set when the application is constructed: the host creates the manifest's receivers before
    // onCreate, and UploadBroadcastReceiver reads the communicator when its class loads.
    init {
        MeasurementEventKeyProvider.communicator = CommonsKitCommunicatorImpl()
    }

    /**
     * Always reports that no token renew is in progress.
     */
    override fun isRenewInProgress(): Boolean {
        return false
    }

    override fun onRetry() {}

    override fun onTokenUpdated(token: String?) {}

    override fun onSuccess() {}

    override fun onFailure() {}

    /**
     * Reads NetworkFeatureFlags.isCronetEnabled on every call, so it follows the flag's current
     * value.
     */
    override fun isCronetEnabled(): Boolean {
        return com.library.zomato.commonskit.network.NetworkFeatureFlags.isCronetEnabled
    }

    /**
     * Ignores the flow type; holding RenewTokenHelper.lockObj keeps the expiry check and
     * onTokenExpired together, so another holder of the same lock cannot change the token state
     * between them.
     */
    override fun trackRenewTokenFlow(flowType: RenewTokenFlowType) {
        synchronized(RenewTokenHelper.lockObj) {
            if (RenewTokenHelper.isRefreshTokenExpired()) {
                RenewTokenHelper.onTokenExpired()
            }
        }
    }

    override fun onError(throwable: Throwable) {}

    /**
     * Returns a new LoginCookieJar on each call rather than one shared instance.
     */
    override fun getCookieJar(): LoginCookieJar {
        return LoginCookieJar()
    }

    /**
     * Builds a fresh client from the "MxDining" tag's client; OkHttp's newBuilder keeps that
     * client's connection pool and dispatcher. The tag has to be set up first, which onCreate does
     * before its later steps.
     */
    override fun getHttpClient(): OkHttpClient {
        return NetworkClients.getClient("MxDining").newBuilder().build()
    }

    override fun getRetryCount(): Int {
        return 0
    }

    /**
     * onCreate calls this itself once the tag's config is in NetworkConfigHolder and pinning is
     * off for that tag.
     */
    override fun onTagNotInitialized() {
        RetrofitHelper.initialize("MxDining")
    }

    /**
     * Copies AppHelper's default params into a new map on each call, so a caller can change the
     * result without touching the source.
     */
    override fun getHeaders(): HashMap<String?, String> {
        return HashMap(AppHelper.getDefaultParams())
    }

    override fun onUrlChanged(url: HttpUrl) {}

    override fun onComplete() {
        return
    }

    override fun C(tag: String) {
        return
    }

    /**
     * Starts LoginActivity from the application context; any exception from startActivity is
     * printed and dropped, so the caller gets no sign that the screen did not open.
     */
    override fun openLoginScreen() {
        try {
            startActivity(Intent(this, LoginActivity::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRefresh() {
        return
    }

    override fun onConnected() {
        return
    }

    /**
     * Both Android's context and the network listener name this: the context's (the Android user)
     * stays, since the framework reads it; the network metrics get that number too.
     */
    override fun getUserId(): Int = super<Hilt_MxDiningApp>.getUserId()

    override fun onCreate() {
        // Must stay first: the Hilt superclass injects notificationInitializer here, and it is
        // read further down.
        super<Hilt_MxDiningApp>.onCreate()
        // Set before any kit is wired, so instance is non-null for the rest of onCreate.
        instance = this
        // What the manifest's init providers start before the application on a device (Firebase,
        // and androidx.startup's WorkManager); the host (Robolectric) runs no provider first. Both
        // calls keep what is already set up.
        FirebaseApp.initializeApp(this)
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        // Keeps preferences another component already set; otherwise opens "application_settings",
        // which every later BasePreferencesManager read in onCreate uses.
        if (BasePreferencesManager.preferences == null) {
            BasePreferencesManager.preferences =
                getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        }

        Jumbo.deviceInfo = DeviceInfoCommunicator(this)
        Jumbo.baseUrl = NetworkPreferencesImpl().getBaseUrl()
        val sharedPreferences = BasePreferencesManager.preferences
        // Move the last pause time over to Jumbo's own preferences
        if (sharedPreferences.contains("PREFS_LAST_PAUSE_TIME")) {
            val lastPauseTime = sharedPreferences.getLong("PREFS_LAST_PAUSE_TIME", 0L)
            // A stored zero is not copied, but the key is removed from the app preferences either
            // way, so the move happens at most once.
            if (lastPauseTime != 0L) {
                JumboPreferenceManager.getInstance().getPreferences().edit()
                    .putLong("PREFS_LAST_PAUSE_TIME", lastPauseTime).apply()
            }
            sharedPreferences.edit().remove("PREFS_LAST_PAUSE_TIME").apply()
        }
        // Any one of the three old queue keys starts QueuedEventsMigrationTask on the shared
        // AsyncTask thread pool with an empty argument array; onCreate does not wait for it to
        // finish.
        if (sharedPreferences.contains("payload_queue_key") || sharedPreferences.contains("batching_helper_key") || sharedPreferences.contains(
                "payload_queue_key_flattened"
            )
        ) com.library.zomato.jumbo2.QueuedEventsMigrationTask(sharedPreferences).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR, *arrayOfNulls(
                0
            )
        )
        // The uuid is made once and kept in preferences; later launches find it non-blank and skip
        // this block.
        var uuid = BasePreferencesManager.getString("uuid", "")
        if (uuid.isBlank()) {
            // Prefer the advertising id, fall back to a random one when it is missing or zeroed out
            uuid = try {
                // getAdvertisingIdInfo can throw, for example when the advertising id service is
                // not available; any exception ends in a random id.
                val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this)
                val advertisingId = advertisingIdInfo.id
                if (advertisingId == null || advertisingId.isEmpty() || advertisingId.contentEquals("00000000-0000-0000-0000-000000000000")) {
                    UUID.randomUUID().toString()
                } else {
                    advertisingId
                }
            } catch (e: Exception) {
                UUID.randomUUID().toString()
            }
            BasePreferencesManager.putString("uuid", uuid)
            // Only the newly made id is sent here; the call at the end of this section sends the
            // stored id on every launch.
            CrashlyticsHelper.setCustomKey(
                uuid
            )
        }
        CrashlyticsHelper.enableCollection()
        CrashlyticsHelper.setUserId(BasePreferencesManager.getUserId().toString() + "")
        CrashlyticsHelper.setCustomKey(BasePreferencesManager.getString("uuid", ""))

        // Defaults come from R.xml.default_remote_config. The fetch takes cached values up to 600
        // seconds old (its minimum fetch interval) and activates them only on success, so a failed
        // fetch leaves the defaults or the last activated values in use.
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { })
        remoteConfig.setDefaultsAsync(R.xml.default_remote_config)
        // FirebaseRemoteConfig.getInstance() is the same default instance as Firebase.remoteConfig
        // above.
        val fetchRemoteConfig = FirebaseRemoteConfig.getInstance()
        fetchRemoteConfig.fetch(600L).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                fetchRemoteConfig.activate()
            }
        }

        // This themed wrapper is replaced by the plain application a few lines down, so later
        // ResourceUtils reads, including the Google id string and the chat kit colours, use the
        // application itself.
        ResourceUtils.context = ContextThemeWrapper(this, R.style.MxAppTheme)
        // Fills the reviews feed's preferences holder only when it is empty; the !! on the next
        // line relies on it being set by this point.
        if (com.zomato.reviewsFeed.utils.NetworkPreferencesHolder.preferences == null) com.zomato.reviewsFeed.utils.NetworkPreferencesHolder.preferences =
            NetworkPreferencesImpl()
        val networkConfig = com.zomato.commons.network.NetworkTagConfig(com.zomato.reviewsFeed.utils.NetworkPreferencesHolder.preferences!!)
        NetworkContextHolder.context = this
        ResourceUtils.context = this
        val networkConfigs = NetworkConfigHolder.configs
        // Trace: with no "MxDining" entry, NetworkConfigHolder.initialize runs first; if that
        // still adds none, the config built from the reviews feed preferences is put in. An
        // existing entry is left as it is.
        if (!networkConfigs.containsKey("MxDining")) {
            NetworkConfigHolder.initialize(this)
            if (!networkConfigs.containsKey("MxDining")) {
                networkConfigs.put("MxDining", networkConfig)
            }
        }
        // Clears any client certificate and turns off pinning for "MxDining" before Retrofit is
        // initialised for that tag on the next call.
        NetworkClients.clientCertificate = null
        PinningHelper.setPinningEnabled("MxDining", false)
        onTagNotInitialized()

        val packageName = applicationContext.packageName
        try {
            val packageManager = applicationContext.packageManager
            com.library.zomato.commonskit.commons.AnalyticsHelper.appVersion =
                packageManager?.getPackageInfo(packageName, 0)?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            CrashlyticsHelper.recordException(e)
        }
        // getDefaultInstance can return null; the analytics helper then holds null and the
        // CleverTap calls are skipped, while the notification handler is set either way.
        val cleverTapAPI = CleverTapAPI.getDefaultInstance(applicationContext, null)
        com.library.zomato.commonskit.commons.AnalyticsHelper.cleverTapApi = cleverTapAPI
        if (cleverTapAPI != null) {
            cleverTapAPI.enableDeviceNetworkInfoReporting(true)
            cleverTapAPI.setOptOut(false)
            // Passes the instance's own current location back to setLocation.
            com.library.zomato.commonskit.commons.AnalyticsHelper.cleverTapApi?.let { it.setLocation(it.location) }
        }
        CleverTapAPI.setNotificationHandler(PushTemplateNotificationHandler())
        // The holder gets the application as both its context and its communicator.
        val communicatorHolder = com.google.android.gms.common.api.internal.AppCommunicatorHolder.getInstance()
        communicatorHolder.context = this
        communicatorHolder.communicator = this

        // Glide needs setTagId before its first ViewTarget use, so this has to stay ahead of any
        // image loading.
        ViewTarget.setTagId(R.id.glide_tag)
        ZImageLoader.appContext = this
        ZImageLoader.defaultCrossFadeEnabled = false
        ZImageLoader.defaultCrossFadeDuration = 100

        // getString goes through ResourceUtils.context, which now holds the application; the
        // Google server client id and its flag are set only when a value comes back.
        val googleId = ResourceUtils.getString(R.string.google_id)
        val authConfigProvider = AuthConfigProvider(NetworkPreferencesImpl())
        LoginKitManager.provider = ApiServiceProvider
        LoginKitManager.analyticsListener = OauthAnalytics
        LoginKitManager.oauthNetworkUtil = LoginKitConfig
        if (googleId != null) {
            com.zomato.loginkit.helpers.GoogleSignInConfig.serverClientId = googleId
            com.zomato.loginkit.helpers.GoogleSignInConfig.isServerClientIdSet = true
        }
        // Each tag gets its own NetworkTagConfig: "AUTH" from the auth config provider,
        // "DiningSdk" from the dining SDK's preferences and "CHAT" from this app's network
        // preferences. ChatSdkManager is initialised only after all three tags exist.
        com.zomato.commons.network.NetworkTagInitializer.initializeTag(
            this,
            com.zomato.commons.network.NetworkTagConfig(com.zomato.loginkit.oauth.AuthNetworkConfig(authConfigProvider)),
            "AUTH"
        )
        com.zomato.commons.network.NetworkTagInitializer.initializeTag(
            this,
            com.zomato.commons.network.NetworkTagConfig(com.zomato.dining.init.DiningSdkNetworkPreferenceImpl()),
            "DiningSdk"
        )
        // The chat kit's services are made for the "CHAT" tag (the chat server, at the same setting).
        com.zomato.commons.network.NetworkTagInitializer.initializeTag(this, com.zomato.commons.network.NetworkTagConfig(NetworkPreferencesImpl()), "CHAT")
        com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager.init(ChatSdkCallBacks())

        // The chat UI kit's application and colour provider are set before ChatSdk.init, which
        // gets one communicator object for both of its communicator parameters.
        val chatUiKitColorProvider = ChatUiKitColorProvider()
        com.zomato.ui.atomiclib.init.AtomicLibHost.application = this
        com.zomato.chatsdk.chatuikit.init.ChatUiKit.application = this
        com.zomato.chatsdk.chatuikit.init.ChatUiKit.provider = chatUiKitColorProvider
        val chatSdkCommunicator = ChatSdkCommunicatorImpl()
        com.zomato.chatsdk.init.ChatSdk.init(this, chatSdkCommunicator, chatSdkCommunicator)
        val uiKitCommunicator = UiKitCommunicatorImpl()
        // AtomicLibHost.application is set again to the same application; the tracking provider,
        // AppHelper and RequestHeaders all share one UiKitCommunicatorImpl.
        com.zomato.ui.atomiclib.init.AtomicLibHost.application = this
        com.zomato.ui.atomiclib.init.AtomicLibHost.trackingProvider = uiKitCommunicator
        AppHelper.uiKitCommunicator = uiKitCommunicator
        com.jalmevel.mxdiningv2.helpers.RequestHeaders.provider = uiKitCommunicator
        val zCommonsCommunicator = ZCommonsCommunicatorImpl()
        val zCommonsInitCallbacks = ZCommonsInitCallbacks()
        // The feed holder and the "MxDining" tag handler get separate objects:
        // ZCommonsCommunicatorImpl for the feed and ZCommonsInitCallbacks for the TagRegistry.
        FeedCommunicatorHolder.communicator = zCommonsCommunicator
        FeedCommunicatorHolder.application = this
        com.zomato.android.zcommons.init.TagRegistry.handlers.put("MxDining", zCommonsInitCallbacks)
        com.zomato.android.zcommons.aerobar.AeroBarManager.aeroBarCommunicator = com.jalmevel.mxdiningv2.app.communicators.AeroBarCommunicatorImpl()

        // Reads the injected config, so it depends on super.onCreate() having run. The globals are
        // set before the presenter and channel parser are built from the same dependencies, and
        // the channels are created last.
        val appContext = notificationInitializer.context
        val dependencies = notificationInitializer.notificationKitDependencies
        NotificationsGlobals.context = appContext
        NotificationsGlobals.setup = dependencies
        NotificationsGlobals.delayMillis = 600
        val notificationParser =
            NotificationPresenter(appContext, dependencies.getNotificationsConfig())
        val channelHelper = dependencies.getChannelManager()
        NotificationsGlobals.payloadParser =
            ChannelParserHolder(notificationParser, channelHelper.getChannelChecker())
        channelHelper.createChannels()

        val mediaKitCommunicatorImpl = MediaKitCommunicatorImpl()
        // The media and restaurant kits keep any communicator set while they are already
        // initialised; the communicator objects are built either way.
        if (!MediaKit.isInitialised()) MediaKit.communicator =
            mediaKitCommunicatorImpl
        val restaurantKitCommunicatorImpl = RestaurantKitCommunicatorImpl(0)
        if (!RestaurantKitInitialiser.isInitialised()) RestaurantKitInitialiser.communicator =
            restaurantKitCommunicatorImpl
        com.google.android.play.core.appupdate.SharedKitHelper.reviewsFeedInteractions = ReviewsKitCommunicatorImpl()

        val uploadDBCompanion = UploadDB
        // When UploadDB.instance is null, the Room database "UPLOADDB" is built under the UploadDB
        // companion's lock and stored there. fallbackToDestructiveMigration makes Room drop and
        // rebuild the tables when no migration covers a schema version change, so such a change
        // loses the stored rows.
        var uploadDB = UploadDB.instance
        if (uploadDB == null) {
            synchronized(uploadDBCompanion) {
                uploadDB = Room.databaseBuilder(this, UploadDB::class.java, "UPLOADDB")
                    .fallbackToDestructiveMigration()
                    .build()
                UploadDB.instance = uploadDB
            }
        }
        // The wrapper gets the same instance that is kept in UploadDB.instance, whether it was
        // built here or already existed.
        UploadDBWrapper.database = uploadDB
        // networkApi and restaurantUtils must be set before addressHelper, since
        // RestaurantCacheRepository is built from those two fields; the manager's observer is
        // registered last, after its context and listeners are in place.
        val uploadManager: BaseUploadManager = RestaurantUploadManager.getInstance()
        uploadManager.context = this
        uploadManager.locationFetchListener = ZcommonsUtils()
        RestaurantUploadManager.networkApi =
            com.library.zomato.commonskit.MxDiningHelper.createService(AddressApi::class.java)
        RestaurantUploadManager.restaurantUtils = ResponseCacheHelper(this)
        RestaurantUploadManager.addressHelper = RestaurantCacheRepository(
            RestaurantUploadManager.networkApi,
            RestaurantUploadManager.restaurantUtils
        )
        UploadManagerObservable.addObserver(uploadManager.observer)

        // Runs PeriodicSyncWorker every 86400 seconds (24 hours) while a network is connected and
        // retries with exponential backoff starting at WorkRequest.MIN_BACKOFF_MILLIS.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            PeriodicSyncWorker::class.java,
            86400L,
            TimeUnit.SECONDS
        ).setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            WorkRequest.MIN_BACKOFF_MILLIS,
            TimeUnit.MILLISECONDS
        ).setConstraints(constraints).build()
        // REPLACE cancels any schedule under PeriodicSyncWorker.TAG and enqueues this one, so each
        // launch restarts the period. WorkManager.getInstance() without a context relies on the
        // initialisation done at the top of onCreate.
        WorkManager.getInstance().enqueueUniquePeriodicWork(
            PeriodicSyncWorker.TAG,
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicWorkRequest
        )

        // Resync the FCM token when it was never synced or the refresh interval has passed
        val tokenRefreshInterval = NotificationsGlobals.setup?.getNotificationsConfig()?.getTokenRefreshInterval()
        // Both branches read the same timestamp and differ only in the limit: the config's
        // interval, or 86400000 ms (24 hours). Trace with the default: a stored 0 means never
        // synced, so it syncs; a stamp 90000000 ms old is over 86400000, so it syncs; a stamp
        // 3600000 ms old is not, so it skips.
        val shouldSyncToken = if (tokenRefreshInterval != null) {
            val lastRefreshTime = BasePreferencesManager.getLong("GCM_TOKEN_REFRESH_TIMESTAMP", 0L)
            lastRefreshTime == 0L || System.currentTimeMillis() - lastRefreshTime > tokenRefreshInterval
        } else {
            val lastRefreshTime = BasePreferencesManager.getLong("GCM_TOKEN_REFRESH_TIMESTAMP", 0L)
            lastRefreshTime == 0L || System.currentTimeMillis() - lastRefreshTime > 86400000
        }
        if (shouldSyncToken) {
            // Uses the context put in NotificationsGlobals above, which comes from the injected
            // notification config.
            val context = NotificationsGlobals.context
            FCMTokenSyncTask.enqueueTokenSync(context, "android_dining_partner")
        }

        // The provider gives the location service the location manager object and this
        // application.
        val locationFetcherProvider = object : com.zomato.android.locationkit.fetcher.LocationProvider {
            override val locationManager = com.zomato.library.locations.ZomatoLocationManager

            override val diningApp: MxDiningApp
                get() = this@MxDiningApp
        }
        // The location kit is only set up when it has not been initialised yet
        try {
            // Reading the instance is the check itself: it throws
            // UninitializedPropertyAccessException while the instance is unset, and only then is a
            // new LocationService built, so an instance set elsewhere is kept.
            com.zomato.android.locationkit.utils.LocationService.instance
        } catch (e: UninitializedPropertyAccessException) {
            com.zomato.android.locationkit.utils.LocationService.instance =
                com.zomato.android.locationkit.utils.LocationService(locationFetcherProvider)
        }
    }

    override fun onDisconnected() {
        return
    }

    override fun A() {
        return
    }

    override fun v() {
        return
    }

    override fun F() {
        return
    }

    override fun D() {
        return
    }

    override fun H() {
        return
    }

    override fun I() {
        return
    }

    override fun w() {
        return
    }

    override fun G() {
        return
    }

    override fun f() {
        return
    }

    override fun g() {
        return
    }

    override fun j() {
        return
    }

    override fun l() {
        return
    }

    override fun k() {
        return
    }

    override fun h() {
        return
    }

    override fun onRequest(request: Request) {
    }

    override fun onResponse(request: Request, response: Response) {
    }

    /** The app's screens take their Retrofit callbacks on the main thread, as they set their live data there. */
    override fun enable(): Boolean = true

}
