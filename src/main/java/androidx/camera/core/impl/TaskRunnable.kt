/*
 * Runs one of eleven unrelated actions, chosen by the kind integer and fed by three captured
 * values that each branch casts to its own types. Kinds 0 to 9 each have a branch, and any other
 * value falls through to the horizontal snap scrolling branch. The fields are set once at
 * construction. The only state changed is that of the captured objects, such as the renderer's
 * thread and flag in kind 1 or the scroll reset flag in the last branch.
 */
@file:Suppress("UNCHECKED_CAST")

package androidx.camera.core.impl

import android.view.View
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.interceptors.PinningInterceptor
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.ResCustomBehavior
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.SushiRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.Payload
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetType4
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.TextColorAnimationListener
import com.zomato.ui.lib.utils.CenterZoomLayoutManager
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.CountDownLatch

class TaskRunnable(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // When removed is present it goes to liveData.j before added goes to liveData.f;
                // when removed is null, only f is called.
                val observable = first as LiveDataObservable<Any?>
                var removed = second as LiveDataObservable.LiveDataObserverAdapter<Any?>?
                val added = third as LiveDataObservable.LiveDataObserverAdapter<Any?>
                val liveData = observable.a
                if (removed != null) {
                    liveData.j(removed)
                }
                liveData.f(added)
            }
            1 -> {
                val processor = first as DefaultSurfaceProcessor
                val input = second as androidx.camera.core.processing.i_2
                val completer = third as CallbackToFutureAdapter.Completer<Any?>
                // Any RuntimeException from the setup, including the two rethrown below, is
                // reported on the completer, so the future completes whether setup succeeds or
                // fails with a runtime exception.
                try {
                    val renderer = processor.a
                    renderer.d(false)
                    try {
                        renderer.f()
                        renderer.h()
                        renderer.m(renderer.g)
                        renderer.g(input)
                        renderer.k()
                        renderer.i()
                    } catch (e: IllegalArgumentException) {
                        renderer.n()
                        throw e
                    } catch (e: IllegalStateException) {
                        renderer.n()
                        throw e
                    }
                    // The thread and the flag are set only after every setup step has succeeded,
                    // and before the completer is resolved, so code reacting to the future already
                    // sees them set.
                    renderer.c = Thread.currentThread()
                    renderer.a.set(true)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            2 -> {
                val controller = first as com.google.android.exoplayer2.source.rtsp.c_2
                val name = second as String
                val callback = third as com.google.android.exoplayer2.source.rtsp.b_2
                // The casts assume controller.c is an r0 whose b is the dispatcher. The name is
                // stored first, and when callback.l() returns null nothing is put in the map and Y
                // stays as it was, but rtspClient.e() still runs.
                val handler = controller.c
                val dispatcher = (handler as androidx.camera.camera2.internal.r0).b
                    as com.google.android.exoplayer2.source.rtsp.j_2.c_2
                dispatcher.c = name
                val player = callback.l()
                val rtspClient = dispatcher.`this$0`
                if (player != null) {
                    val client = rtspClient.d
                    val id = callback.d()
                    client.p.c.put(id, player)
                    rtspClient.Y = true
                }
                rtspClient.e()
            }
            3 -> {
                val transport = first as com.google.firebase.perf.transport.d_2
                val secondMetric = second as NetworkRequestMetric
                val anonymousAudioProcessor = third as ApplicationProcessState
                // A fresh builder receives the network metric through the static C on builder.b,
                // and the transport then gets it together with the process state.
                val builder = com.google.firebase.perf.v1.g_2.F()
                builder.A()
                com.google.firebase.perf.v1.g_2.C(builder.b, secondMetric)
                transport.d(builder, anonymousAudioProcessor)
            }
            4 -> {
                val pattern = first as com.google.android.gms.common.util.a_2<String, com.google.firebase.remoteconfig.internal.f_2>
                val key = second as String
                val filter = third as com.google.firebase.remoteconfig.internal.f_2
                pattern.a(key, filter)
            }
            5 -> {
                val map = first as Map<*, *>
                val secondKey = second as String
                val thirdKey = third as String
                // Any Throwable, whether from building the JSON from the map or from sending it,
                // is logged through Jumbo instead of escaping the runnable.
                try {
                    Jumbo.sendEvent(secondKey, thirdKey, JSONObject(map))
                } catch (e: Throwable) {
                    Jumbo.logException(e)
                }
            }
            6 -> {
                val interceptor = first as PinningInterceptor
                val latch = second as CountDownLatch
                val mRequest = third as Request
                // Only the request's host is checked, with fixed engine and mechanism values; the
                // latch is passed through, and this runnable never counts it down itself.
                PinningHelper.checkPinning(
                    interceptor.tag,
                    latch,
                    mRequest.url.host,
                    NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING,
                    PinningMechanism.NORMAL_FLOW
                )
            }
            7 -> {
                val recyclerView = first as RecyclerView
                val adapter = second as UniversalAdapter
                val holder = third as RecyclerView.ViewHolder
                // When the list is detached or has no children, nothing is notified; otherwise the
                // item at the holder's current binding position is changed with Payload(false).
                if (recyclerView.isAttachedToWindow && recyclerView.getChildCount() != 0) {
                    adapter.notifyItemChanged(holder.bindingAdapterPosition, Payload(false))
                }
            }
            8 -> {
                ResCustomBehavior.adjustView(first as ResCustomBehavior, second as IntArray, third as View)
            }
            9 -> {
                val customBehavior = first as SnackbarSnippetType4
                val colorData2 = second as ColorData
                val colorData3 = third as ColorData
                // A null textSwitcher skips the animation entirely; otherwise the switcher scales
                // to 1.1 over 400 ms, and the listener is given both colors.
                val textSwitcher = customBehavior.textSwitcher
                if (textSwitcher != null) {
                    val animator = AnimatorUtil.scaleAnimator(
                        textSwitcher,
                        400L,
                        1.1f
                    )
                    animator.addListener(TextColorAnimationListener(customBehavior, colorData2, colorData3))
                    animator.start()
                }
            }
            else -> {
                // Scrolls to the requested position, or to the start when a reset is pending, unless it is already visible.
                val data = first as BaseHorizontalSnapRvData
                val holder = second as BaseHorizontalListSnapViewHolder<*>
                val recyclerView = third as SushiRecyclerView
                val scrollData = data.scrollData
                val pos = scrollData.scrollToPos?.toInt()
                // A pending reset takes priority over scrollToPos and targets the start of the list.
                val toScroll: Int? = if (scrollData.shouldResetScroll) 0 else pos
                if (toScroll != null) {
                    val lm = recyclerView.getLayoutManager()
                    val manager = lm as? LinearLayoutManager
                    // Without a LinearLayoutManager both bounds fall back to 0, so any target
                    // other than 0 scrolls and a target of 0 does not.
                    val viewFirstPosition = manager?.f1() ?: 0
                    val last = manager?.j1() ?: 0
                    // With items 3 to 7 visible, a target of 5 causes no scroll, while a target of
                    // 9 calls y0(9).
                    if (toScroll !in viewFirstPosition..last) {
                        recyclerView.y0(toScroll)
                    }
                    // For target 0 with a CenterZoomLayoutManager on the holder, an extra action
                    // gets the target and the recycler's manager 150 ms later on the holder's
                    // handler; that manager is null when the layout manager is not linear.
                    val hi = holder.layoutManager as? CenterZoomLayoutManager
                    if (hi != null && toScroll == 0) {
                        val handler = holder.handler
                        handler.postDelayed(
                            androidx.core.content.res.f_2(manager, toScroll, 2),
                            150L
                        )
                    }
                }
                // The reset flag is cleared once the reset has been handled, and whenever no target
                // exists, which also covers a null scrollToPos.
                if (toScroll == null || scrollData.shouldResetScroll) {
                    scrollData.shouldResetScroll = false
                }
            }
        }
    }
}
