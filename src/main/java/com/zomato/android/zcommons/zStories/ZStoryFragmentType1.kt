package com.zomato.android.zcommons.zStories

import android.animation.ValueAnimator
import androidx.fragment.app.Fragment

/**
 * A type 1 story page. Its progress bar runs on [progressAnimator] while the story auto-advances;
 * a long press or a stop halts it.
 */
class ZStoryFragmentType1 : Fragment() {
    var progressAnimator: ValueAnimator? = null
    var isAutoScrolling = false
    var isLongPressed = false
    var isStopped = false
}
