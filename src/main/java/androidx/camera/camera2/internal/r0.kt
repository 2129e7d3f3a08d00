/*
 * Implements many single-method callback interfaces in one class, so one instance can be
 * registered as whichever listener its receiver needs. Most overrides ignore kind and cast target
 * to the single type their interface expects. Only invoke, onClick and onSuccess switch on kind to
 * choose the receiver type. If the registered interface and the stored target do not match, a
 * ClassCastException is thrown when the callback fires.
 */
package androidx.camera.camera2.internal

import android.graphics.RectF
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.camera.core.ImageCapture
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalmevel.mxdiningv2.tr.home.ui.TRHomeFragment
import com.jalmevel.mxdiningv2.uiKit.loadmore.LoadMoreViewHolder
import com.google.android.exoplayer2.Player
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.perf.config.RemoteConfigManager
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.genericForm.BaseGenericFormViewModel
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.commons.network.LoadState
import com.zomato.library.locations.address.v2.viewmodels.ConfirmLocationViewModel
import com.zomato.library.mediakit.photos.photo.fragments.PhotosParentFragment
import com.zomato.reviewsFeed.feedback.repo.FeedbackRepo
import com.zomato.reviewsFeed.obp.ObpBaseFragment
import com.zomato.ui.atomiclib.data.interfaces.RetryListener
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment

/**
 * Callback adapter for several listener types; the behaviour on [target] is selected by [kind].
 */
class r0(
    val target: Any,
    val kind: Int
) : CallbackToFutureAdapter.b_2,
    ImageCapture.h_2.b_2,
    com.clevertap.android.sdk.task.e_2,
    com.clevertap.android.sdk.task.f_2,
    SwipeRefreshLayout.f_2,
    BaseNitroOverlay.RefreshClickListener,
    com.google.android.datatransport.runtime.synchronization.a_2.a_3,
    com.google.android.exoplayer2.util.i_2.a_2,
    com.google.android.exoplayer2.source.rtsp.c_2.a_2,
    ShapeAppearanceModel.a_2,
    com.google.firebase.crashlytics.internal.analytics.a_2,
    com.google.android.gms.tasks.e_2,
    RetryListener,
    androidx.activity.result.a_2,
    androidx.arch.core.util.a_2 {
    override fun a(p0: com.google.android.material.shape.c_2): com.google.android.material.shape.c_2 {
        val target = target as RectF
        // A corner size that is already of type e passes through unchanged. Any other size is
        // divided by the rect's shorter side, using the value p0.a returns for that rect. For
        // example, 16 on a 200×100 rect gives 16 / 100 = 0.16.
        return if (p0 is com.google.android.material.shape.e_2) p0
        else com.google.android.material.shape.e_2(p0.a(target) / Math.min(target.width(), target.height()))
    }

    override fun apply_2(p0: Any?): Any {
        val target = target as ConfirmLocationViewModel
        // True while the state is LOADING or the view model is already processing. A null state
        // counts as not loading.
        return (p0 as LoadState?) == LoadState.LOADING || target.isProcessing
    }

    override fun b(p0: Any?) {
        val target = target as NewTicketActivity
        // Forwards the activity result to the activity's resultHandler.
        target.resultHandler.handleResult(target, p0 as ActivityResult)
    }

    override fun c(): Any? {
        val target = target as com.google.android.datatransport.runtime.scheduling.jobscheduling.i_2
        // Passes each item returned by J() to c.a with argument 1, then returns null because no
        // value is produced.
        target.b.J().forEach { target.c.a(it, 1) }
        return null
    }

    override fun d(p0: Bundle) {
        (target as com.google.firebase.crashlytics.a_2).a.d(p0)
    }

    fun e(p0: m2) {
        // Forwards to the static y, with the receiver cast to o2.
        o2.y(target as o2, p0)
    }

    override fun f() {
        val target = target as TRHomeFragment
        // Reloads with the PULL_TO_REFRESH request type.
        target.getViewModel().fetchData(RequestType.PULL_TO_REFRESH)
    }

    /**
     * Kind 8 passes the player's E value to the listener's onAvailableCommandsChanged. Every other
     * kind calls l() on an analytics listener.
     */
    override fun invoke(p0: Any) = when (kind) {
        8 -> (p0 as Player.a_2).onAvailableCommandsChanged((target as com.google.android.exoplayer2.d0).E)

        else -> (p0 as com.google.android.exoplayer2.analytics.o).l()
    }

    override fun l(p0: CallbackToFutureAdapter.a_2): String {
        (target as k0.e_2).a = p0
        // The completer is stored in a so other code can complete the future. The returned string
        // serves only as the future's debug tag.
        return "waitFor3AResult"
    }

    override fun onClick(v: android.view.View?) {
        // Each kind maps to one retry, load, reset or hide action on its own receiver type.
        when (kind) {
            14 -> (target as BaseGenericFormViewModel).retryLoad()
            17 -> (target as PhotosParentFragment).params?.loadPhotos()
            18 -> (target as FeedbackRepo).reset()
            19 -> (target as ObpBaseFragment).hideContent()
            else -> target as ZWalletDashboardFragment
        }
    }

    override fun onSuccess(p0: Any?) {
        when (kind) {
            4 -> {
                val target = target as com.clevertap.android.sdk.pushnotification.i_2
                (p0 as Void?).also {
                    // Adds all of a to d, then removes every push type found in c. Because removal
                    // comes second, a type present in both ends up absent.
                    target.d.run {
                        addAll(target.a)
                        target.c.forEach { remove(it.pushType) }
                    }
                }
            }

            else -> RemoteConfigManager.a(target as RemoteConfigManager, p0 as Boolean?)
        }
    }

    /**
     * Asks the provider for the next page, with a null argument.
     */
    override fun onRetry() {
        (target as LoadMoreViewHolder).provider.loadMore(null)
    }
}
