/*
 * Bottom-sheet base that carries a commons tag. onCreate takes the tag from a
 * BaseAppCompactActivity host or from the "KeyCommonsTag" argument, and onViewCreated passes it to
 * the view from createCommonsKitView. Getting Gson starts the tag in TagRegistry, while action
 * handling resets it before delegating to BaseCommonsClickActionHandler.
 */
package com.zomato.android.zcommons.baseClasses

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

abstract class CommonsKitBottomSheetProviderFragment : BaseBottomSheetProviderFragment() {
    var commonsKitView: CommonsKitTagHolder? = null
    var commonsTag: String = ""

    fun getGson(): Gson? {
        TagRegistry.startTag(commonsTag)
        return BaseGsonParser.getGson("MxDining")
    }

    fun handleActionFlow(actionData: ActionItemData?, flowType: FLOW_TYPE, callback: ActionCallback?) {
        TagRegistry.resetTag(commonsTag)
        BaseCommonsClickActionHandler().handleClickAction(actionData, activity, flowType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity as? BaseAppCompactActivity
        // The activity's tag wins over the argument. When neither exists, the fragment fails in
        // onCreate, before any view is made.
        commonsTag = activity?.commonsKitTag ?: arguments?.getString("KeyCommonsTag") ?: throw Exception("tag not registered")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonsKitView = createCommonsKitView()
        commonsKitView?.apply {
            setCommonsKitTag(commonsTag)
        }
    }

    abstract fun createCommonsKitView(): CommonsKitTagHolder?

    companion object {
        // Writes the key that onCreate reads, so callers must put it in the arguments when the
        // host activity supplies no tag.
        fun putCommonsKitTag(bundle: Bundle, commonsKitTag: String) {
            bundle.putString("KeyCommonsTag", commonsKitTag)
        }
    }
}
