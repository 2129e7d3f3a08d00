/*
 * Packs many unrelated deferred actions into one Runnable: the constructor stores a receiver and a
 * selector, and run() uses the selector to cast the receiver to the type that branch expects and
 * then performs one fixed action on it. The cast happens only when run() executes, so a receiver
 * of the wrong type for its selector fails there with ClassCastException, not at construction.
 * Beyond the two constructor fields the class keeps no state of its own. Any selector outside the
 * listed cases treats the receiver as a zero-argument function and invokes it.
 */
package androidx.camera.camera2.internal

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.amazon.apay.hardened.activity.APayBrowserActivity
import com.amazon.identity.auth.device.authorization.ServiceConnectionState
import com.amazon.identity.auth.device.authorization.ThirdPartyAuthorizationHelper
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.uiKit.customviews.ProgressButtonView
import com.facebook.appevents.FlushReason
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.zcommons.anim.DineActionProgressView
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleView
import com.zomato.commons.network.LoadState
import com.zomato.library.locations.address.v2.repo.ConfirmLocationRepo
import com.zomato.library.locations.search.ui.LocationSearchActivity
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import com.zomato.sushilib.organisms.stacks.page.ExpandablePageLayout
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorStrokeBackground
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runnable that performs one of several small actions on [target], selected by [kind].
 */
