/*
 * Runs one of many unrelated actions chosen by kind, reading target and argument as the objects
 * that action needs, so a single Runnable type can carry camera, messaging, analytics, location
 * and list-animation work. Each branch uses only its own pair and what those objects reach; the
 * instance keeps nothing between runs, so run can be called again with the same result path.
 * Several branches pass work on rather than finishing it here, through the request's executor in
 * the capture-error branch or a posted runnable in the bottom-sheet branch. Where a branch catches
 * exceptions it routes them to the paired completer, task source or logger.
 */
package androidx.asynclayoutinflater.view

import android.app.job.JobParameters
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.camera2.internal.compat.f_2
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.VideoCapture
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.camera.core.imagecapture.t
import androidx.camera.core.imagecapture.u
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.g0
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.e_2
import androidx.camera.core.q0
import androidx.room.v
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.CommonUtils
import com.facebook.appevents.n
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.q
import com.google.android.datatransport.runtime.s
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.h_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.concurrent.g_2
import com.google.firebase.concurrent.`g_2$a`
import com.google.firebase.messaging.FirebaseMessaging
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboHelper
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData
import com.zomato.android.zcommons.utils.CheckUtils
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.ui.UserAddressAdapter
import com.zomato.library.locations.address.ui.UserAddressesActivity
import com.zomato.library.locations.address.ui.items.UserAddressInfoItem
import com.zomato.library.locations.address.ui.items.UserAddressItem
import com.zomato.library.locations.address.ui.viewholder.UserAddressViewHolder
import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.library.locations.fragment.LocationFragment
import com.zomato.library.locations.search.model.LocationSearchModelImpl
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.library.locations.tracking.LocationTrackerImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.SqueezeItemAnimator
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.SqueezeMoveAnimatorListener
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12

import java.util.Objects
import java.util.concurrent.CountDownLatch

import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment

/**
 * The casts happen inside run, so a target or argument of the wrong type fails with
 * ClassCastException only when the branch runs, not at construction.
 */
