package com.zomato.android.zcommons.zStories

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// Only the story shown is resumed: the one beside it waits (its pages' timers run once it is swiped to).
class ZStoriesPagerAdapter(fm: FragmentManager, private val communicator: StoriesPagerDataSource) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = communicator.getPageCount()

    override fun getItem(position: Int): Fragment {
        val fragment = ZStoriesParentFragment()
        val bundle = Bundle()
        val piggyBackData = communicator.getPiggybackDataAt(position)
        // The new fragment's only argument sits under this key, so ZStoriesParentFragment must
        // read it back.
        bundle.putSerializable("lockdown_piggy_back_data", piggyBackData)
        fragment.arguments = bundle
        return fragment
    }
}
