/*
 * Receives events from the chat's views, snippets and bubbles and hands nearly all of them to a
 * ChatMainWindowFragment held through a weak reference, so this provider never keeps the fragment
 * alive and events are dropped once it is gone. Most handlers go through runOnMainFragment, which
 * runs a block with the fragment as receiver. A few handlers do the work here instead: location
 * bubbles open a geo URI, web view bubbles launch WebViewActivity, typing status goes to
 * ChatUtils, and media cache lookups read the fragment's view model. Handlers that start
 * activities first check for a live fragment and activity.
 */
package com.zomato.chatsdk.activities.helpers

import android.content.Intent
import android.net.Uri
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import android.view.View
import androidx.core.content.ContextCompat
import com.zomato.chatsdk.activities.WebViewActivity
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.KeyPathProvider
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.WebViewBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.MediaType
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData
import com.zomato.chatsdk.chatuikit.rv.viewholders.SystemMessageViewHolder
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.AudioBubbleView
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleLayout
import com.zomato.chatsdk.chatuikit.snippets.ChatPaginationLoaderView
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleView
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleView
import com.zomato.chatsdk.chatuikit.snippets.WebViewBubbleView
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.chatsdk.chatuikit.snippets.ImageChatBubbleSnippet
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.rv.CollapsibleItemClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetType27View
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetType45View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetType30View
import java.lang.ref.WeakReference
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * One instance serves every interaction interface listed, so views from different snippet families
 * all report to the same fragment.
 */
