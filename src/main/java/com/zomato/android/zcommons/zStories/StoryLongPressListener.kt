/*
 * On a long press, holds a type 5 story page by flagging the touch pause, pausing its animations
 * and then notifying its listener, consuming the event.
 */
package com.zomato.android.zcommons.zStories

import android.view.View

class StoryLongPressListener(private val fragment: ZStoryFragmentType5) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        fragment.touchPaused = true
        fragment.pauseAnimations()
        fragment.storyListener?.onNavigationRequested()
        return true
    }

}
