/*
 * Feeds ViewPager2 one ZStoriesParentFragment per page, taking the page count and each page's
 * ZVibesList from a StoriesPagerDataSource. Stable item ids come from each page's first story id,
 * so fragments can be matched to pages as the data changes.
 */
package com.zomato.android.zcommons.zStories

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.commons.helpers.NullSafeUtils

class StoriesPagerAdapter(
    fm: FragmentActivity,
    private val pagerAdapterCommunicator: StoriesPagerDataSource
) : FragmentStateAdapter(fm) {

    override fun getItemCount(): Int = pagerAdapterCommunicator.getPageCount()

    override fun getItemId(position: Int): Long {
        val vibesList = pagerAdapterCommunicator.getVibesListAt(position).vibesList
        val pageData = (vibesList?.let { NullSafeUtils.getOrNull(0, it) }
            ?.storyPageData as? ZStoryType4Data)
        val storyId = pageData?.id
        // The id is the hashCode of the first vibe's ZStoryType4Data id. If the list is empty, the
        // first item is another type, or its id is null, the position is used instead, so page 2
        // with no id gives 2. Two different ids may hash alike.
        return (storyId?.hashCode() ?: position).toLong()
    }

    /**
     * Scans every page, so each call costs itemCount getItemId lookups.
     */
    override fun containsItem(itemId: Long): Boolean =
        (0 until itemCount).any { getItemId(it) == itemId }


    override fun createFragment(position: Int): Fragment {
        val fragment = ZStoriesParentFragment()
        val bundle = Bundle().apply {
            // The fragment's page travels under this key; ZVibesList must be Serializable for
            // putSerializable to accept it.
            putSerializable("vibes_list", pagerAdapterCommunicator.getVibesListAt(position))
        }
        fragment.arguments = bundle
        return fragment
    }
}
