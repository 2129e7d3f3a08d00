package com.zomato.ui.lib.init.providers

import android.content.Context
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.zomato.ui.atomiclib.init.providers.TrackingProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.lang.reflect.Type

/**
 * What the UI library asks of the app that hosts it: the types that snippet and action payloads
 * parse into, how snippet responses become list items, tracking and logging. The app sets its
 * implementation on RequestHeaders.provider; the same object is the atomic library's
 * TrackingProvider, whose tracker getters this library calls too.
 */
interface InitProvider : TrackingProvider {
    fun onLaunch()
    fun onForeground()
    fun onSync()
    fun onEvent(key: String?, message: String?, type: String?)
    fun onAppStart()
    fun onTrim()
    fun onPageLoad()
    fun onPageReady()
    fun onBackground()
    fun onRestore()
    fun onContextReady(context: Context)
    fun onTagSet(tag: String?)
    fun onVars(tag: String?, vars: MutableList<String>)
    fun bindView(view: View)

    override fun getGson(): Gson?

    /**
     * The type that the data of a snippet of snippetType parses into, null for an unknown type.
     */
    fun getTypeForSnippet(snippetType: String): Type?

    /**
     * The type that the payload of an action of type parses into, null for an unknown type.
     */
    override fun getTypeFor(type: String, payload: String?): Type?

    fun getType(type: String, payload: String?): Type? = getTypeFor(type, payload)

    /**
     * Turns snippet responses into the items of a list.
     */
    fun filterSnippets(snippetList: MutableList<*>?): ArrayList<*>?

    @Suppress("UNCHECKED_CAST")
    fun convertSnippets(snippets: List<*>?): ArrayList<UniversalRvData>? =
        filterSnippets(snippets?.toMutableList()) as ArrayList<UniversalRvData>?

    fun toUniversalList(snippets: List<*>?): ArrayList<UniversalRvData>? = convertSnippets(snippets)
    fun getRvList(snippets: List<*>?): ArrayList<UniversalRvData>? = convertSnippets(snippets)
    fun getRvDataList(snippets: List<*>?): ArrayList<UniversalRvData>? = convertSnippets(snippets)
    fun mapItems(snippets: List<*>?): ArrayList<UniversalRvData>? = convertSnippets(snippets)
    fun curateResults(snippets: List<*>?): ArrayList<UniversalRvData>? = convertSnippets(snippets)

    fun fireDeeplink(context: Context, url: String?) {
        val uri = url?.let { android.net.Uri.parse(it) } ?: return
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, uri)
        if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }.onFailure { logException(it) }
    }

    /** Runs a tapped item's click action: a deeplink action opens its url. */
    fun interpretAction(context: Context, actionItemData: com.zomato.ui.atomiclib.data.action.ActionItemData?) =
        fireDeeplink(context, (actionItemData?.actionData as? com.zomato.ui.lib.data.action.DeeplinkActionData)?.url)

    override fun logException(e: Throwable?) {
        Log.e(TAG, e?.message, e)
    }

    fun logAndPrintException(e: Throwable?) = logException(e)
    fun catchAndLogException(e: Throwable?) = logException(e)
    fun reportError(e: Throwable?) = logException(e)
    fun trackException(e: Throwable?) = logException(e)

    fun log(message: String?) {
        Log.d(TAG, message ?: "")
    }

    fun log(tag: String, messages: List<String>) {
        Log.d(tag, messages.joinToString())
    }

    fun logMessages(tag: String, messages: List<String>) = log(tag, messages)
    fun logEvents(tag: String, messages: List<String>) = log(tag, messages)
    fun logEvent(tag: String, messages: List<String>) = log(tag, messages)
    fun trackError(tag: String, data: List<*>?) = log(tag, data?.map { it.toString() } ?: emptyList())
    fun trackVideoView(videoResId: String?, videoUrl: String?, videoItemIndex: String?) =
        log("VideoView", listOfNotNull(videoResId, videoUrl, videoItemIndex))

    fun trackCarouselSwipe(source: String?) = log("CarouselSwipe", listOfNotNull(source))
    fun logSwipeEvent(entityName: String?) = log("SwipeEvent", listOfNotNull(entityName))

    fun getFollowText(): String = "Follow"
    fun getFollowingText(): String = "Following"
    fun getVoteText(): String = "Vote"
    fun getVotedText(): String = "Voted"
    fun getToggleSelectedKey(): String = "is_selected"

    fun onBookmarkBound() {}
    fun onToggleWithoutAnimation(view: View?) {}

    // Hooks run before an event of a snippet is sent.
    fun beforeTracking() {}
    fun flushEvents() {}
    fun logImpression() {}
    fun markTap() {}
    fun prepareTracker() {}
    fun prepareTracking() {}
    fun startTracking() {}
    fun trackPageView() {}

    companion object {
        const val TAG = "UiLib"
    }
}
