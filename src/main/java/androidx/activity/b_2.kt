/*
 * Packages one deferred action as a Runnable: the constructor fixes a target object and an integer
 * selector, and run() casts the target to the type that selector expects and performs one
 * operation on it. Selector and target must be paired correctly, because every branch uses a hard
 * cast and a mismatched target fails with ClassCastException. Branches do not share state. Each
 * instance carries one fixed target and index, so running it again repeats the same action. The
 * actions span emoji font loading, Room, WorkManager, ExoPlayer, Material components, Firebase
 * messaging, Facebook app events and several app views.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.RemoteException
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.camera.camera2.internal.SynchronizedCaptureSession
import androidx.camera.core.c1
import androidx.emoji2.text.FontRequestEmojiCompatConfig

import com.jalmevel.mxdiningv2.uiKit.customviews.ProgressButtonView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.firebase.messaging.FirebaseMessaging
import com.zomato.android.zcommons.zStories.ZStoryFragmentType2
import com.zomato.cartkit.genericcartV2.GenericCartFragment
import com.zomato.commons.ZLatLng
import com.zomato.commons.network.LoadState
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.library.locations.address.v2.repo.SaveAddressRepo
import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.library.locations.search.ui.LocationSearchActivity
import com.zomato.library.locations.tracking.LocationTrackerImpl
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputType3VH
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.ResCardCarouselType11View

import java.util.LinkedHashSet

// Runs one of several posted actions on target, chosen by caseIndex.
class b_2(
    val target: Any,
    val caseIndex: Int,
) : Runnable {
    /**
     * Does its work synchronously on whichever thread calls it, and returns nothing. Any exception
     * a branch does not catch leaves run().
     */
    override fun run() {
        when (caseIndex) {
            0 -> (target as ComponentActivity).invalidateOptionsMenu()
            // A LinkedHashSet iterates in insertion order, so sessions are handled in the order
            // they were added, and each session is passed to the result of its own b().
            1 -> (target as LinkedHashSet<SynchronizedCaptureSession>).forEach {
                val synchronizedCaptureSession = it
                synchronizedCaptureSession.b().m(synchronizedCaptureSession)
            }
            2 -> (target as c1).b()
            3 -> {
                val task = target as FontRequestEmojiCompatConfig.a_2
                // The check of task.h is made while holding task.d's monitor, the same monitor
                // that later guards reading task.h to deliver the result. If task.h is already
                // null, the branch returns before fetching anything.
                synchronized(task.d) {
                    if (task.h == null) {
                        return
                    }
                }
                try {
                    val font = task.d()
                    val resultCode = font.e
                    if (resultCode == 2) {
                        synchronized(task.d) {
                        }
                    }
                    // Only result code 0 continues. Any other code, for example 1, throws here and
                    // lands in the catch below, which reports the exception through task.h's a(e)
                    // instead of building a repo.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each trace section is closed even when building the typeface or the repo fails
                    val repo = try {
                        androidx.core.os.k_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val resource = androidx.core.graphics.h_2.a.b(task.a, arrayOf(font), 0)
                        val buffer = androidx.core.graphics.p.e(
                            task.a,
                            font.a,
                        )
                        // A missing buffer or a missing resource is turned into a
                        // RuntimeException, so it is reported through the same failure path as a
                        // bad result code.
                        if (buffer == null || resource == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            androidx.core.os.k_2.a_2.a("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.j_2(resource, androidx.emoji2.text.i_2.a(buffer))
                        } finally {
                            androidx.core.os.k_2.a_2.b()
                        }
                    } finally {
                        androidx.core.os.k_2.a_2.b()
                    }
                    // The callback is read again under the monitor because it may have become null
                    // since the first check. A null callback simply drops the result, and task.b()
                    // still runs afterwards.
                    synchronized(task.d) {
                        val initCallback = task.h
                        if (initCallback != null) {
                            initCallback.b(repo)
                        }
                    }
                    task.b()
                } catch (e: Throwable) {
                    synchronized(task.d) {
                        val initCallback = task.h
                        if (initCallback != null) {
                            initCallback.a(e)
                        }
                    }
                    task.b()
                }
            }
            4 -> {
                val client = target as androidx.room.l_2
                try {
                    val service = client.f
                    // When client.f is null nothing happens. Otherwise client.d stores the result
                    // of y2, and only then is the observer passed to tracker.a.
                    if (service != null) {
                        client.d = service.y2(client.g, client.a)
                        val tracker = client.b
                        val observer = client.e
                        if (observer != null) {
                            tracker.a(observer)
                        } else {
                            // This exception is not a RemoteException, so it is not caught by the
                            // handler below and propagates out of run().
                            throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
                        }
                    }
                } catch (unused: RemoteException) {
                }
            }
            5 -> {
                val db = target as androidx.room.o
                throw NullPointerException()
            }
            6 -> {
                androidx.work.impl.background.systemalarm.d_2.c(target as androidx.work.impl.background.systemalarm.d_2)
            }
            7 -> ProgressButtonView.toggleBlink(target as ProgressButtonView)
            8 -> {
                val observer = target as com.facebook.appevents.suggestedevents.e_2
                val observerClass = com.facebook.appevents.suggestedevents.e_2::class.java
                // When the crash-shield check returns true for this class, the branch does nothing
                // at all.
                if (com.facebook.internal.instrument.crashshield.a_2.b(observerClass)) {
                    return
                }
                try {
                    // Two layers of catching: ordinary Exceptions are dropped silently by the
                    // inner catch, while other Throwables, such as Errors, are reported to the
                    // crash shield together with the observer class.
                    try {
                        val hostViewWeakReference = observer.a
                        val rootView = com.facebook.appevents.internal.c_2.b(hostViewWeakReference.get() as Activity?)
                        val activity: Activity? = hostViewWeakReference.get() as Activity?
                        if (rootView != null && activity != null) {
                            val views = com.facebook.appevents.suggestedevents.c_2.a(rootView)
                            for (v in views) {
                                if (!com.facebook.appevents.codeless.internal.b_2.b(v)) {
                                    val viewLabel = com.facebook.appevents.suggestedevents.c_2.d(v)
                                    // Only labels of 1 to 300 characters are processed. An empty
                                    // label or a 301-character label skips that view.
                                    if (viewLabel.length <= 0 || viewLabel.length > 300) {
                                        continue
                                    }
                                    val activityName = activity.localClassName
                                    com.facebook.appevents.suggestedevents.f_2.a_2.b(v, rootView, activityName)
                                }
                            }
                        }
                    } catch (unused: Exception) {
                    }
                } catch (th: Throwable) {
                    com.facebook.internal.instrument.crashshield.a_2.a(observerClass, th)
                }
            }

            9 -> {
                val player = target as com.google.android.exoplayer2.c1
                player.d()
            }

            10 -> {
                val mediaSource = target as com.google.android.exoplayer2.source.z
                mediaSource.y()
            }

            // The target is cast twice in a row, so it must be an instance of both the k_2.a_2 and
            // i_2 types.
            11 -> ((target as com.google.android.exoplayer2.source.hls.k_2.a_2) as com.google.android.exoplayer2.source.hls.i_2).n()
            12 -> {
                val playerControlView = target as com.google.android.exoplayer2.ui.f_2
                playerControlView.f(false)
            }

            13 -> {
                val styledControlView = target as com.google.android.exoplayer2.ui.k_2
                styledControlView.n()
            }

            14 -> {
                val animator = target as com.google.android.material.search.n
                // Offsets the view downward by its own height before the animator set starts. For
                // example, a height of 200 px gives translationY 200f.
                animator.c.translationY = animator.c.height.toFloat()
                val animatorSet = animator.g(true)
                animatorSet.addListener(com.google.android.material.search.l_2(animator))
                animatorSet.start()
            }

            15 -> {
                val materialTimePicker = target as MaterialTimePicker
                (materialTimePicker.h0 as com.google.android.material.timepicker.i_2).c()
            }

            16 -> {
                val context = (target as FirebaseMessaging).d
                val applicationContext = context.applicationContext
                // The application context is used when present, otherwise the given context. Once
                // "proxy_notification_initialized" is true in these preferences, the whole branch
                // is skipped.
                if (!(applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)
                ) {
                    // The delegation flag defaults to true whenever it cannot be read: no package
                    // manager, no application info, no meta-data, no such key, or the package name
                    // is not found. Flag 128 is PackageManager.GET_META_DATA, which is what makes
                    // metaData available.
                    val delegationEnabled = try {
                        val appContext = context.applicationContext
                        val packageManager = appContext.packageManager
                        if (packageManager != null) {
                            val applicationInfo = packageManager.getApplicationInfo(appContext.packageName, 128)
                            if (applicationInfo != null) {
                                val metaData = applicationInfo.metaData
                                if (metaData != null &&
                                    metaData.containsKey("firebase_messaging_notification_delegation_enabled")
                                ) {
                                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        true
                    }
                    // Below API 29 the flag is ignored. From API 29 on, p runs immediately on this
                    // thread with the flag and a fresh TaskCompletionSource that nothing else here
                    // observes.
                    if (Build.VERSION.SDK_INT < 29) {
                        com.google.android.gms.tasks.h_2.e(null)
                    } else {
                        val source = TaskCompletionSource<Void>()
                        com.google.firebase.messaging.p(context, delegationEnabled, source).run()
                    }
                }
            }
            17 -> {
                val storyFragment = target as ZStoryFragmentType2
                storyFragment.storyAnimator?.start()
            }

            18 -> {
                val genericCartFragment = target as GenericCartFragment
                // Padding is changed only while the fragment is attached and its activity is
                // neither finishing nor destroyed, so a late run after teardown does nothing.
                if (genericCartFragment.isAdded) {
                    val ac = genericCartFragment.activity
                    if (ac != null && !ac.isFinishing && !ac.isDestroyed) {
                        val binding = genericCartFragment.binding
                        if (binding != null) {
                            val footer = binding.contentContainer
                            if (footer != null) {
                                // Worked example: a bottom container height of 120,
                                // extraBottomPadding of 16 and bottomInsetPadding of 48 give a
                                // bottom padding of 184. A missing bottom container counts as 0.
                                // The other three sides all get basePadding.
                                val baseFooterHeight =
                                    (binding.bottomContainer?.height ?: 0) + genericCartFragment.extraBottomPadding
                                val bottomPadding =
                                    baseFooterHeight + genericCartFragment.bottomInsetPadding
                                val hs = genericCartFragment.basePadding
                                footer.setPadding(hs, hs, hs, bottomPadding)
                            }
                        }
                    }
                }
            }

            19 -> {
                val dsf = target as DiningSearchV14Fragment
                dsf.getViewModel().enableAutoCompleteFlag
                // Both arguments come from searchBarData. When searchBarData is null, both are
                // passed as null.
                dsf.handleSearchBarAction(dsf.searchBarData?.actionItemData, dsf.searchBarData?.trackingDataList, null)
            }

            // Runs any zero-argument function and discards whatever it returns.
            20 -> (target as Function0<*>).invoke()
            // Hands LoadState.LOADED to k on the live data.
            21 -> (target as SaveAddressRepo).saveLoadStateLiveData.k(LoadState.LOADED)
            22 -> {
                val mapFr = target as LocationMapFragment
                // Latitude and longitude are tracked as strings, and the same camera target is
                // then wrapped in a ZLatLng for onCameraPositionChanged.
                LocationTrackerImpl.trackLocationEvent(
                    "map_camera_change",
                    mapFr.map.cameraPosition.target.latitude.toString(),
                    mapFr.map.cameraPosition.target.longitude.toString()
                )
                val camLatLon = mapFr.map.cameraPosition.target
                val zLatLng = ZLatLng(camLatLon)
                mapFr.onCameraPositionChanged(zLatLng)
            }

            23 -> {
                val searchLayout = target as FrameLayout
                // Moves the layout right by its own width, for example 1080 px gives translationX
                // 1080f, and also hides it and makes it fully transparent.
                searchLayout.translationX = searchLayout.width.toFloat()
                searchLayout.visibility = View.INVISIBLE
                searchLayout.alpha = 0.0f
            }

            24 -> {
                val searchActivity = target as LocationSearchActivity
                val saveAdrContainer = searchActivity.binding.saveAddressContainer
                // Back is triggered only while the save-address container is visible. In every
                // other state the branch does nothing.
                if (saveAdrContainer.visibility == View.VISIBLE) {
                    searchActivity.onBackPressed()
                }
            }

            25 -> {
                val crystalVideoSnippet = target as CrystalVideoSnippetType1
                CrystalVideoSnippetType1.updateProgressBar(crystalVideoSnippet)
            }

            26 -> {
                val interactiveSnippetType1VH =
                    target as InteractiveSnippetType1
                interactiveSnippetType1VH.diceAnimationView.i()
            }

            27 -> {
                val carouselGalleryView = target as CarouselGalleryView
                CarouselGalleryView.runScheduledUpdate(carouselGalleryView)
            }

            28 -> {
                val zInputType3VH = target as ZInputType3VH
                val context = zInputType3VH.context
                try {
                    // With no context or no InputMethodManager service, nothing is toggled.
                    // SHOW_IMPLICIT is the show flag and 0 means no hide flags. Any exception is
                    // printed and not rethrown.
                    val systemService = if (context != null)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    else
                        null
                    val manager = systemService as? InputMethodManager
                    if (manager != null) {
                        manager.toggleSoftInputFromWindow(
                            zInputType3VH.applicationWindowToken, InputMethodManager.SHOW_IMPLICIT, 0
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> {
                // Every index outside 0 to 28, negatives included, falls through to this branch,
                // so the target must then be a ResCardCarouselType11View or the cast fails.
                val view = target as ResCardCarouselType11View
                view.isPressed = true
            }
        }
    }
}
