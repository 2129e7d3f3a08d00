/*
 * Defers one of several view updates until run. The type picks the case, target is cast to the
 * class that case needs, and value is its integer argument. Type 0 pushes a new rotation to a
 * camera controller's use cases, 1 resizes a list and its bottom sheet, 2 scrolls a chat window, 3
 * lays an overlay over stored bounds, and 4 moves a pager. Any other type preloads neighbouring
 * carousel images and then marks the preload as done.
 */
package androidx.camera.view

import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.camera2.internal.i0
import androidx.camera.core.impl.e0
import androidx.camera.core.internal.utils.ImageUtil
import com.jalmevel.mxdiningv2.tr.config.ui.TRConfigFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.h_2
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.headers.NitroOverlayBottomSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10View
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardCarouselView
import com.zomato.ui.lib.utils.ImageLoadUtils

/**
 * Runs one of several deferred view updates, chosen by [type], on [target] with the int [value].
 */
class t : Runnable {
    @JvmField val type: Int
    @JvmField val value: Int
    @JvmField val target: Any?

    constructor(value: Int, type: Int, group: ViewGroup?) {
        this.type = type
        this.value = value
        target = group
    }

    constructor(target: Any?, value: Int, type: Int) {
        this.type = type
        this.target = target
        this.value = value
    }

    override fun run() {
        when (type) {
            0 -> {
                // value is the new target rotation
                val listener = target as s.c_2
                // Nothing changes unless the listener's c flag is set.
                if (listener.c.get()) {
                    val controller = (listener.a as i0).b as c_2
                    val analysis = controller.e
                    if (analysis.x(value)) {
                        val camera = analysis.a()
                        // When camera.a() is null, the analysis m_2.b field is left as it was,
                        // even though x(value) returned true.
                        if (camera != null) {
                            analysis.m_2.b = analysis.g(camera)
                        }
                    }
                    val capture = controller.d
                    // The rotation is read from capture.f before capture.x(value) is called. abs
                    // is the absolute gap in degrees between it and value; if they convert to 270
                    // and 90, abs is 180, and it is passed to ImageUtil.a with the current
                    // capture.s.
                    val rotation = (capture.f as e0).p(0)
                    if (capture.x(value) && capture.s != null) {
                        val degrees = ViewModelCoroutineUtils.toDegrees(rotation)
                        val abs = Math.abs(ViewModelCoroutineUtils.toDegrees(value) - degrees)
                        capture.s = ImageUtil.a(capture.s, abs)
                    }
                    // controller.f receives value whatever the two checks above returned.
                    controller.f.x(value)
                }
            }
            1 -> {
                val fragment = target as TRConfigFragment
                val binding = fragment.binding
                val recyclerView: View? = binding?.recyclerView
                if (recyclerView != null) {
                    val layoutParams = binding?.recyclerView?.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = value
                    }
                    // The params are written back through the setter, which makes the view lay out
                    // again with the new height.
                    recyclerView.layoutParams = layoutParams
                }
                if (fragment.view != null) {
                    // A behavior is obtained only when the fragment's x_2 is an h_2; otherwise the
                    // M and L calls are skipped.
                    val sheetDialog = fragment.x_2 as? h_2
                    var behavior: BottomSheetBehavior<FrameLayout>? = null
                    if (sheetDialog != null) {
                        behavior = sheetDialog.f()
                    }
                    behavior?.M(3)
                    behavior?.L(value)
                }
            }
            2 -> {
                val window = target as ChatWindow
                // Upward scrolls are limited to the remaining offset
                if (value <= 0) {
                    val scrollOffset = window.scrollOffset
                    // For example, value -100 with a scroll offset of absolute size 40 scrolls by
                    // the offset instead. Value 0 always scrolls by 0, and positive values always
                    // scroll by the full value.
                    if (Math.abs(scrollOffset.get()) < Math.abs(value)) {
                        window.scrollBy(0, scrollOffset.get())
                        return
                    }
                }
                window.scrollBy(0, value)
            }
            3 -> {
                val snippet = target as NitroOverlayBottomSnippetType1Data
                val overlay = snippet.overlayView
                val params = overlay.layoutParams as? FrameLayout.LayoutParams
                if (params != null) {
                    val bounds: RectF = snippet.bounds
                    val right = bounds.right
                    val left = bounds.left
                    // Width, height and margins are truncated to Int. Bounds with left 10.7 and
                    // right 110.2 give width 99 and leftMargin 10.
                    params.width = (right - left).toInt()
                    val bottom = bounds.bottom
                    val top = bounds.top
                    params.height = (bottom - top).toInt()
                    params.leftMargin = left.toInt()
                    params.topMargin = top.toInt()
                }
                // The bottom padding and the relayout are applied even when the params are not
                // FrameLayout params.
                overlay.setPadding(0, 0, 0, value)
                overlay.requestLayout()
            }
            4 -> {
                val rail = target as InfoRailType10View
                // Nothing happens when the rail has no viewPager.
                rail.viewPager?.y(value, false)
            }
            else -> {
                val carousel = target as ResCardCarouselView
                // Preload the images of the cards on both sides of the current one
                for (position in listOf(value - 1, value + 1)) {
                    val data = carousel.carouselData
                    if (data != null) {
                        val mediaCarousel = data.mediaCarousel
                        if (mediaCarousel != null) {
                            val item = ListUtils2.getItemAt(carousel.getListIndex(position), mediaCarousel) as MediaSnippetType1Data?
                            if (item != null) {
                                val image = item.mediaContent?.mediaData as? ImageData
                                if (image != null) {
                                    val snippetData: BaseSnippetData? = carousel.carouselData
                                    val visibleCards = snippetData?.visibleCards ?: 1.0f
                                    ImageLoadUtils.reportMissingDimensions(image, visibleCards, null)
                                    ImageLoadUtils.loadImage(image)
                                }
                            }
                        }
                    }
                }
                // The flag is set after both neighbours were tried, even if neither had an image
                // to load.
                val data = carousel.carouselData
                if (data != null) {
                    data.preloadProcessCompleted = true
                }
            }
        }
    }
}