class ChatWindowInteractionProvider(mainFragment: ChatMainWindowFragment) :
    ChatWindow.ChatWindowInteraction,
    MessageInputSnippet.MessageInputInteraction,
    BaseChatBubble.BubbleInteraction,
    ChatPaginationLoaderView.PaginationInteraction,
    BaseBubbleView.BaseBubbleInteraction,
    ZiaBaseChatBubbleView.ZiaBaseChatBubbleInteraction,
    ImageChatBubbleSnippet.ZiaImageChatBubbleInteraction,
    ImageBubbleView.ImageInteraction,
    AudioBubbleView.AudioBubbleInteraction,
    SystemMessageViewHolder.SystemMessageInteraction,
    ChatCollectionData.ChatCollectionInteraction,
    CollapsibleItemClickListener,
    V3ImageTextSnippetType30View.Interaction,
    ImageTextSnippetType45View.ImageTextType45Listener,
    ImageTextSnippetType27View.ImageTextType27Listener,
    WebViewBubbleView.WebViewInteraction,
    ZTagLayout5.Interaction
 {

    // get() returns null once the fragment has been collected, so every path through this field
    // must cope with null.
    val fragmentRef: WeakReference<ChatMainWindowFragment> = WeakReference(mainFragment)

    // Calls inside the block resolve against the fragment first, so a block that calls a
    // same-named method reaches the fragment rather than this provider. When the fragment is gone
    // the block is skipped.
    fun runOnMainFragment(action: ChatMainWindowFragment.() -> Unit) {
        getMainFragment()?.action()
    }

    fun getMainFragment(): ChatMainWindowFragment? {
        return fragmentRef.get()
    }

    /** The chat fragment while it is still there (the snippets' actions go to it). */
    val mainFragment: ChatMainWindowFragment?
        @JvmName("mainFragmentOrNull") get() = getMainFragment()

    fun switchParticipantItemClicked() {
        runOnMainFragment { switchParticipantItemClicked() }
    }

    override fun markMessageAsRead(messageId: String?) {
        runOnMainFragment { markMessageAsRead(messageId) }
    }

    // The global flag must be on, and the fragment can only narrow it: config true and fragment
    // false gives false, while config false returns false without asking the fragment. With no
    // fragment the global value stands.
    fun isReplyEnabled(): Boolean {
        var enabled = ChatConfig.replyEnabled
        if (enabled) runOnMainFragment { enabled = isReplyEnabled }
        return enabled
    }

    // Reads only the global flag and does not involve the fragment.
    fun isCacheEnabled(): Boolean {
        return com.zomato.chatsdk.utils.ChatConfig.cacheEnabled
    }

    // Image load success needs no action here.
    override fun onImageLoaded(ziaImageBubbleCommonDataInterface: ImageBubbleCommonDataInterface?) {

    }

    override fun onImageLoadError(
        ziaImageBubbleCommonDataInterface: ImageBubbleCommonDataInterface,
        error: Exception?,
        errors: List<Throwable>?
    ) {
        // error and errors may each be null, and both are passed on unchanged for the fragment to
        // report.
        runOnMainFragment { onImageLoadError(ziaImageBubbleCommonDataInterface, error, errors) }
    }

    // Hands the item to the fragment's onBubbleLeftSwiped.
    override fun onBubbleSwipedLeft(item: BaseBubbleData) {
        runOnMainFragment { onBubbleLeftSwiped(item) }
    }

    /** A bubble swiped to the right is replied to. */
    override fun onBubbleSwipedRight(item: BaseBubbleData) {
        // Wraps the item in ChatWindowInteractionProviderOnBubbleRightSwiped and invokes it with
        // the fragment as its argument.
        runOnMainFragment { ChatWindowInteractionProviderOnBubbleRightSwiped(item).invoke(this) }
    }

    // The nullable-argument image click is ignored; onImageClick below handles clicks.
    override fun onImageClicked(ziaImageBubbleCommonDataInterface: ImageBubbleCommonDataInterface?) {

    }

    override fun onImageClick(
        ziaImageBubbleCommonDataInterface: ImageBubbleCommonDataInterface,
        roundedImageView: ZRoundedImageView,
        transitionName: String?
    ) {
        // Only a location, or an image still to be downloaded or uploaded, reacts to a click;
        // every other state ignores it.
        when (ziaImageBubbleCommonDataInterface.imageNetworkState) {
            com.zomato.chatsdk.chatuikit.data.ImageNetworkState.LOCATION -> {
                // A shared location opens on a map app at its point.
                val latitude = ziaImageBubbleCommonDataInterface.locationLatitude
                val longitude = ziaImageBubbleCommonDataInterface.locationLongitude
                // Without a fragment context nothing is tracked or launched.
                val context = getMainFragment()?.context ?: return
                ChatSdkManager.trackEvent(ChatJumboEventMetadata(extraValue1 = "location_bubble_clicked"))
                // For example, latitude 12.9 and longitude 77.6 give "geo:12.9,77.6?q=12.9,77.6",
                // with the point repeated as the query so it is marked.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")))
            }
            // Pending transfers go to the fragment, which receives the view and transition name
            // along with the data.
            com.zomato.chatsdk.chatuikit.data.ImageNetworkState.TO_BE_DOWNLOADED, com.zomato.chatsdk.chatuikit.data.ImageNetworkState.TO_BE_UPLOADED -> {
                runOnMainFragment {
                    onImageClick(ziaImageBubbleCommonDataInterface, roundedImageView, transitionName)
                }
            }
            else -> {

            }
        }
    }

    override fun onUnreadCountChanged(newMessageCount: Int) {
        runOnMainFragment {
            // Zero or a negative count hides the badge. A positive count shows it and hides the
            // drop-down icon in its place.
            if (newMessageCount <= 0) {
                newMessageLayout.visibility = View.GONE
            } else {
                newMessageLayout.visibility = View.VISIBLE
                dropDownIconLayout.visibility = View.GONE
                // The first count picks the plural form and the second fills its format argument,
                // so 3 selects the "other" form with 3 in the text.
                newMessageTextView.text = ChatSdk.getApplication().resources.getQuantityString(
                    com.application.zomato.partner.dining.R.plurals.chat_sdk_new_messages, newMessageCount, newMessageCount)
            }
        }
    }

    // Nothing happens for a null key. The event is tracked before the lookup, so it is recorded
    // even when the key is not in the cache and nothing opens.
    fun openDocument(key: String?) {
        runOnMainFragment {
            fragmentRef.get() ?: return@runOnMainFragment
            if (key == null) return@runOnMainFragment
            ChatSdkManager.trackEvent(ChatJumboEventMetadata(metaData = mapOf("fileName" to key)))
            // The document kept under its key opens in an app that views it.
            val path = resolveCacheKey(key) ?: return@runOnMainFragment
            // The read-permission flag lets the viewing app open the URI.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(path)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        }
    }


    // Opens the URL in whatever app handles it, but only while the fragment's activity is neither
    // finishing nor destroyed; a null URL does nothing.
    fun onMediaActionRequested(url: String?) {
        val mainFrag = fragmentRef.get() ?: return
        val activity = mainFrag.activity ?: return
        if(activity.isFinishing || activity.isDestroyed) return

        url?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    fun downloadMediaAndCache(downloadUrl: String?, mediaId: String, cacheKey: String?) {
        runOnMainFragment {
            downloadMediaAndCache(downloadUrl, mediaId, cacheKey)
        }
    }

    // Returns null when the fragment is gone. Returns (path, true) when the key is already in
    // mediaCache. Returns (null, true) after asking the view model to download a type whose
    // caching is on. Returns (null, false) otherwise. For example, an uncached DocBubbleData with
    // docCacheEnabled true starts a download and yields (null, true).
    fun getCachedMediaPath(cacheData: KeyPathProvider, url: String?): Pair<String?, Boolean>? {
        val mainFrag = fragmentRef.get() ?: return null
        val viewModel = mainFrag.viewModel
        if (viewModel != null) {
            val key = cacheData.key
            // A file already in the chat's cache is shown from there.
            if (key != null) viewModel.mediaCache[key]?.let { return Pair(it, true) }
        }
        // Only the three listed data types can be cached; any other KeyPathProvider counts as
        // disabled.
        val cacheEnabled = when (cacheData) {
            is AudioBubbleData -> ChatConfig.audioCacheEnabled
            is DocBubbleData -> ChatConfig.docCacheEnabled
            is ChatGenericMediaData -> ChatConfig.mediaCacheEnabled
            else -> false
        }
        return if (cacheEnabled) {
            mainFrag.viewModel?.downloadMedia(cacheData.path, cacheData.key, url)
            Pair(null, true)
        } else {
            Pair(null, false)
        }
    }

    // Null when the fragment, its view model or the key is missing, or when the key has no cached
    // path.
    fun resolveCacheKey(cacheKey: String?): String? {
        val mainFragFrag = fragmentRef.get() ?: return null
        val viewModel = mainFragFrag.viewModel ?: return null
        return cacheKey?.let { viewModel.mediaCache[it] }
    }

    // Acts only while the fragment is added and its activity is alive.
    override fun onMediaListClicked(mediaList : List<ChatGenericMediaData>?) {
        val mainFrag = fragmentRef.get() ?: return
        if(!mainFrag.isAdded) return
        val activity = mainFrag.activity ?: return
        if(activity.isFinishing || activity.isDestroyed) return

        val mediaCount = mediaList?.size ?: 0
        // The first of the message's media opens (a picture on its page, a video in the player).
        val first = mediaList?.firstOrNull() ?: return
        // Only the first entry is opened. Its key goes in the third slot and null in the fourth,
        // with the item's index last.
        if (mediaCount > 0) mainFrag.onMediaClicked(first.mediaType, first.path, first.key, null, first.index)
    }

    fun onMediaBubbleImageClicked(
        mediaType: MediaType,
        mediaUrl: String,
        transitionName: String,
        roundedImageView: ZRoundedImageView?,
        localUri: String?
    ) {
        runOnMainFragment {
            // Here the local URI goes in the third slot, the image view in the fourth and the
            // transition name last, which is a different order from onMediaListClicked.
            this.onMediaClicked(mediaType, mediaUrl, localUri, roundedImageView, transitionName)
        }
    }


    override fun onAudioPlayed(abdi: AudioBubbleDataInterface?) {
        runOnMainFragment {
            onAudioPlayed(abdi)
        }
    }

    // A long press is routed to the fragment's bottom-button handler; onBubbleLongPressed below is
    // a separate event that carries the drag distance.
    override fun onBubbleLongPress(item: BaseBubbleData) {
        runOnMainFragment {
            onBubbleBottomButtonClicked(item)
        }
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        runOnMainFragment {
            // If data or its click action is null, the fragment still receives a null identifier.
            handleSnippetClick(data?.clickAction?.snippetIdentifier)
        }
    }

    override fun onBubbleLongPressed(item: BaseBubbleData?, distance: Float) {
        runOnMainFragment {
            onBubbleLongPressed(item, distance)
        }
    }

    // A bubble tap goes to the fragment's reply-holder handler.
    override fun onBubbleClick(item: BaseBubbleData) {
        runOnMainFragment {
            onReplyHolderClicked(item)
        }
    }

    override fun messageSendClickedWhenDisabled() {
        runOnMainFragment {
            messageSendClickedWhenDisabled()
        }
    }

    override fun messageSnippetLeftIconClicked(
        typedMessageString: String?,
        replyData: ReplyData?

    ) {
        runOnMainFragment {
            messageSnippetLeftIconClicked(typedMessageString, replyData 
            )
        }
    }

    // The reply data arrives under the name imageBubbleData and is passed on unchanged with the
    // right icon type.
    override fun messageSnippetRightIconClicked(
        typedMessageString: String?,
        imageBubbleData: ReplyData?,
        rightIconType: MessageInputSnippet.RightIconTypes
    ) {
        runOnMainFragment {
            messageSnippetRightIconClicked(typedMessageString, imageBubbleData, rightIconType)
        }
    }

    // The pagination loader reports the top of the list here so the fragment can load older
    // messages.
    override fun onTopReached() {
        runOnMainFragment {
            chatWindowReachedTop()
        }
    }

    override fun onScrollStarted() {
        runOnMainFragment {
            chatWindowScrolled()
        }
    }

    override fun setScrollToBottomVisibility(scrolledUp: Boolean) {
        runOnMainFragment {
            chatWindowScrolledUp(scrolledUp)
        }
    }

    // This and the other snippet clicks below pass this provider to the fragment along with the
    // item.
    override fun onType27ButtonClicked(item: ImageTextSnippetDataType27?) {
        runOnMainFragment {
            onType27ButtonClicked(item, this@ChatWindowInteractionProvider)
        }
    }

    // Requires an added fragment whose activity is neither finishing nor destroyed.
    override fun onWebViewBubbleClick(data: WebViewBubbleData) {
        val mainFrag = fragmentRef.get() ?: return
        if (!mainFrag.isAdded) return
        val activity = mainFrag.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        // Create intent and start activity
        val intent = Intent(mainFrag.context, WebViewActivity::class.java)
        val htmlText = data?.htmlString
        val ownerName = data?.owner?.ownerName?.text
        // Each extra is put only when its value is present, so a missing value leaves the key
        // absent instead of storing null.
        if(htmlText != null) {
        intent.putExtra("HTML_CONTENT", htmlText)
        }
        if(ownerName!= null){
            intent.putExtra("TITLE", ownerName)
        }
        // Started from the fragment's context with no launch options.
        mainFrag.context?.let { ContextCompat.startActivity(it, intent, null) }
    }

    override fun onType27ItemClicked(item: ImageTextSnippetDataType27?) {
        runOnMainFragment {
            onType27ItemClicked(item, this@ChatWindowInteractionProvider)
        }
    }

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
        runOnMainFragment {
            onV3ImageTextSnippetType30LeftButtonClicked(item, this@ChatWindowInteractionProvider)
        }
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
        runOnMainFragment {
            onV3ImageTextSnippetType30RightButtonClicked(item, this@ChatWindowInteractionProvider)
        }
    }

    // Stepper changes on this snippet need no action here, and neither do the two handlers that
    // follow.
    override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        isStepperIncremented: Boolean
    ) {

    }

    override fun onV3ImageTextSnippetType30Decremented(item: V3ImageTextSnippetDataType30) {

    }

    override fun onV3ImageTextSnippetType30IncrementFailed(item: V3ImageTextSnippetDataType30) {

    }

    // The onV3TextClick flag is not passed on; text clicks and whole-snippet clicks reach the
    // fragment the same way.
    override fun onV3ImageTextSnippetType30Clicked(
        item: V3ImageTextSnippetDataType30,
        onV3TextClick: Boolean
    ) {
        runOnMainFragment {
            onV3ImageTextSnippetType30Clicked(item, this@ChatWindowInteractionProvider)
        }
    }

    override fun onZTagLayout5Clicked(item: TagLayoutDataType5?) {
        runOnMainFragment {
            onZTagLayout5Clicked(item, this@ChatWindowInteractionProvider)
        }
    }

    override fun onType45ItemClicked(item: ImageTextSnippetDataType45?) {
        runOnMainFragment {
            onType45ItemClicked(item, this@ChatWindowInteractionProvider)
        }
    }

    override fun onPreviewIconClicked(
        attachmentIcon: AttachmentIcon,
        typedMessage: String?,
        replyData: ReplyData?
    ) {
        runOnMainFragment {
            onPreviewIconClicked(attachmentIcon, typedMessage, replyData)
        }
    }

    // Needs no UI. The status is sent only when the view model, init data, typing config and topic
    // are all present; otherwise it is silently dropped.
    override fun onTypingStatusChanged(status: MessageInputSnippet.TypingStatus) {
        val mainFragFrag = fragmentRef.get() ?: return
        val topic = mainFragFrag.viewModel?.initData?.typingMqttConfig?.topic
        topic?.let { ChatUtils.sendTypingStatus(status, it) }
    }

    // Replying to a bubble is routed to the fragment's left-icon handler.
    override fun onBubbleReply(item: BaseBubbleData) {
        runOnMainFragment {
            onLeftIconClicked(item)
        }
    }

    // A bubble without a message ID, or a fragment without a view model, deletes nothing;
    // otherwise the local message is deleted with the flag set to true.
    fun onBubbleDeleteRequested(item: BaseBubbleData) {
        val message = item.messageId ?: return
        runOnMainFragment { viewModel?.deleteLocalMessage(message, true) }
    }

    override fun handleButtonClicks(buttonData: ButtonData) {
        // Only the button's click action is used, wrapped as a one-element list; a button without
        // an action does nothing.
        runOnMainFragment { buttonData.clickAction?.let { handleActions(listOf(it)) } }
    }

    // Cancellation and transfer requests below go to the fragment's same-named handlers with the
    // bubble data unchanged.
    override fun cancelUploadRequested(data: ImageBubbleCommonDataInterface) {
        runOnMainFragment { cancelUploadRequested(data) }
    }

    override fun cancelDownloadRequested(data: ImageBubbleCommonDataInterface) {
        runOnMainFragment { cancelDownloadRequested(data) }
    }

    override fun onUploadRequested(imageBubbleData: ImageBubbleDataInterface) {
        runOnMainFragment {
            onUploadRequested(imageBubbleData)
        }
    }

    override fun onDownloadRequested(imageBubbleData: ImageBubbleDataInterface) {
        runOnMainFragment {
            onDownloadRequested(imageBubbleData)
        }
    }

    // The option identifier is untyped and may be null; it is passed on as it is, with the bubble
    // data.
    override fun onZiaOptionSelected(optionIdentifier: Any?, chatBubbleDataInterface: ZiaBaseChatBubbleDataInterface?) {
        runOnMainFragment {
            onZiaOptionSelected(optionIdentifier, chatBubbleDataInterface)
        }
    }
}