class r(
    val target: Any,
    val kind: Int
) : Runnable {
    /**
     * Each branch is independent and nothing runs after the when, so the chosen branch's own side
     * effects are the whole result.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val target = target as CameraCaptureCallback
                target.a()
            }

            1 -> {
                val target = target as ImageCapture.OnImageCapturedCallback
                // Builds a capture failure with error code 0, a fixed cancellation message and no
                // cause, then delivers it through the callback's b method.
                val exc = ImageCaptureException(0,
                    "Request is canceled", null as Throwable?)
                target.b(exc)
            }

            2 -> {
                val target = target as ImageCapture.h_2
                target.c()
            }

            3 -> {
                val target = target as androidx.camera.core.imagecapture.z
                // d is cleared before a() is called, so a() already sees d as null.
                target.d = null
                target.a()
            }

            4 -> {
                val target = target as androidx.camera.core.processing.h_2
                // t is read once into a local so the null check and the call use the same
                // reference. t is cleared only after d() returns, so t stays set if d() throws.
                val current = target.t
                if (current != null) {
                    current.d()
                    target.t = null
                }
            }

            5 -> {
                val target = target as Context
                val workQueue: BlockingQueue<Runnable>
                workQueue = LinkedBlockingQueue()
                // Zero core threads, a maximum of one thread and a zero keep-alive mean at most
                // one worker runs, and it exits as soon as the queue drains. The unbounded
                // LinkedBlockingQueue makes extra tasks wait instead of being rejected. The
                // Context is handed to the queued task with selector 4.
                ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, workQueue).execute(androidx.camera.core.j1(target, 4))
            }

            6 -> {
                target as androidx.room.o
                throw NullPointerException()
            }

            7 -> {
                val target = target as androidx.work.impl.background.systemalarm.d_2
                // Calls the static b with the receiver as its argument.
                androidx.work.impl.background.systemalarm.d_2.b(target)
            }

            8 -> {
                val target = target as APayBrowserActivity
                // Cancels only while the activity is not finishing and the authorization service
                // status is still UNINITIATED. The flag v on j0 is set before the UI task is
                // queued.
                if (!target.isFinishing &&
                    ThirdPartyAuthorizationHelper.serviceStatus == ServiceConnectionState.UNINITIATED) {
                    target.j0.v = true
                    // runOnUiThread runs the task at once when already on the UI thread; otherwise
                    // it posts the task.
                    target.runOnUiThread(com.amazon.apay.hardened.activity.a_2(target, "OPERATION_CANCELLED"))
                }
            }

            9 -> {
                val target = target as ProgressButtonView
                ProgressButtonView.toggleBlink(target)
            }

            10 -> {
                val target = target as FlushReason
                // When the crash-shield check b() returns true for the target class, the flush is
                // skipped entirely. Any Throwable from d() is caught and passed to a() with the
                // class, so it does not leave this branch.
                if (!com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.f_2::class.java)) {
                    try {
                        com.facebook.appevents.f_2.d(target)
                    } catch (error: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.f_2::class.java, error)
                    }
                }
            }

            11 -> {
                // Reaches the enclosing instance through this$0 and calls a() only while its g is
                // non-null.
                val owner = (target as com.google.android.exoplayer2.scheduler.a_2.c_2).`this$0`
                if (owner.g != null) {
                    owner.a()
                }
            }

            12 -> {
                val target = target as com.google.android.exoplayer2.source.hls.k_2
                target.B()
            }

            13 -> {
                val target = target as com.google.android.material.search.n
                // The listener is attached to the object returned by c(true) before start() is
                // called on it.
                val set = target.c(true)
                set.addListener(com.google.android.material.search.j_2(target))
                set.start()
            }

            14 -> {
                val target = target as SideSheetBehavior.b_2
                // b is reset on every run, whichever path follows.
                target.b = false
                val behavior = target.`this$0`
                val dragHelper = behavior.p
                // If the drag helper exists and g() returns true, a(...) is called again with the
                // stored target value. Otherwise C(...) is called with that value, but only when
                // the behavior's h equals 2. For example, a null helper with h = 2 goes to C,
                // while a null helper with h = 1 does nothing.
                if (dragHelper != null && dragHelper.g()) {
                    target.a(target.a)
                } else if (behavior.h == 2) {
                    behavior.C(target.a)
                }
            }

            15 -> {
                val target = target as FirebaseMessaging
                val initState = target.g
                // The check runs under the state object's lock. It calls a() first, then uses c if
                // c is set, and otherwise falls back to this$0.a.g(). The boolean is carried out
                // of the lock, so h() runs without holding it.
                synchronized(initState) {
                    with(initState) {
                        a()
                        c ?: `this$0`.a.g()
                    }
                }.let {
                    if (it) {
                        target.h()
                    }
                }
            }

            16 -> {
                val target = target as com.google.firebase.messaging.c0.a_2
                target.a.action
                target.b.d(null)
            }

            // The cast is to a nullable type, so a null receiver reaches handleTimeout as null
            // instead of throwing.
            17 -> DeviceLocationFetcher.handleTimeout(target as DeviceLocationFetcher?)

            18 -> {
                val target = target as DineActionProgressView
                DineActionProgressView.resetAnimation(target)
            }

            19 -> {
                val baseGenericBottomSheet = target as BaseGenericBottomSheet
                // transparentBackground is cleared even when there is no view. setupViewElements
                // runs only when getView() is non-null.
                baseGenericBottomSheet.transparentBackground = false
                baseGenericBottomSheet.getView()?.let {
                    baseGenericBottomSheet.setupViewElements()
                }
            }

            20 -> {
                val target = target as GenericListingFragment
                with(target) {
                    (takeIf { isAdded })?.activity?.let {
                        if (!it.isFinishing && !it.isDestroyed) {
                            viewModel?.retry()
                        }
                    }
                }
            }

            21 -> {
                val fragment = target as GenericSnippetDialogFragment
                // Compares the current view height (0 when there is no view) with the screen
                // height times the dialog ratio, which defaults to 0.5. For example, a 2000 px
                // screen with no ratio gives a limit of 1000. A 1200 px view is over that limit,
                // so the list is capped at 2000 × 0.3 = 600 px. When a ratio is set, the limit and
                // the cap both use it.
                val screenHeight = (fragment.getView()?.height ?: 0)
                val maxHeight = (AtomicViewUtils.getScreenHeight() * (fragment.dialogData?.dialogHeightRatio ?: 0.5f)).toInt()
                if (screenHeight > maxHeight) {
                    val layoutParams = fragment.recyclerView.layoutParams
                    layoutParams?.height = (AtomicViewUtils.getScreenHeight() * (fragment.dialogData?.dialogHeightRatio ?: 0.3f)).toInt()
                    fragment.recyclerView.setLayoutParams(layoutParams)
                    fragment.recyclerView.isVerticalScrollBarEnabled = true
                    // The footer elevation comes from the mini spacing dimension, or is 0 when the
                    // fragment has no context.
                    fragment.footerContainer.elevation = fragment.context?.let {
                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, it)
                    } ?: 0f
                }
            }

            22 -> {
                val target = target as DetailedScratchCardActivity
                // The animation view takes the scratch card's current width and height, which are
                // only non-zero once the card has been laid out.
                val lottieLayoutParams = ConstraintLayout.b_2(
                    target.binding.scratchCardSnippet.width,
                    target.binding.scratchCardSnippet.height
                )
                target.binding.lottieAnimationView.layoutParams = lottieLayoutParams
            }

            23 -> {
                val target = target as GoldToggleView
                target.goldSwitch.isChecked = false
            }

            // Publishes LOADED through k on loadState.
            24 -> (target as ConfirmLocationRepo).loadState.k(LoadState.LOADED)

            25 -> {
                val target = target as LocationSearchActivity
                target.onBackPressed()
                // Goes back first, then posts a follow-up task with selector 24 on the root view,
                // delayed by 500 ms.
                ViewUtils.getRootView(target.binding).postDelayed(androidx.activity.b_2(target, 24), 500L)
            }

            26 -> {
                val target = target as TagInputLayout
                target.performClick()
            }

            27 -> {
                val target = target as ExpandablePageLayout
                target.pageHelper.update()
            }

            // Creates a new stroke-background runnable for the indicator and runs it synchronously
            // on the current thread.
            28 -> IndicatorStrokeBackground(target as OverflowPagerIndicatorV2).run()

            else -> {
                // Any other kind, including negative values, must carry a Function0. Its return
                // value is discarded.
                val target = target as Function0<Any?>
                target.invoke()
            }
        }
    }
}
