/*
 * Routes touch events to one of four targets chosen by kind: 0 treats the target as ReviewTagsVM,
 * 1 as CarouselGalleryView, 2 as InstructionsSnippetType4, and any other value as
 * VideoAllControlsType1VM. A target that does not match its kind fails the cast.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.MotionEvent
import android.view.View
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsVM
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetType4
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM

class TouchHandler(val target: Any, val kind: Int) : View.OnTouchListener{
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when(kind){
            0 -> {
                val reviewTagsVM = target as ReviewTagsVM
                when(event!!.action) {
                    MotionEvent.ACTION_UP -> {
                        // Only ACTION_UP reports the pill data to the listener. Every event
                        // returns false, so the view keeps its own handling.
                        reviewTagsVM.listener?.onTagsReleased(reviewTagsVM.pillData)
                        false
                    }
                    else -> false
                }
            }
            1 -> {
                val carouselGalleryView = target as CarouselGalleryView
                CarouselGalleryView.onGalleryTouched(carouselGalleryView)
                false
            }
            2 -> (target as InstructionsSnippetType4).onPillTouch(event)
            else -> {
                val viewModel = target as VideoAllControlsType1VM
                event?.let { viewModel.getGestureDetector()?.onTouchEvent(it) }
                // Video events go to the gesture detector and are always consumed.
                true
            }
        }
    }
}
