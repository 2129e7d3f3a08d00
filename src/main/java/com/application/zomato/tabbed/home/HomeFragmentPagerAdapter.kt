/*
 * Pager adapter that removes home tab pages rather than only detaching them, batching the removals
 * into one fragment transaction. destroyItem opens the transaction on first use, stores the saved
 * instance state of each added TabbedFragment under its tab id in savedStateMap, and queues the
 * removal. finishUpdate commits the batch at once and clears it, so a removal only takes effect
 * after a following finishUpdate call.
 */
package com.application.zomato.tabbed.home

import android.annotation.SuppressLint
import android.os.Parcelable
import android.util.ArrayMap
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.tabbed.fragment.TabbedFragment

class HomeFragmentPagerAdapter(val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private var currentTransaction: FragmentTransaction? = null

    /**
     * The message includes the position and the adapter's count at the moment the exception is
     * built.
     */
    inner class TabListNullException(position: Int, message: String) :
        IllegalStateException("pos: $position, count = $count,  $message")

    private val savedStateMap = lazy { ArrayMap<String, Fragment.SavedState>() }
    private val fragmentsMap = lazy { SparseArray<Fragment>() }

    override fun getCount(): Int = 0

    @SuppressLint("CommitTransaction")
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }
        // Keep the instance state of added tab fragments, keyed by their tab id
        (obj as? Fragment)?.takeIf(Fragment::isAdded)?.let {
            (it as? TabbedFragment)?.let { fragment ->
                savedStateMap.value.put(fragment.tabId(), fragmentManager.saveFragmentInstanceState(it))
            }
        }
        currentTransaction?.remove(obj as Fragment)
    }

    /**
     * POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so each
     * page is destroyed and requested again.
     */
    override fun getItemPosition(obj: Any) = POSITION_NONE

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        if (currentTransaction != null) {
            // Allowing state loss lets queued removals commit even after the host has saved its
            // state.
            currentTransaction?.commitNowAllowingStateLoss()
            currentTransaction = null
        }
    }

    override fun getItem(position: Int): Fragment = throw IllegalArgumentException()

    override fun getItemId(position: Int): Long = position.toLong()

    override fun saveState(): Parcelable? = null
}
