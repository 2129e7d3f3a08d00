/*
 * A long press holds the story. It sets the holding flag, pauses progress through the callback and
 * the fragment's animator, and pauses video playback. It hides the bookmark, progress, top and
 * share views, and shows the bottom container's alternate title on the bottom button when one
 * exists. The click is always consumed.
 */
package com.zomato.android.zcommons.zStories

import android.view.View

import androidx.core.view.isVisible

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden

internal class ZStoryType3LongClickListener(private val fragment: ZStoryFragmentType3) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        fragment.apply {
            isHolding = true
            callback?.setProgressPaused(true)
            progressAnimator?.pause()
            videoViewModel?.pausePlayback2()
            bookmarkContainer?.isVisible = false
            progressContainer?.isVisible = false
            topContainer?.isVisible = false
            shareIcon?.isVisible = false
            currentStoryData?.bottomContainer?.altTitle?.let {
                // With no alternate title, the button text stays as it was.
                bottomButton.applyTextDataHidden(ZTextData.create(23, it, textColor = R.color.sushi_white))
            }
        }
        return true
    }
}
