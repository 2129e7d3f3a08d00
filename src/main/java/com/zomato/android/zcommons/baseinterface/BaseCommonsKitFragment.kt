/*
 * Base fragment that works out a tag string in onCreate and, in onViewCreated, passes it to the
 * holder returned by the subclass's getTagHolder. The holder therefore gets the tag only after
 * both lifecycle steps have run. handleAction resets the TagRegistry entry for that same tag.
 */
package com.zomato.android.zcommons.baseinterface

import android.os.Bundle
import android.view.View
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

abstract class BaseCommonsKitFragment : BaseFragment() {

    var commonsKitTag: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val baseActivity = (activity as? BaseAppCompactActivity)
        val activityTag = baseActivity?.commonsKitTag
        // The activity's tag wins; the KeyCommonsTag argument is read only when the host isn't a
        // BaseAppCompactActivity or its tag is null.
        commonsKitTag = if (baseActivity == null || activityTag == null) {
            val tag = arguments?.getString("KeyCommonsTag")
            // With neither source, onCreate throws and the fragment is not created.
            tag ?: throw Exception("tag not registered")
        } else {
            activityTag
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set the tag to the viewModel
        getTagHolder()?.setCommonsKitTag(commonsKitTag)
    }

    abstract fun getTagHolder(): CommonsKitTagHolder?

    fun handleAction(actionItemData: ActionItemData?, flowType: FLOW_TYPE, actionCallback: ActionCallback?) {
        TagRegistry.resetTag(commonsKitTag)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