class SwitchRunnable(val kind: Int, val target: Any?, val argument: Any?): Runnable {
    override fun run() {
        // Values 0 through 27 each have a branch; every other kind reaches the else branch, which
        // expects a RetryV2BottomSheetFragment target.
        when(kind) {
            0 -> {
                val callback = target as `c_2$a`
                c_2.a(argument as c_2.c_3, callback.`this$0`.a)
            }
            1 -> {
                val camera = target as Camera2CameraImpl
                val useCaseId = argument as String
                camera.r("Use case $useCaseId INACTIVE")
                camera.a.d(useCaseId)
                camera.I()
            }
            2 -> {
                val wrapper = target as f_2.c_2
                val session = argument as CameraCaptureSession
                wrapper.a.onConfigured(session)
            }
            3 -> {
                val state = target as androidx.camera.core.c_2
                val observer = argument as g0.a_2
                observer.a(state)
            }
            4 -> {
                val listener = target as VideoCapture.f_2
                val error = argument as VideoCapture.e_2
                listener.b.a(error)
            }
            5 -> {
                val callback = target as t
                val exception = argument as ImageCaptureException
                val request = callback.e as u
                // If request.e is already set, the error is dropped here without reaching any
                // callback.
                CommonUtils.checkThread()
                if (!request.e) {
                    CheckUtils.checkState("onImageCaptured() must be called before onFinalResult()", request.b.isDone())
                    CheckUtils.checkState("The callback can only complete once.", !request.d)
                    // d is set before dispatch, so a repeated completion of the same request finds
                    // it true and fails the can-only-complete-once check.
                    request.d = true
                    CommonUtils.checkThread()
                    val takePictureRequest = request.a
                    // The request and exception go on through the request's own executor a()
                    // rather than on the current thread.
                    takePictureRequest.a().execute(androidx.camera.camera2.internal.m(6, takePictureRequest, exception))
                }
            }
            6 -> {
                val request = target as TakePictureRequest
                val results = argument as ImageCapture.k_2
                val callback = request.f()
                // Either a null callback or null results throws NullPointerException before b is
                // reached.
                Objects.requireNonNull(callback)
                Objects.requireNonNull(results)
                callback.b(results)
            }
            7 -> {
                val surface = target as DeferrableSurface
                try {
                    // get blocks until surface.e completes; only then is f called with the
                    // decremented shared counter l and the current k.
                    surface.e.get()
                    surface.f(DeferrableSurface.l.decrementAndGet(), DeferrableSurface.k.get(), "Surface terminated")
                } catch (e: Exception) {
                    surface.toString()
                    q0.b("DeferrableSurface")
                    synchronized(surface.a) {
                        throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, surface.c, surface.b), e)
                    }
                }
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val observable = target as LiveDataObservable<Any?>
                @Suppress("UNCHECKED_CAST")
                val adapter = argument as LiveDataObservable.a_2<Any?>
                observable.a.j(adapter)
            }
            9 -> {
                val processor = target as DefaultSurfaceProcessor
                val output = argument as SurfaceOutput
                // The value stored under output is what output.b returns for the processor's c and
                // a new e_2 made from processor and output.
                processor.h.put(output, output.b(processor.c, e_2(processor, output)))
            }
            10 -> {
                val command = target as Runnable
                val executor = argument as v
                try {
                    // The finally block makes executor.a run even when command throws, and the
                    // exception still propagates after it.
                    command.run()
                } finally {
                    executor.a()
                }
            }
            11 -> {
                val key = target as String
                val value = argument as String
                // The whole body is skipped when crashshield's b reports n's class; otherwise any
                // Throwable is handed to crashshield's a instead of escaping.
                if (!com.facebook.internal.instrument.crashshield.a_2.b(n::class.java)) {
                    try {
                        if (!n.c.get()) {
                            // n.a.b runs first only while the flag n.c is false.
                            n.a.b()
                        }
                        // apply updates the preferences in memory at once and writes to disk in
                        // the background, returning nothing.
                        n.b.edit().putString(key, value).apply()
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(n::class.java, e)
                    }
                }
            }
            12 -> {
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // Passing false tells the system the job needs no reschedule.
                service.jobFinished(params, false)
            }
            13 -> {
                val dispatcher = target as h_2.a_2
                val error = argument as Exception
                dispatcher.b.B(error)
            }
            14 -> {
                val task = target as Runnable
                val completer = argument as g_2.b_2
                try {
                    // Normal completion calls q(null) on the completer's enclosing instance; an
                    // Exception from task goes to s instead, while other Throwables escape both.
                    task.run()
                    (completer as `g_2$a`).`this$0`.q(null)
                } catch (e: Exception) {
                    (completer as `g_2$a`).`this$0`.s(e)
                }
            }
            15 -> {
                val sender = target as com.google.firebase.crashlytics.internal.send.c_2
                val latch = argument as CountDownLatch
                try {
                    val transport = sender.h
                    val priority = Priority.HIGHEST
                    // Only a q transport is handled: its a field yields a context at HIGHEST
                    // priority, passed with 1 to s.a().d.a; any other transport only formats a
                    // message when logging is enabled.
                    if (transport is q<*>) {
                        val context: TransportContext = transport.a.e(priority)
                        s.a().d.a(context, 1)
                    } else if (Log.isLoggable(com.google.android.datatransport.runtime.logging.a_2.b("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", transport)
                    }
                } catch (e: SQLException) {
                }
                // Reached after normal completion or a caught SQLException, releasing any thread
                // waiting on the latch; other exceptions leave before it.
                latch.countDown()
            }
            16 -> {
                val messaging = target as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val taskSource = argument as TaskCompletionSource<Any?>
                try {
                    // The value of messaging.a completes the source through b; an Exception from
                    // that call goes to a instead.
                    taskSource.b(messaging.a())
                } catch (e: Exception) {
                    taskSource.a(e)
                }
            }
            17 -> {
                val metric = target as AppErrorMetric
                val key = argument as String
                try {
                    // The metric is serialized and sent under app_error_metrics with key; any
                    // Throwable, including from serialization, is logged rather than thrown.
                    Jumbo.sendEvent("app_error_metrics", key, JumboHelper.serialize(metric))
                } catch (e: Throwable) {
                    Jumbo.logException(e)
                }
            }
            18 -> {
                val addressAdapter = target as UserAddressAdapter
                val viewHolder = argument as UserAddressViewHolder
                val left = viewHolder.rightContainer.left
                // The anchor x is the share button's left plus its container's left, e.g. 40 + 600
                // = 640, and the tooltip then sits at 640 plus the dimen_2 offset.
                val positionX = viewHolder.shareButton.left + left
                // The cast requires the adapter's listener to be a UserAddressesActivity.
                val activity = addressAdapter.listener as UserAddressesActivity
                // A zero or negative x leaves every item untouched.
                if (positionX > 0) {
                    // Move the info tooltip under the anchor and reset the address items.
                    for (index in 0 until activity.items.size) {
                        val data = activity.items[index]
                        if (data is UserAddressInfoItem) {
                            data.snippetData.tooltipPositionX = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_2) + positionX
                            // Only info items are redrawn; address items just get showTooltip
                            // cleared without a notify.
                            activity.adapter.notifyItemChanged(index)
                        } else if (data is UserAddressItem) {
                            data.showTooltip = false
                        }
                    }
                }
            }
            19 -> {
                val latLng = target as ZLatLng
                val fragment = argument as LocationMapFragment
                // The event carries latitude and longitude as strings and is logged before the map
                // moves.
                LocationTrackerImpl.trackLocationEvent("show_current_location_observer_move",
                        latLng.latitude.toString(), latLng.longitude.toString())
                fragment.moveMapTo(latLng)
            }
            20 -> {
                val fragment = target as LocationFragment
                val snippetData = argument as LocationSnippetData
                val view = fragment.getHeaderView()
                // A missing header view or a header without location_subtitle skips the tooltip
                // silently.
                if (view != null) {
                    val subtitleView = view.findViewById<View>(R.id.location_subtitle)
                    if (subtitleView != null) {
                        fragment.showTooltip(subtitleView, snippetData,
                                LayoutConfigData(paddingStart = R.dimen.size_12, paddingEnd = R.dimen.size_12,
                                        paddingTop = R.dimen.sushi_spacing_extra, paddingBottom = R.dimen.sushi_spacing_extra))
                    }
                }
            }
            21 -> {
                val model = target as LocationSearchModelImpl
                val item = argument as LocationItemData
                model.locationClickEvent.k(item)
            }
            // The cast to ArrayList<*>? lets a null argument through to onItemsChanged.
            22 -> RestaurantActivity.ItemsObserver.onItemsChanged(target as RestaurantActivity, argument as ArrayList<*>?)
            23 -> {
                val container = target as ViewGroup
                val toastView = argument as View
                // beginDelayedTransition must come before removeView so the transition captures
                // the starting state and animates the removal with a Slide.
                TransitionManager.beginDelayedTransition(container, Slide(48))
                container.removeView(toastView)
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val moves = target as ArrayList<SqueezeItemAnimator.MoveInfo>
                val animator = argument as SqueezeItemAnimator
                // Animate each pending move back to its resting position.
                for (move in moves) {
                    val holder = move.holder
                    val itemView = holder.itemView
                    // Deltas are end minus start, e.g. fromX 100 and toX 40 give -60; an axis with
                    // zero delta gets no translation call.
                    val deltaX = move.toX - move.fromX
                    val deltaY = move.toY - move.fromY
                    if (deltaX != 0) {
                        itemView.animate().translationX(0.0f)
                    }
                    if (deltaY != 0) {
                        itemView.animate().translationY(0.0f)
                    }
                    // animate returns the view's single ViewPropertyAnimator, so this is the same
                    // animator the translation calls configured, and starting it runs them
                    // together.
                    val animation = itemView.animate()
                    // The holder is tracked in moveAnimations and the view marked transient before
                    // start, so it stays attached while it animates.
                    animator.moveAnimations.add(holder)
                    itemView.setHasTransientState(true)
                    animation.setDuration(animator.moveDuration)
                            .setListener(SqueezeMoveAnimatorListener(animator, holder, deltaX, itemView, deltaY, animation))
                            .start()
                }
                // After every move has started, the batch is emptied and removed from movesList so
                // it cannot run again.
                moves.clear()
                animator.movesList.remove(moves)
            }
            25 -> {
                val snippet = target as CrystalSnippetType9
                val data = argument as CrystalSnippetDataType9
                val imageView = snippet.rightImage
                val layoutParams = imageView.layoutParams
                if (layoutParams != null) {
                    // Width is measured width times imageWidthRatio and height keeps the image's
                    // aspect ratio, e.g. 1000 * 0.3 = 300 wide and 300 / 1.5 = 200 tall.
                    layoutParams.width = (snippet.measuredWidth * snippet.imageWidthRatio).toInt()
                    layoutParams.height = (layoutParams.width / AtomicViewUtils.getImageAspectRatio(data.rightImageData)).toInt()
                }
                // The image loads even when layout params are null, at whatever size the view
                // already has.
                AtomicViewUtils.loadImage(imageView, data.rightImageData, null)
            }
            26 -> {
                val snippet = target as ZV2ImageTextSnippetType53
                val imageData = argument as ImageData
                val animationView = snippet.animationView
                val height = animationView.measuredHeight.toFloat()
                val animationData = imageData.animationData
                // Width is measured height times heightRatio, or equals height when there is no
                // animation data, e.g. 120 * 2.0 = 240.
                val width = height * (if (animationData != null) animationData.heightRatio else 1.0f)
                val layoutParams = animationView.layoutParams
                layoutParams.width = width.toInt()
                // Reassigning layoutParams makes the view request a layout with the new width.
                animationView.layoutParams = layoutParams
            }
            27 -> {
                val resource = target as Drawable
                val card = argument as ZV2ResCardType12
                // Scale the drawable to the screen width, then crop it to the card's height.
                val ratio = resource.intrinsicWidth.toFloat() / resource.intrinsicHeight
                val screenWidth = AtomicViewUtils.getScreenWidth()
                val measuredHeight = card.measuredHeight
                val bitmapWidth = AtomicViewUtils.getScreenWidth()
                val bitmapHeight = (screenWidth / ratio).toInt()
                val bitmap: Bitmap
                if (resource is BitmapDrawable) {
                    if (resource.bitmap == null) {
                        throw IllegalArgumentException("bitmap is null")
                    }
                    // The existing bitmap is reused only when it already has exactly the target
                    // size; otherwise a filtered scaled copy is made.
                    if (bitmapWidth == resource.bitmap.width && bitmapHeight == resource.bitmap.height) {
                        bitmap = resource.bitmap
                    } else {
                        bitmap = Bitmap.createScaledBitmap(resource.bitmap, bitmapWidth, bitmapHeight, true)
                    }
                } else {
                    val bounds = resource.bounds
                    val left = bounds.left
                    val top = bounds.top
                    val right = bounds.right
                    val bottom = bounds.bottom
                    bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                    // The drawable is drawn at the target size, then its original bounds are
                    // restored so it keeps drawing where it did elsewhere.
                    resource.setBounds(0, 0, bitmapWidth, bitmapHeight)
                    resource.draw(Canvas(bitmap))
                    resource.setBounds(left, top, right, bottom)
                }
                // The crop starts at the top-left and takes the smaller of the card's measured
                // height and the bitmap height, so it never exceeds the bitmap.
                val croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, screenWidth, Math.min(measuredHeight, bitmapHeight))
                val imageView = card.bannerImage
                imageView.setImageBitmap(croppedBitmap)
                imageView.visibility = 0
            }
            else -> {
                val fragment = target as RetryV2BottomSheetFragment
                val heightRatio = argument as Double?
                val view = fragment.view
                if (view != null) {
                    if (heightRatio != null) {
                        // With a ratio, the height is screen height times ratio, e.g. 2000 * 0.45
                        // = 900, handed with the fragment and view to a g_2 posted on the view.
                        val height = (AtomicViewUtils.getScreenHeight() * heightRatio).toInt()
                        view.post(androidx.camera.camera2.internal.compat.g_2(fragment, height, view, 4))
                    } else {
                        val layoutParams = view.layoutParams
                        // Without a ratio, the height becomes -2 only when it differs, so an
                        // unchanged height sets no new params.
                        if (layoutParams != null && layoutParams.height != -2) {
                            layoutParams.height = -2
                            view.layoutParams = layoutParams
                        }
                    }
                }
            }
        }
    }

}
