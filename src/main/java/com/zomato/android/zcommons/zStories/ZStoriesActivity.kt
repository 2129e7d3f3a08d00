package com.zomato.android.zcommons.zStories

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.zStories.data.ZVibesList
import com.zomato.commons.helpers.NullSafeUtils
import java.io.Serializable

/**
 * The stories screen: a pager of stories (a [ZStoriesParentFragment] each) between a top and a
 * bottom bar. It opens in its initial state, on the first story, or on the story it showed last.
 */
class ZStoriesActivity : AppCompatActivity(), StoriesPagerDataSource {

    enum class State { INITIAL, STORY }

    /** The screen's stories and the index of the one shown. */
    class PiggybackWrapper(val stories: List<ZStoryTypePiggybackData>) : Serializable {
        var currentIndex = 0
    }

    var viewPager: ViewPager? = null
    var topView: View? = null
    var bottomView: View? = null
    private var progressBar: ProgressBar? = null
    var piggybackWrapper: PiggybackWrapper? = null
    var currentState = State.INITIAL
    var savedStoryIndex = 0

    /** The page the pager was on, to tell a swipe back from a swipe on. */
    var lastPosition = 0

    /** Set to keep the next page change untracked (a move the screen makes itself). */
    var suppressTracking = false

    /** The story the pager shows. */
    val currentPiggyback: ZStoryTypePiggybackData?
        get() = getPiggybackDataAt(viewPager?.currentItem ?: 0)

    /** The page the pager shows (the pager's adapter marks its primary page's menu visible). */
    val currentFragment: Fragment?
        get() = supportFragmentManager.fragments.firstOrNull { it.isMenuVisible }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_z_stories)
        viewPager = findViewById(R.id.viewPager)
        topView = findViewById(R.id.topView)
        bottomView = findViewById(R.id.bottomView)
        progressBar = findViewById(R.id.progress_bar)
        piggybackWrapper = intent.getSerializableExtra(KEY_STORIES) as? PiggybackWrapper
        savedStoryIndex = savedInstanceState?.getInt(KEY_STORY_INDEX)
            ?: intent.getIntExtra(KEY_STORY_INDEX, 0)
        if (savedInstanceState != null) currentState = State.STORY
        viewPager?.adapter = ZStoriesPagerAdapter(supportFragmentManager, this)
        viewPager?.addOnPageChangeListener(StoriesPageChangeListener(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_STORY_INDEX, piggybackWrapper?.currentIndex ?: savedStoryIndex)
    }

    /** The first story, from its start. */
    fun showInitialState() {
        currentState = State.INITIAL
        piggybackWrapper?.currentIndex = 0
        suppressTracking = true
        viewPager?.setCurrentItem(0, false)
        updateProgress()
    }

    fun showStoryAt(index: Int) {
        currentState = State.STORY
        savedStoryIndex = index
        piggybackWrapper?.currentIndex = index
        suppressTracking = true
        viewPager?.setCurrentItem(index, false)
        updateProgress()
    }

    /** The bar shows how far along the stories the one shown is. */
    fun updateProgress() {
        val wrapper = piggybackWrapper ?: return
        progressBar?.max = wrapper.stories.size
        progressBar?.progress = wrapper.currentIndex + 1
    }

    /** A story played past its last page (back before its first): the next (previous) story; past the last, the stories close. */
    fun onStoriesFinished(forward: Boolean) {
        val next = (viewPager?.currentItem ?: 0) + if (forward) 1 else -1
        if (next >= getPageCount()) finish() else if (next >= 0) showStoryAt(next)
    }

    override fun getPageCount(): Int = piggybackWrapper?.stories?.size ?: 0

    override fun getVibesListAt(position: Int): ZVibesList =
        ZVibesList(getPiggybackDataAt(position)?.stories)

    override fun getPiggybackDataAt(position: Int): ZStoryTypePiggybackData? =
        piggybackWrapper?.stories?.let { NullSafeUtils.getOrNull(position, it) }

    override fun getStartPosition(): Int = savedStoryIndex

    companion object {
        const val KEY_STORIES = "zstories_piggyback_wrapper"
        const val KEY_STORY_INDEX = "zstories_story_index"
    }
}
