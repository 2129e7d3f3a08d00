/*
 * Keeps the error banners that can sit over the chat in a map keyed by priority, and posts the
 * highest-priority one to bannerLiveData. updateBanner builds an entry from server data, or from
 * the configured failed-message banner when none is given, and adds it; otherwise it removes the
 * entry at the given priority. showErrorBanner adds a fixed connection-error banner. Each add or
 * remove recomputes the top banner from the whole map.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.DisableSendMessageBannerData
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.init.ChatSdk
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.getErrorTitleColor
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

class ErrorStateBannerVMImpl {

    val bannerLiveData = MutableLiveData<ErrorStateBannerData?>()
    /**
     * Keyed by priority, so adding a banner whose priority is already present replaces the earlier
     * banner rather than stacking with it.
     */
    val banners = HashMap<Int, ErrorStateBannerData>()

    fun updateBanner(enableBanner: Boolean, bannerData: DisableSendMessageBannerData?) {
        if (enableBanner) {
            val whenMappings: ErrorStateBannerData
            if (bannerData == null) {
                // Fall back to the failed-message banner from the chat window config
                val rightButton: ButtonData = ChatConfig.chatWindowConfig?.failedMessageBannerData?.rightButton ?: run {
                    ChatSdk.getContext()
                    throw NullPointerException()
                }
                val title: TextData = ChatConfig.chatWindowConfig?.failedMessageBannerData?.title ?: run {
                    ChatSdk.getContext()
                    throw NullPointerException()
                }
                val leftIcon: IconData = ChatConfig.chatWindowConfig?.failedMessageBannerData?.leftIcon
                    ?: IconData("e82c", null, null, getErrorTitleColor())
                val bgColor: ColorData = ChatConfig.chatWindowConfig?.failedMessageBannerData?.bgColor
                    ?: ColorData("red", "600")
                // The fallback always gets priority 50, the same default used for server banners
                // without a priority and for removal, so disabling with null data removes it.
                whenMappings = ErrorStateBannerData(50, title, leftIcon, rightButton, bgColor)
            } else {
                val priority = bannerData.priority ?: 50
                whenMappings = ErrorStateBannerData(priority, bannerData.title, bannerData.leftIcon, bannerData.rightButton, bannerData.bgColor)
            }
            addBanner(whenMappings)
            return
        }
        // Removal goes by priority alone. For example, disabling with data of priority 80 drops
        // whatever entry sits at key 80, and null data targets 50.
        val removalPriority: Int = bannerData?.priority ?: 50
        removeBanner(removalPriority)
    }

    fun addBanner(bannerData: ErrorStateBannerData) {
        val beforeState = HashMap<Int, ErrorStateBannerData>()
        beforeState.putAll(banners)
        banners[bannerData.priority] = bannerData
        val top: ErrorStateBannerData? = findTopBanner()
        bannerLiveData.postValue(top)
        mapOf(
            Pair("beforeState", beforeState.keys.toString()),
            Pair("ADDED_BANNER", bannerData.priority.toString()),
            Pair("bannerCount", banners.size.toString()),
            Pair("ERROR_STATE_BANNER_RETRY_ENABLED", (top?.rightButtonData != null).toString())
        )
        ChatJumboEventMetadata().toEventMap(null)
        ChatSdkManager.getChatTracker()
    }

    /** The error banner of [priority] (200: the chat cannot reach its server), over lower ones. */
    fun showErrorBanner(priority: Int) {
        addBanner(ErrorStateBannerData(priority, TextData(ChatUiKit.getString(R.string.chat_sdk_connection_error), getErrorTitleColor()),
            IconData("e82c", null, null, getErrorTitleColor()), null, ColorData("red", "600")))
    }

    // The banner with the highest key wins
    fun findTopBanner(): ErrorStateBannerData? {
        var top: ErrorStateBannerData? = null
        for (entry in banners.entries) {
            // The strict comparison against 0 means a banner with priority 0 or below is never
            // chosen. For example, entries 50 and 200 give 200. Keys equal priorities, so ties
            // cannot occur.
            if (entry.value.priority > (top?.priority ?: 0)) {
                top = entry.value
            }
        }
        return top
    }

    fun removeBanner(priority: Int) {
        // An unknown priority returns early, so nothing is posted or tracked for it.
        if (!banners.containsKey(priority)) {
            return
        }
        val beforeState = HashMap<Int, ErrorStateBannerData>()
        beforeState.putAll(banners)
        banners.remove(priority)
        // Once the map is empty this posts null, because findTopBanner starts from null.
        bannerLiveData.postValue(findTopBanner())
        mapOf(
            Pair("beforeState", beforeState.keys.toString()),
            Pair("REMOVED_BANNER", priority.toString()),
            Pair("bannerCount", banners.size.toString())
        )
        ChatJumboEventMetadata().toEventMap(null)
        ChatSdkManager.getChatTracker()
    }
}
