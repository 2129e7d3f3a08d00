/*
 * ViewPager2 fragment adapter that holds no list of its own. Both the item count and each created
 * fragment come from the communicator at the time of each call.
 */
package com.zomato.android.zcommons.zStories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ZStoriesStateAdapter(
    fm: FragmentManager,
    lifeCycle: Lifecycle,
    val communicator: ZStoriesPagerAdapterCommunicator
) : FragmentStateAdapter(fm, lifeCycle) {

    override fun getItemCount(): Int = communicator.getStoriesCount()

    override fun createFragment(position: Int): Fragment {
        return communicator.getFragment(position)
    }
}
