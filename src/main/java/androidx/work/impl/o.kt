/*
 * Dispatches on the integer a to one of seven unrelated jobs, casting b, c and d to the types that
 * job expects. The jobs cover reporting a finished work future to listeners under a lock,
 * completing a custom-tab login request, refreshing a media queue tracker from a built list of
 * period ids, forwarding a DRM error to a listener, writing bytes to an RTSP stream, showing a
 * tooltip while its activity is alive, and switching between two views of a location search screen
 * with a transition. No state is shared between the jobs; each run reads only the four fields set
 * at construction.
 */
package androidx.work.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.application.zomato.partner.dining.R
import com.facebook.FacebookException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel
import com.google.common.collect.ImmutableList
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.fragment.BaseLocationFragment
import com.zomato.library.locations.search.ui.HideOnEndListener
import com.zomato.library.locations.search.ui.LocationSearchActivity
import payments.zomato.paymentkit.paymentszomato.model.WorkIdUtils
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Runs one of several unrelated tasks; [a] selects the task and [b], [c] and [d] hold its inputs.
 */
class o(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : Runnable {

    /**
     * Needed because the listener list in job 0 and the list builder in job 2 are cast to generic
     * types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any value of a outside 0 to 5 reaches the else branch, and fields whose types do not
        // match the chosen job fail with a ClassCastException.
        when (a) {
            0 -> {
                val processor = b as q
                val future = c as Future<*>
                val workerWrapper = d as m0
                var succeeded = true
                try {
                    // Blocks until the future completes; only a returned false reports failure to
                    // the listeners.
                    succeeded = future.get() as Boolean
                } catch (e: InterruptedException) {
                    // the result stays true
                } catch (e: ExecutionException) {
                    // the result stays true
                }
                // Holding processor.k keeps the lookup, the removal and the listener calls
                // together for any other code that also synchronizes on that object.
                synchronized(processor.k) {
                    val id = WorkIdUtils.workIdOf(workerWrapper.d)
                    val workSpecId = id.a
                    // Reference equality: processor.b runs only when processor.d still returns
                    // this same wrapper instance, so a different wrapper under the same id is not
                    // touched.
                    if (processor.d(workSpecId) === workerWrapper) {
                        processor.b(workSpecId)
                    }
                    androidx.work.f_2.e().a()
                    // Each listener gets the generational id together with the result.
                    for (listener in processor.j as ArrayList<c_2>) {
                        listener.c(id, succeeded)
                    }
                }
            }
            1 -> {
                val handler = b as CustomTabLoginMethodHandler
                val request = c as LoginClient.Request
                val values = d as Bundle
                try {
                    handler.i(values, request)
                    handler.n(request, values, null)
                } catch (e: FacebookException) {
                    // A FacebookException from i or from the first n call leads to n being called
                    // again with null values and the exception.
                    handler.n(request, null, e)
                }
            }
            2 -> {
                val player = b as com.google.android.exoplayer2.m0
                val builder = c as ImmutableList.Builder<com.google.android.exoplayer2.source.u.a_2>
                val mediaPeriodId = d as com.google.android.exoplayer2.source.u.a_2?
                val periods = builder.f()
                val collector = player.c
                val currentPlayer = collector.g!!
                val queueTracker = collector.d!!
                // The built list replaces the queue. When it is not empty, e takes the first
                // period and f takes mediaPeriodId, which must then be non-null or !! throws; for
                // periods [p1, p2], e becomes p1.
                queueTracker.b = ImmutableList.copyOf(periods)
                if (!periods.isEmpty()) {
                    queueTracker.e = periods[0]
                    queueTracker.f = mediaPeriodId!!
                }
                // d is computed only when it is null, from the player, the queue, e and a;
                // otherwise the earlier value stays.
                if (queueTracker.d == null) {
                    queueTracker.d = com.google.android.exoplayer2.analytics.n.a_2.b(
                        currentPlayer,
                        queueTracker.b,
                        queueTracker.e,
                        queueTracker.a
                    )
                }
                // Runs in every case, whether or not the list was empty.
                queueTracker.d(currentPlayer.currentTimeline)
            }
            3 -> {
                val dispatcher = b as DrmSessionEventListener.EventDispatcher
                val listener = c as DrmSessionEventListener
                val error = d as Exception
                // The listener gets the dispatcher's a and b along with the error.
                listener.u(dispatcher.a, dispatcher.b, error)
            }
            4 -> {
                val sender = b as RtspMessageChannel.e_2
                val message = c as ByteArray
                try {
                    sender.a.write(message)
                } catch (e: Exception) {
                    if (!sender.`this$0`.f) {
                        sender.`this$0`.a!!
                    }
                }
            }
            5 -> {
                val context = b as Context?
                val helper = d as NitroTooltipHelper
                // A finishing or destroyed Activity skips the tooltip; a null or non-Activity
                // context goes straight on.
                if (context is Activity) {
                    if (context.isFinishing || context.isDestroyed) {
                        return
                    }
                }
                // Nothing is shown when tooltip is null.
                helper.tooltip?.show()
            }
            else -> {
                val activity = b as LocationSearchActivity
                val viewToBeShown = c as View
                val viewCurrentlyShown = d as View
                // Starts as GONE and is changed to INVISIBLE only in the two cases checked near
                // the end.
                var hiddenVisibility = View.GONE
                // In the mapless flow, showing the search container hides the map and lowers the
                // save-address container's elevation; any other target raises it and shows the
                // map.
                if (activity.isMaplessFlow()) {
                    if (viewToBeShown == activity.binding.searchContainer) {
                        activity.setFullScreen(true)
                        activity.binding.mapContainer.visibility = View.GONE
                        activity.binding.maplessSaveAddressContainer.translationZ =
                            ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
                    } else {
                        activity.binding.maplessSaveAddressContainer.translationZ =
                            ResourceUtils.getDimension(R.dimen.size_40)
                        activity.binding.mapContainer.visibility = View.VISIBLE
                    }
                    if (viewCurrentlyShown == activity.binding.mapContainer) {
                        if (viewToBeShown != activity.binding.searchContainer) {
                            // slide the save-address container out to the right
                            val container = activity.binding.maplessSaveAddressContainer
                            // Slides the container right by its own width over 300 ms, with a
                            // HideOnEndListener holding the container.
                            container.animate()
                                .translationX(container.width.toFloat())
                                .alpha(1.0f)
                                .setDuration(300L)
                                .setListener(HideOnEndListener(container))
                        }
                    }
                }
                // The map counts as hidden unless it is the view being shown.
                activity.setMapHidden(activity.binding.mapContainer != viewToBeShown)
                val set: TransitionSet = AutoTransition()
                set.R(0)
                set.P(300L)
                val transitionListener = activity.transitionListener
                set.N(transitionListener)
                val views = listOf(viewToBeShown, viewCurrentlyShown)
                val tags = ArrayList<String>()
                for (view in views) {
                    // Only String tags are collected, so for tags "x" and null just one fragment
                    // lookup runs.
                    if (view.tag != null && view.tag is String) {
                        tags.add(view.tag as String)
                    }
                }
                // Lookups that return something other than a BaseLocationFragment become null and
                // are dropped by filterNotNull.
                val fragments = tags.map { tag ->
                    val fragment = activity.W4().D(tag)
                    fragment as? BaseLocationFragment
                }
                for (fragment in fragments.filterNotNull()) {
                    fragment.onScreenSwitch()
                }
                TransitionManager.a(activity.binding.contentRoot, set)
                TransitionManager.a(activity.binding.bottomRoot, set)
                // When the outgoing view is already GONE, transitionListener.e is called directly
                // with the set.
                if (viewCurrentlyShown.visibility == View.GONE) {
                    transitionListener.e(set)
                }
                if (viewToBeShown == activity.binding.locationContainer) {
                    activity.setFullScreen(activity.model.data.isLocationFullScreen)
                }
                viewToBeShown.visibility = View.VISIBLE
                // Trace: if the outgoing view is the map, it becomes INVISIBLE; going from details
                // to search also gives INVISIBLE; every other pair, such as location to search,
                // gives GONE.
                if (viewCurrentlyShown != activity.binding.mapContainer) {
                    if (viewToBeShown == activity.binding.searchContainer) {
                        if (viewCurrentlyShown == activity.binding.detailsContainer) {
                            hiddenVisibility = View.INVISIBLE
                        }
                    }
                } else {
                    hiddenVisibility = View.INVISIBLE
                }
                viewCurrentlyShown.visibility = hiddenVisibility
            }
        }
    }
}
