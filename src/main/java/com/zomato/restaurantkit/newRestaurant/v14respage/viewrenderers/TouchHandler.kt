package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.MotionEvent
import android.view.View
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsVM
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetType4
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM

/**
 * kind selects the cast of target: 0 for ReviewTagsVM, 1 for CarouselGalleryView, 2 for
 * InstructionsSnippetType4, any other value for VideoAllControlsType1VM. A mismatched pair throws
 * ClassCastException on the first touch.
 */
class TouchHandler(val target: Any, val kind: Int) : View.OnTouchListener{
    override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
        return when(kind){
            0 -> {
                val reviewTagsVM = target as ReviewTagsVM
                when(event!!.action) {
                    MotionEvent.ACTION_UP -> {
                        reviewTagsVM.interactionListener?.onTagsReleased(reviewTagsVM.data)
                        // Returning false lets the view's own touch handling still run; this
                        // branch only observes the release.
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
            2 -> {
                val snippet = target as InstructionsSnippetType4
                snippet.onSnippetTouched()
                val action: Int? = event?.action
                when {
                    action == MotionEvent.ACTION_DOWN ->{
                        snippet.isPillPressed = true
                        false
                    }
                    action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP->{
                        snippet.isPillPressed = false
                        val historyX = event!!.x
                        val historyY = event.y
                        var distX = snippet.translationX
                        var distY = snippet.translationY
                        // Adds the move from this event's first historical sample to the current
                        // translation. With no batched history, only the translation counts.
                        if(event.historySize > 0){
                            distX += historyX - event.getHistoricalX(0,0)
                            distY += historyY - event.getHistoricalY(0,0)
                        }
                        // Released without any drag, or a release was forced
                        if (!(Math.abs(distX) > 0f) && !(Math.abs(distY) > 0f) || snippet.shouldForceRelease) {
                            snippet.shouldForceRelease = false
                            val audioPillInteraction = snippet.audioPillInteraction
                            // A release within minRecordDurationMillis of recordStartTime is too
                            // short and is reported as cancelled.
                            if (System.currentTimeMillis() - snippet.recordStartTime <= snippet.minRecordDurationMillis && audioPillInteraction != null) {
                                val data = snippet.audioData
                                audioPillInteraction.onAudioPillCancelled(data?.recordErrorAction)
                            }
                            val audioToggleAnimator = snippet.audioToggleAnimator
                            audioToggleAnimator?.onDeleteRequested()
                            val interaction = snippet.recordInteraction
                            if(interaction?.hasRecordPermission() == true){
                                snippet.performHapticFeedback(1)
                                interaction.trackEvent("record_released")
                            }
                            audioPillInteraction?.onRecordingStopped()
                            // Consuming the release keeps it from the view's own handling.
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }
            else -> {
                val viewModel = target as VideoAllControlsType1VM
                viewModel.gestureDetector?.a(event)
                // Every event is consumed, so the view itself never handles any of them.
                true
            }
        }
    }
}
