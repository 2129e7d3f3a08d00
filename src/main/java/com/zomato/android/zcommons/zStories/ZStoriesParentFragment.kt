package com.zomato.android.zcommons.zStories

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/** One set of stories in the stories pager; its pages are child fragments. */
class ZStoriesParentFragment : Fragment() {

    /** Opens the accessibility settings (the dialog asking for them). */
    var accessibilityLauncher: ActivityResultLauncher<Intent>? = null

    /** The story page shown. */
    val currentChildFragment: Fragment?
        get() = childFragmentManager.fragments.lastOrNull { it.isVisible }

    /** Back closes the stories. */
    fun handleBackPress() {
        activity?.finish()
    }
}
