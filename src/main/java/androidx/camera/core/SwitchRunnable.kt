/*
 * Runs one of about thirty unrelated actions on a single target when executed, selected by kind.
 * Most branches cast the target to a fixed type and make one or two calls, so a target that does
 * not match its kind fails with a ClassCastException. The largest branch, kind 21, calls
 * initPerfTransport. That method fills in the Firebase Performance transport object's fields,
 * picks a log source name, and builds the application info message. Only after all of this does it
 * set a flag and hand off every queued entry to an executor. Kinds above 28, and negative kinds,
 * fall through to the last branch.
 */
package androidx.camera.core

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.processing.DefaultSurfaceProcessor
import com.amazon.apay.hardened.activity.APayBrowserActivity
import com.amazon.apay.hardened.external.AmazonPayManager
import com.amazon.apay.hardened.external.model.APayError
import com.amazon.apay.hardened.external.model.APayRequestContext
import com.jalmevel.mxdiningv2.filters.FilterV14Fragment
import com.jalmevel.mxdiningv2.uiKit.customviews.ProgressButtonView
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.search.SearchView
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.BuildConfig
import com.google.firebase.perf.config.ConfigurationConstants.LogSourceName
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.zcommons.tabbed.location.LocationSnippet
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.LoadState
import com.zomato.library.locations.address.v2.repo.ConfirmLocationRepo
import com.zomato.library.locations.search.recyclerview.views.LocationItemView
import com.zomato.notifications.NotificationsGlobals
import com.zomato.restaurantkit.newRestaurant.view.ZMenuImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.ZButtonViewHolder
import com.zomato.ui.lib.utils.LayoutUtils
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SwitchRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * Works in a fixed order: fields first, then the log source, then the builders, and the
     * pending queue only at the end.
     */
    private fun initPerfTransport() {
        val transport = target as com.google.firebase.perf.transport.d_2
        transport.d.a()
        transport.v = transport.d.a
        transport.H = transport.v.packageName
        transport.w = com.google.firebase.perf.config.a_2.e()
        // The numeric arguments are passed through as given and are not interpreted here.
        transport.x = com.google.firebase.perf.transport.c_2(
            transport.v,
            com.google.firebase.perf.util.f_2(
                100L,
                1L,
                TimeUnit.MINUTES
            ),
            500L
        )
        transport.y = com.google.firebase.perf.application.a_2.a()
        val configResolver = transport.w
        // The shared instance is created lazily under the class lock, so concurrent callers get
        // the same object.
        val logSourceName = synchronized(LogSourceName::class.java) {
            if (LogSourceName.a == null) {
                LogSourceName.a = LogSourceName()
            }
            LogSourceName.a
        }
        // Remote config value when it maps to a known log source, otherwise the resolver's value or FIREPERF
        val logSource: String
        // When this build flag is set, FIREPERF is used and remote config is never read.
        if (BuildConfig.a) {
            logSource = "FIREPERF"
        } else {
            // The default of -1 is used when the remote key is absent. If the returned number is a
            // key in LogSourceName.b, its mapped name is saved under the LogSourceName key and
            // used. Otherwise the resolver's result is used, and FIREPERF is the fallback when it
            // reports no value.
            val remoteValue: Long = configResolver.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L)
            val sources = LogSourceName.b
            val mapped = if (sources.containsKey(remoteValue)) sources[remoteValue] else null
            if (mapped != null) {
                configResolver.c.e("com.google.firebase.perf.LogSourceName", mapped)
                logSource = mapped
            } else {
                val resolved = configResolver.d(logSourceName)
                logSource = if (resolved.b()) resolved.a() else "FIREPERF"
            }
        }
        transport.h = com.google.firebase.perf.transport.a_2(
            transport.g,
            logSource
        )
        // Because the registration holds only a weak reference, it does not keep the object alive.
        transport.y.d(WeakReference(com.google.firebase.perf.transport.d_2.X))
        val outerBuilder = com.google.firebase.perf.v1.c_2.K()
        transport.z = outerBuilder
        transport.d.a()
        val appId = transport.d.c.b
        // Each builder calls A() before every static setter that writes into its message. Keep
        // this pairing when adding fields.
        outerBuilder.A()
        com.google.firebase.perf.v1.c_2.z(outerBuilder.b, appId)
        val innerBuilder = com.google.firebase.perf.v1.a_2.F()
        val appPackageName = transport.H
        innerBuilder.A()
        com.google.firebase.perf.v1.a_2.z(innerBuilder.b as com.google.firebase.perf.v1.a_2, appPackageName)
        innerBuilder.A()
        com.google.firebase.perf.v1.a_2.A(innerBuilder.b as com.google.firebase.perf.v1.a_2)
        val packageName = transport.v.packageName
        val packageManager: PackageManager = transport.v.packageManager
        // The version name falls back to empty when the package is not found or has no version
        // name. The lookup exception is swallowed.
        var versionName = ""
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (unused: PackageManager.NameNotFoundException) {
        }
        innerBuilder.A()
        com.google.firebase.perf.v1.a_2.B(innerBuilder.b as com.google.firebase.perf.v1.a_2, versionName)
        val built = innerBuilder.y()
        outerBuilder.A()
        com.google.firebase.perf.v1.c_2.D(outerBuilder.b, built as com.google.firebase.perf.v1.a_2)
        // The flag is set only after the built info is attached to the outer builder, and the
        // queue is drained after that. The null check handles poll returning nothing.
        transport.c.set(true)
        while (!transport.b.isEmpty()) {
            val pending = transport.b.poll()
            if (pending != null) {
                transport.p.execute(androidx.camera.camera2.internal.o(21, transport, pending))
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> (target as VideoCapture).H()
            1 -> (target as androidx.camera.core.imagecapture.z).a()
            2 -> (target as DefaultSurfaceProcessor).c()
            // Calls b() and then a() on the surface, in that order.
            3 -> {
                val surface = target as DeferrableSurface
                surface.b()
                surface.a()
            }
            4 -> androidx.profileinstaller.h_2.b(
                target as Context,
                androidx.profileinstaller.f_2(0),
                androidx.profileinstaller.h_2.a,
                false
            )
            5 -> {
                val tracker = target as androidx.room.k_2
                // All three updates happen under the tracker's lock. The close is skipped when i
                // is null.
                synchronized(tracker.m) {
                    tracker.h = false
                    tracker.j.d()
                    tracker.i?.close()
                }
            }
            6 -> {
                target as androidx.room.n
                throw NullPointerException()
            }
            7 -> {
                target as androidx.room.o
                throw NullPointerException()
            }
            8 -> androidx.work.impl.background.systemalarm.d_2.b(target as androidx.work.impl.background.systemalarm.d_2)
            9 -> {
                val aPayBrowserActivity: APayBrowserActivity = target as APayBrowserActivity
                // The client id is logged before the charge starts, and logged again for the
                // request context.
                Timber.c(
                    "Init charge Context ClientID:",
                    aPayBrowserActivity.g5()
                )
                // An APayError reports a failure event, passes the error to the activity under the
                // BROWSING_EXPERIENCE type, and then finishes the activity.
                try {
                    com.amazon.apay.hardened.manager.a_2.a(aPayBrowserActivity).c(
                        APayRequestContext.create(
                            aPayBrowserActivity,
                            aPayBrowserActivity.g5(),
                            AmazonPayManager.customTabsIntent
                        ),
                        aPayBrowserActivity.j0.d
                    )
                } catch (e: APayError) {
                    com.amazon.apay.hardened.manager.b_2.a(
                        "PaymentFailure",
                        "KUBER_HARDENED_SDK.CHARGE_OPERATION"
                    )
                    aPayBrowserActivity.j5(
                        APayError.ErrorType.BROWSING_EXPERIENCE,
                        "START_BROWSING_ERROR",
                        e.message,
                        e
                    )
                    aPayBrowserActivity.finish()
                }
            }
            10 -> {
                val filterV14Fragment: FilterV14Fragment = target as FilterV14Fragment
                // Clamps the container height to the dialog maximum. With a height of 1200 and a
                // maximum of 900, the result is 900. With a height of 500, it stays 500. A null
                // container compares as 0, so the result is null and nothing is resized.
                val height: Int? =
                    if ((filterV14Fragment.containerLinearLayout?.height ?: 0) > filterV14Fragment.getDialogMaxHeight()) {
                        filterV14Fragment.getDialogMaxHeight()
                    } else {
                        filterV14Fragment.containerLinearLayout?.height
                    }
                height?.let {
                    filterV14Fragment.containerLinearLayout?.let { container ->
                        BottomSheetBehavior.from(container.parent as View).L(it)
                    }
                    ViewUtils.setHeight(
                        filterV14Fragment.containerLinearLayout,
                        it
                    )
                }
                // Bottom padding is cleared on both views even when the height was not applied.
                filterV14Fragment.paramDataRecyclerView?.let { LayoutUtils.setPaddingBottom(it, 0) }
                filterV14Fragment.rangeBarLayout?.let { LayoutUtils.setPaddingBottom(it, 0) }
            }
            11 -> ProgressButtonView.resumeCountdown(target as ProgressButtonView)
            12 -> {
                val task = target as com.facebook.internal.k_2.a_2
                task.a()
            }
            13 -> (target as DownloadService.b_2).a()
            14 -> {
                val hlsWrapper = target as com.google.android.exoplayer2.source.hls.k_2
                // k0 is set before B() runs, so B sees the new value.
                hlsWrapper.k0 = true
                hlsWrapper.B()
            }
            15 -> (target as com.google.android.exoplayer2.ui.t).i(2)
            16 -> {
                val spherical = target as com.google.android.exoplayer2.video.spherical.g_2
                val surface = spherical.h
                // Listeners are notified only when a surface exists. The texture and surface are
                // then released, and both fields are cleared so a second run releases nothing.
                if (surface != null) {
                    for (listener in spherical.a) {
                        listener.i()
                    }
                }
                val surfaceTexture = spherical.g
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                spherical.g = null
                spherical.h = null
            }
            17 -> (target as View).requestLayout()
            18 -> (target as SearchView).d()
            19 -> {
                val delegate = target as com.google.android.material.textfield.l_2
                // The current popup state is passed to t and also stored in m, so both use the
                // same value.
                val isPopupShowing: Boolean = delegate.h.isPopupShowing()
                delegate.t(isPopupShowing)
                delegate.m = isPopupShowing
            }
            20 -> (target as com.google.firebase.installations.e_2).c(false)
            21 -> initPerfTransport()
            22 -> LocationSnippet.animateGpsOffTag(target as LocationSnippet)
            23 -> {
                val zStoryFragmentType4: ZStoryFragmentType4 = target as ZStoryFragmentType4
                zStoryFragmentType4.progressAnimator?.start()
                // The progress animator is optional, but the binding is dereferenced with !!, so a
                // null binding throws here.
                zStoryFragmentType4.binding!!.progressBar.setZProgressChangeListener(
                    ZStoryFragmentType4.ProgressListener(
                        zStoryFragmentType4
                    )
                )
            }
            // Publishes FAILED on the repository's load state.
            24 -> (target as ConfirmLocationRepo).loadState.k(LoadState.FAILED)
            25 -> LocationItemView.refreshSetDataAction(target as LocationItemView)
            26 -> {
                val frameLayout: FrameLayout = target as FrameLayout
                // Shifts the frame right by its own width, then hides it and makes it fully
                // transparent. A width of 400 gives a translation of 400.
                frameLayout.setTranslationX(frameLayout.width.toFloat())
                frameLayout.setVisibility(View.GONE)
                frameLayout.setAlpha(0.0f)
            }
            27 -> {
                val remoteMessage: RemoteMessage = target as RemoteMessage
                // Records the message's data map, serialized to JSON, as the payload of an
                // analytics event.
                val jumboEventBuilder = JumboTables.JumboEventBuilder()
                jumboEventBuilder.eventName = "NOTIFICATION_RECIEVED_IN_SERVICE"
                jumboEventBuilder.payload = BaseGsonParser.getGson(NotificationsGlobals.getTag())
                    .toJson(remoteMessage.data)
                jumboEventBuilder.build()
            }
            // Hides the call button.
            28 -> (target as ZMenuImageView).setCallButtonShown(false)
            else -> (target as ZButtonViewHolder).button.setPressed(false)
        }
    }
}
