/*
 * Runs one of several unrelated deferred tasks, chosen by kind, on three values captured when the
 * runnable is built and cast back to their real types inside run. Each branch is independent: the
 * callers that create a given kind must pass objects of the types that branch casts to, or run
 * throws ClassCastException. The tasks cover registering a camera capture callback with its
 * executor, finishing a native-app login, notifying an audio listener of a format, handing a
 * runnable to an executor, starting a listing bounce animation, toggling a chat bubble's
 * interactive child, and reporting a network failure.
 */
package androidx.camera.camera2.internal

import android.animation.Animator
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.QueryInterceptorProgram

import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.exoplayer2.Format
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.genericlisting.view.ListingAnimatorListener
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildOptions
import com.zomato.commons.network.retrofit.RetryCallback as CallbackWrapper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

import java.lang.ref.WeakReference
import java.util.concurrent.Executor

import kotlin.Pair

/**
 * Shared runnable; [kind] selects the task that runs on the captured [first], [second] and [third] values.
 */
class j(val first: Any?, val kind: Int, val second: Any?, val third: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Registers the callback under both collections of control.x: it is added to a,
                // and b maps it to the executor it should run on, so both must be updated
                // together.
                val control = first as s
                val executor = second as Executor
                val callback = third as CameraCaptureCallback
                val callbackSet = control.x
                callbackSet.a.add(callback)
                callbackSet.b.put(callback, executor)
            }
            1 -> {
                val database = first as androidx.room.n
                val query = second as androidx.sqlite.db.f
                val program = third as QueryInterceptorProgram
                // Calls a on the query and then always throws NullPointerException, so this branch
                // never completes normally.
                query.a()
                throw NullPointerException()
            }
            2 -> {
                val handler = first as NativeAppLoginMethodHandler
                val request = second as LoginClient.Request
                val extras = third as Bundle
                // If i throws, o is skipped and the failure is routed to n instead.
                try {
                    handler.i(extras, request)
                    handler.o(extras, request)
                } catch (e: FacebookServiceException) {
                    // For a service error the request error's fields are forwarded to n; a plain
                    // FacebookException passes only its message, with null for the other two
                    // values.
                    val requestError: FacebookRequestError = e.requestError
                    handler.n(request, requestError.d, requestError.a(), requestError.b.toString())
                } catch (e: FacebookException) {
                    handler.n(request, null, e.message, null)
                }
            }
            3 -> {
                val dispatcher = first as com.google.android.exoplayer2.audio.h.a
                val format = second as Format
                val evaluation = third as com.google.android.exoplayer2.decoder.c
                val listener = dispatcher.b
                // b is called on the listener before x receives the format and its evaluation.
                listener.b()
                listener.x(format, evaluation)
            }
            4 -> {
                val executorService = first as com.google.firebase.concurrent.f
                val runnable = second as Runnable
                val completer = third as com.google.firebase.concurrent.g.b
                // The runnable and completer are wrapped together and submitted to
                // executorService.a rather than run on this thread.
                executorService.a.execute(androidx.asynclayoutinflater.view.d(19, runnable, completer))
            }
            5 -> {
                val parent: View = first as FrameLayout
                val fragment = second as GenericListingFragment
                val snippetData = third as UniversalRvData
                // Height is read when the task runs, so the parent must already be laid out; a
                // height of 0 makes the animation a no-op.
                val height = parent.height.toFloat()
                // Each block repeats the added, non-finishing and non-destroyed checks because
                // either step may run while the fragment is detached or its activity is closing.
                val addedFragment: Fragment? = if (fragment.isAdded) fragment else null
                if (addedFragment != null) {
                    val activity: Activity? = addedFragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val recyclerView: RecyclerView? = fragment.recyclerView
                        if (recyclerView != null) {
                            val interpolator = AccelerateDecelerateInterpolator()
                            // The keyframes move the list down by the parent's height, hold there
                            // and return to 0; for an 800 px parent the list goes 0, 800, 800,
                            // 800, 800, 0 over 1500 ms after a 1000 ms delay.
                            val values = floatArrayOf(0.0f, height, height, height, height, 0.0f)
                            val animator: Animator = AnimatorUtil.Companion.translateY(recyclerView, 1500L, interpolator, values)
                            animator.setStartDelay(1000L)
                            animator.addListener(ListingAnimatorListener(fragment, height))
                            animator.start()
                        }
                    }
                }
                val addedFragment2: Fragment? = if (fragment.isAdded) fragment else null
                if (addedFragment2 != null) {
                    val activity: Activity? = addedFragment2.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val pullToRefreshHelper = fragment.pullToRefreshHelper
                        if (pullToRefreshHelper != null) {
                            val refreshHandler = pullToRefreshHelper.refreshHandler
                            // A WeakReference lets the refresh handler use the activity without
                            // keeping it from being collected.
                            refreshHandler.activityReference = WeakReference(activity)
                            refreshHandler.snippetData = snippetData
                        }
                    }
                }
            }
            6 -> {
                val chatWindow = first as ChatWindow
                val internalMessageId = second as String
                val visibility = third as ZiaChildVisibility
                // The lookup returns the bubble's adapter position and data, or null when no
                // bubble has that id, in which case nothing changes.
                val pair: Pair<Int, BaseBubbleData>? = chatWindow.getBubbleEntry(internalMessageId)
                if (pair != null) {
                    // Only Zia bubble data carries interactive options; other data skips the
                    // update but still refreshes the row.
                    val data = pair.second as? ZiaBaseChatBubbleData
                    val options: ZiaInteractiveChildOptions? = data?.interactiveChildOptions
                    if (options != null) {
                        options.setVisibility(visibility == ZiaChildVisibility.VISIBLE)
                    }
                    val adapter: RecyclerView.Adapter<*>? = chatWindow.bubblesAdapter
                    if (adapter != null) {
                        // Passing the visibility as the payload lets the adapter rebind just that
                        // part of the row at pair.first.
                        adapter.notifyItemChanged(pair.first, visibility)
                    }
                }
            }
            else -> {
                val callbackWrapper = first as CallbackWrapper<Any?>
                @Suppress("UNCHECKED_CAST")
                val call = second as retrofit2.Call<Any?>
                val throwable = third as Throwable
                // Failures are forwarded unchanged to the wrapped callback.
                callbackWrapper.actualCallback.onFailure(call, throwable)
            }
        }
    }
}
