package com.zomato.android.zcommons.zStories

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.zStories.data.ZStoriesNetworkData
import com.zomato.android.zcommons.zStories.data.ZVibesList
import com.zomato.ui.atomiclib.uitracking.UiTrackingData

/**
 * One set of stories in the stories pager; its pages are child fragments (a [ZStoryFragmentType1]
 * each) in its own pager, under a progress bar per page. A page's timer moves the pager on
 * ([StoryAutoAdvanceListener]); past the last page (or back before the first) the host is told.
 */
class ZStoriesParentFragment : Fragment(), ZStoriesPagerAdapterCommunicator {

    /** Opens the accessibility settings (the dialog asking for them). */
    var accessibilityLauncher: ActivityResultLauncher<Intent>? = null

    /** The story page shown. */
    val currentChildFragment: Fragment?
        get() = childFragmentManager.fragments.lastOrNull { it.isVisible }

    /** The pages of the set, and a page fragment each. */
    var storyDataList: List<ZStoriesNetworkData>? = null
    val pagerItems = mutableListOf<Fragment>()
    var viewPager: ViewPager2? = null
    var progressContainer: LinearLayout? = null
    var currentPage = 0

    /** How the running page's timer was stopped: a tap on, a tap back, a swipe back. */
    var isAutoAdvanceEnabled = false
    var isBackNavigation = false
    var isScrollingBack = false
    var isAnimationCancelled = false

    /** The host told when the set is played past its last page (or back before its first). */
    val callbacks: ZStoriesActivity?
        get() = activity as? ZStoriesActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storyDataList = (arguments?.getSerializable("lockdown_piggy_back_data") as? ZStoryTypePiggybackData)?.stories
            ?: (arguments?.getSerializable("vibes_list") as? ZVibesList)?.vibesList
        storyDataList?.indices?.forEach { pagerItems += ZStoryFragmentType1.newInstance(it, storyDataList?.get(it)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_z_stories_parent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressContainer = view.findViewById(R.id.progressContainer)
        pagerItems.forEach { _ ->
            val bar = layoutInflater.inflate(R.layout.zstory_progress_view, progressContainer, false)
            progressContainer?.addView(bar, LinearLayout.LayoutParams(0, bar.layoutParams.height, 1f))
        }
        viewPager = view.findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = ZStoriesStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, this@ZStoriesParentFragment)
            registerOnPageChangeCallback(StoryPageChangeCallback(this@ZStoriesParentFragment))
        }
    }

    override fun getStoriesCount(): Int = pagerItems.size

    /** The page's fragment; one already used (the pager dropped it) is made anew. */
    override fun getFragment(position: Int): Fragment {
        val page = pagerItems[position]
        if (page.lifecycle.currentState == Lifecycle.State.INITIALIZED) return page
        return ZStoryFragmentType1.newInstance(position, storyDataList?.get(position)).also { pagerItems[position] = it }
    }

    fun trackStoryCompletion(type: String, trackingData: UiTrackingData?) {
        TrackingDispatcher.trackEvent(trackingData, type, null, null, null)
    }

    /** Back closes the stories. */
    fun handleBackPress() {
        activity?.finish()
    }
}
