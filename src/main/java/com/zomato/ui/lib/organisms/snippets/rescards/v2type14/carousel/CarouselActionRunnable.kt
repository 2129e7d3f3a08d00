/*
 * Wraps one of five UI actions in a Runnable so it can be posted and run later. The integer type
 * decides which cast and call run() makes, and any value other than 0 to 3 falls through to the
 * timeline-video progress update.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel

import android.net.Uri
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.TimelineVideoViewModel

// Runs a deferred action on the target, chosen by type.
class CarouselActionRunnable(val carouselView: Any?, val type: Int) : Runnable {

    override fun run() {
        // The target is cast without a check, so type must match the object passed in: 0
        // CarouselView, 1 SnackbarSnippetType3, 2 TextFieldView, 3 BaseVideoVM, anything else
        // TimelineVideoViewModel.
        when (type) {
            0 -> (carouselView as CarouselView).isPressed = true
            1 -> (carouselView as SnackbarSnippetType3).layoutAndAnimate()
            2 -> (carouselView as TextFieldView).let { it.setupEdittextPadding(it) }
            3 -> {
                (carouselView as BaseVideoVM).run {
                    // If the builder's build() yields null, return@run leaves the block and
                    // setPlayerViewHelper is not called.
                    setPlayerViewHelper(
                        ZExoPlayerViewHelper.Builder().apply {
                            player = toroPlayer
                            uri = Uri.parse(videoData?.url)
                            config = videoData?.snippetVideoConfig
                        }.build() ?: return@run
                    )
                }
            }
            else -> (carouselView as TimelineVideoViewModel).updateProgress()
        }
    }
}
