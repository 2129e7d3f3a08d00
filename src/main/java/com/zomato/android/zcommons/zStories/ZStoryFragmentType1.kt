package com.zomato.android.zcommons.zStories

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.zStories.data.ZStoriesNetworkData
import com.zomato.android.zcommons.zStories.data.ZStoryType2Data

/**
 * A type 1 story page. Its progress bar runs on [progressAnimator] while the story auto-advances;
 * a long press or a stop halts it. A tap on the page's right part moves on, on its left part back.
 */
class ZStoryFragmentType1 : Fragment(), ZStoriesCallback {
    var progressAnimator: ValueAnimator? = null
    var isAutoScrolling = false
    var isLongPressed = false
    var isStopped = false

    private val position: Int get() = arguments?.getInt("position") ?: 0
    private val pageData: ZStoryType2Data?
        get() = (arguments?.getSerializable("story_page") as? ZStoriesNetworkData)?.storyPageData as? ZStoryType2Data
    private val storiesParent: ZStoriesParentFragment? get() = parentFragment as? ZStoriesParentFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_story_type1, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text = pageData?.getTitle()?.text
        view.findViewById<TextView>(R.id.subtitle1).text = pageData?.getSubtitle1()?.text
        view.findViewById<View>(R.id.rightTapView).setOnClickListener { stopTimer { isAutoAdvanceEnabled = true } }
        view.findViewById<View>(R.id.leftTapView).setOnClickListener { stopTimer { isBackNavigation = true } }
    }

    /** The page's timer from its start: the page's duration (seconds), then the parent moves on. */
    fun startTimer() {
        val parent = storiesParent ?: return
        val progressView = parent.progressContainer?.getChildAt(position) ?: return
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        progressAnimator = ObjectAnimator.ofInt(progressView, "progress", 0, 1000000).apply {
            duration = (pageData?.getDuration() ?: DEFAULT_DURATION_SECONDS) * 1000L
            interpolator = LinearInterpolator()
            addListener(StoryAutoAdvanceListener(parent, position, progressView))
            start()
        }
        isAutoScrolling = true
        isStopped = false
    }

    /** Stops the running timer the way [how] marks it on the parent (its listener then moves the pager). */
    private fun stopTimer(how: ZStoriesParentFragment.() -> Unit) {
        if (progressAnimator?.isStarted != true) startTimer()
        storiesParent?.how()
        progressAnimator?.cancel()
    }

    /** The page is selected: its timer starts again (a page not on screen yet starts once resumed). */
    override fun onRefresh() {
        if (view != null && isResumed) startTimer()
    }

    override fun onResume() {
        super.onResume()
        if (progressAnimator?.isPaused == true) progressAnimator?.resume()
        else if (progressAnimator?.isStarted != true) startTimer()
    }

    override fun onPause() {
        super.onPause()
        progressAnimator?.pause()
    }

    companion object {
        const val DEFAULT_DURATION_SECONDS = 5L

        fun newInstance(position: Int, page: ZStoriesNetworkData?) = ZStoryFragmentType1().apply {
            arguments = Bundle().apply {
                putInt("position", position)
                putSerializable("story_page", page)
            }
        }
    }
}
