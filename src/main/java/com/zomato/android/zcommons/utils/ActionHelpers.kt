/*
 * Turns action payloads into work. It parses a JSON string into a map, hands a clicked action
 * either to a network call or to the app's click handler, and packs deeplink extras into a Bundle.
 * The methods keep no state and do not depend on each other; launchActionItem resets the tag
 * registry for its tag before dispatching.
 */
package com.zomato.android.zcommons.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import java.lang.ref.WeakReference
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.lib.data.action.DeeplinkActionData

object ActionHelpers {
    @JvmStatic
    fun parseJsonMap(json: String?, tag: String): Map<Any?, Any?> {
        // A null json, or one that fails to parse, yields an empty LinkedHashMap, so the result is
        // never null and callers can read it without a null check.
        if (json != null) {
            try {
                // The anonymous TypeToken subclass captures the generic type HashMap<Any?, Any?>,
                // so Gson builds a map instead of an untyped object.
                val typeToken = object : TypeToken<HashMap<Any?, Any?>>() {}
                return BaseGsonParser.getGson(tag).fromJson(json, typeToken.type)
            } catch (e: Exception) {
                AtomicLibInit.logException(e)
            }
        }
        return LinkedHashMap()
    }

    @JvmStatic
    fun launchActionItem(
        commonsKitTag: String,
        action: ActionItemData?,
        activity: Activity?,
        callback: ActionCallback?,
        context: Context?,
        flowType: FLOW_TYPE = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
    ) {
        // The reset runs before either branch, so it happens even when action is null and nothing
        // is dispatched.
        TagRegistry.resetTag(commonsKitTag)
        // An API call is sent here and tells the caller's callback how it went; any other action
        // goes to the app's resolver.
        val actionData = action?.actionData
        if (actionData is ApiCallActionData) {
            // The activity is passed only as a weak reference, and a null activity gives a null
            // reference; context is passed separately.
            NetworkActionUtils.performApiCall(commonsKitTag, actionData, null, false, activity?.let { WeakReference(it) }, context, callback)
        } else if (action != null) {
            // A null activity falls back to ZcommonsUtils.findActivity(context); a null action
            // skips both branches.
            FeedCommunicatorHolder.communicator.performClickAction(action, activity ?: ZcommonsUtils.findActivity(context), flowType)
        }
    }

    @JvmStatic
    fun buildDeeplinkBundle(actionData: DeeplinkActionData?): Bundle? {
        val bundle = Bundle()
        actionData?.postbackParams?.let {
            bundle.putString("key_interaction_deeplink_params", it)
        }
        actionData?.postBodyParams?.let { bundle.putString(Constants.POST_BODY, it) }
        actionData?.transitionStyle?.let { bundle.putInt(Constants.TRANSITION_STYLE, it) }
        // Only non-null values are added. A null actionData, or one whose three fields are all
        // null, returns null rather than an empty Bundle; for example, only transitionStyle = 2
        // gives a Bundle holding just transition_style = 2.
        return if (bundle.isEmpty) null else bundle
    }

    /**
     * The postback params key is written as a literal above instead of being kept here.
     */
    private object Constants {
        const val POST_BODY = "post_body"
        const val TRANSITION_STYLE = "transition_style"
    }
}
