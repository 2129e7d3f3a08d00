/*
 * Supplies the UI kit's init and tracking hooks, most of them empty. Link and session calls,
 * review utils and the action-type lookup are forwarded to a private AtomicKitCommunicatorImpl.
 * getTypeForSnippet picks a Gson Type from this package's TypeToken subclasses. filterSnippets
 * narrows a list to typed snippets before handing it to SnippetListHelper.curateSnippets.
 */
package com.jalmevel.mxdiningv2.app.communicators

import android.content.Context
import android.view.View
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.google.gson.Gson
import com.zomato.ui.atomiclib.init.providers.TrackingProvider
import com.zomato.ui.lib.init.providers.InitProvider
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.reflect.Type

class UiKitCommunicatorImpl : InitProvider, TrackingProvider {

    override fun onInit() {}

    override fun onStart() {}

    override fun onStop() {}

    override fun onLaunch() {}

    override fun onForeground() {}

    override fun onSync() {}

    override fun onFlush() {}

    override fun onEvent(key: String?, message: String?, type: String?) {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onAppStart() {}

    override fun onMessage(tag: String?, Message: String) {}

    override fun onError(e: Throwable) {}

    override fun onClear() {}

    override fun onTrim() {}

    override fun onRefresh() {}

    override fun onReset() {}

    override fun onPageLoad() {}

    override fun onPageReady() {}

    override fun onBackground() {}

    override fun onRestore() {}

    override fun onContextReady(context: Context) {}

    override fun onTagSet(tag: String?) {}

    override fun onVars(tag: String?, vars: MutableList<String>) {}

    override fun bindView(view: View) {}

    override fun showMessage(message: String) {}

    override fun onSessionEnd() {}

    override fun onLogout() {}

    override fun openUrl(url: String) {}

    /**
     * Forwards to the held AtomicKitCommunicatorImpl, whose openLink, onCreateSession and
     * onDestroySession bodies are empty, so these three calls have no effect.
     */
    override fun openLink(context: Context, link: String) {
        atomicKitCommunicator.openLink(context, link)
    }

    override fun onCreateSession() {
        atomicKitCommunicator.onCreateSession()
    }

    override fun onDestroySession() {
        atomicKitCommunicator.onDestroySession()
    }

    override fun onNotify(value: String?) {
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun createReviewUtils() = atomicKitCommunicator.createReviewUtils()

    override fun getGson(): Gson? = SessionUtils.gson2

    /**
     * filterIsInstance drops every element that is not a SnippetResponseData, nulls included, so
     * curateSnippets receives only typed snippets. A null list passes through the safe call as
     * null.
     */
    override fun filterSnippets(snippetList: MutableList<*>?): java.util.ArrayList<*>? {
        return com.jalmevel.mxdiningv2.helpers.SnippetListHelper.curateSnippets(snippetList?.filterIsInstance<SnippetResponseData>())
    }


    /**
     * Each branch builds a new TypeToken subclass instance, whose type is read from its generic
     * superclass. For plain data classes this equals the class literal, while
     * SnippetItemListResponse<FeedSnippetType1Data> keeps its type argument. Matching is exact,
     * and an unknown type returns null. feed_snippet_type_8 and feed_snippet_type_10 share
     * HorizontalButtonsSnippetData, and promo_snippet_type_5 resolves to PromoCardData.
     */
    override fun getTypeForSnippet(snippetType: String): Type? {
        return when (snippetType) {
            "feed_snippet_type_1" -> SnippetItemListFeedSnippetType1TypeToken().type
            "feed_snippet_type_3" -> FeedSnippetType3TypeToken().type
            "feed_snippet_type_4" -> FeedSnippetType4TypeToken().type
            "feed_snippet_type_7" -> ImageCollageTypeToken().type
            "feed_snippet_type_6" -> TruncatedTextTypeToken().type
            "feed_snippet_type_5" -> HorizontalTagsTypeToken().type
            "feed_snippet_type_9" -> FeedSnippetType9TypeToken().type
            "feed_snippet_type_8" -> HorizontalButtonsTypeToken().type
            "feed_snippet_type_10" -> HorizontalButtonsTypeToken().type
            "feed_snippet_type_11" -> FeedSnippetType11TypeToken().type
            "feed_snippet_type_12" -> FeedSnippetType12TypeToken().type
            "feed_snippet_type_13" -> FeedSnippetType13TypeToken().type
            "feed_snippet_type_14" -> FeedSnippetType14TypeToken().type
            "feed_post_type_1" -> FeedPostTypeToken().type
            "timeline_type_2" -> TimelineDataType2TypeToken().type
            "instruction_snippet_type_1" ->
                CartDeliveryInstructionTypeToken().type
            "instruction_snippet_type_2" -> DeliveryInstructionsV2TypeToken().type
            "promo_snippet_type_5" -> PromoSnippetType3TypeToken().type
            else -> null
        }
    }

    /**
     * Action types resolve only through the atomic provider's table, so both providers give the
     * same answer for a key.
     */
    override fun getTypeFor(type: String, payload: String?): Type? {
        return atomicKitCommunicator.getTypeFor(type = type, payload = payload)
    }


    /**
     * This property is declared after the methods that use it. As a property initializer it runs
     * during construction, so it is set before any of those methods can be called.
     */
    private val atomicKitCommunicator = AtomicKitCommunicatorImpl()

}
