/*
 * Turns a right-swiped chat bubble into a reply preview and attaches it to the input snippet.
 * Owner and colors are built first from the bubble and ChatConfig. The text, icon and image are
 * then chosen by bubble type. Next the input field is focused and the soft keyboard is requested,
 * and last replyContainer is assigned. For bubble types not listed, replyData stays null, so
 * replyContainer is set to null.
 */
package com.zomato.chatsdk.activities.helpers

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.WebViewBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaLabelText
import com.zomato.chatsdk.chatuikit.helpers.formatDuration
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.curator.ChatWindowCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.ListUtils2

internal class ChatWindowInteractionProviderOnBubbleRightSwiped(
	private val item: BaseBubbleData
) : (ChatMainWindowFragment) -> Unit {
	override fun invoke(fragment: ChatMainWindowFragment) {
		fragment.run {
			// Without a curator the swipe is ignored, and the input snippet is left as it was.
			viewModel?.curator ?: return

			var replyData: ReplyData? = null
			val defaultReplyOwnerIndex: Int = ChatWindowCurator.DEFAULT_INDEX
			// Both SENDER and ZIA_SENDER count as the sending side. Below, this flag only picks
			// the vertical separator color.
			val isSender = item.owner?.ownerType == OwnerType.SENDER || item.owner?.ownerType == OwnerType.ZIA_SENDER

			// Text and username colors always come from the outgoing reply container config,
			// whoever owns the swiped bubble.
			val replyDataOwnerTextColor = ChatConfig.colorConfig?.messaging?.outgoingMessage?.replyContainer?.textColor
			val replyDataOwnerNameColor = ChatConfig.colorConfig?.messaging?.outgoingMessage?.replyContainer?.usernameColor

			// The reply owner is a copy of the bubble's owner. Its name keeps the original text
			// when that text is non-empty. Otherwise it falls back to the chat_sdk_owner_you
			// string, and in both cases it takes the reply username color.
			val replyDataOwner = item.owner!!.copy(
				ownerName = TextData(
					item.owner?.ownerName?.text.takeIf { !it.isNullOrEmpty() }
						?: ChatUiKit.getString(R.string.chat_sdk_owner_you),
					color = replyDataOwnerNameColor
				)
			)
			// The background also always comes from the outgoing reply container. The separator
			// color, in contrast, follows isSender.
			val bgColor = ChatConfig.colorConfig?.messaging?.outgoingMessage?.replyContainer?.bgColor
			val verticalSeparatorColor: ColorData? = if (isSender) {
				ChatConfig.colorConfig?.messaging?.outgoingMessage?.verticalSeparatorColor
			} else {
				ChatConfig.colorConfig?.messaging?.incomingMessage?.verticalSeparatorColor
			}

			// In every branch, the reply id is the internal message id, or an empty string when
			// that id is null or empty. The text is markdown limited to two lines.
			when (item) {
				is TextBubbleData -> {
					// A text reply carries an icon only when the bubble has a left icon code, and
					// it reuses that code in the reply text color.
					replyData = ReplyData(
						id = item.internalMessageId.takeIf { !it.isNullOrEmpty() } ?: "",
						owner = replyDataOwner,
						icon = item.leftIcon?.code?.let {
							IconData(
								it,
								color = replyDataOwnerTextColor
							)
						},
						text = TextData(
							text = item.text.text,
							color = replyDataOwnerTextColor,
							isMarkdown = 1,
							maxLines = 2
						),
						bgColor = bgColor,
						verticalSeparatorColor = verticalSeparatorColor
					)
				}
				is ImageBubbleData -> {
					if (item.text.text.isNullOrEmpty()) {
						ChatSdk.getApplicationContext()
					}
					// The icon code is chosen in order: LOCATION network state first, then VIDEO
					// local media type, else the third code. For example, a VIDEO bubble whose
					// state is LOCATION gets the first code.
					replyData = ReplyData(
						id = item.internalMessageId.takeIf { !it.isNullOrEmpty() } ?: "",
						owner = replyDataOwner,
						icon = IconData(
							code = if (item.imageNetworkState == ImageNetworkState.LOCATION) "E92B" else if (item.localMediaType == LocalMediaType.VIDEO) "E8A2" else "E94D",
							color = replyDataOwnerTextColor
						),
						text = TextData(
							text = item.text.text,
							color = replyDataOwnerTextColor,
							isMarkdown = 1,
							maxLines = 2
						),
						image = item.image?.apply {
							// The bubble's own image object is changed in place to use the bubble
							// key as its cache key, and that same object goes into the reply.
							cacheKey = item.key
						},
						bgColor = bgColor,
						verticalSeparatorColor = verticalSeparatorColor
					)
				}
				is ZiaBaseChatBubbleData -> {
					// Only the text of the first top-level message is quoted.
					val firstMessage: ZiaLabelText? = ListUtils2.getOrNull(0, item.topLevelMessages)
					val text = firstMessage?.textData?.text
					replyData = ReplyData(
						id = item.internalMessageId.takeIf { !it.isNullOrEmpty() } ?: "",
						owner = replyDataOwner,
						text = TextData(
							text = text,
							color = replyDataOwnerTextColor,
							isMarkdown = 1,
							maxLines = 2
						),
						bgColor = bgColor,
						verticalSeparatorColor = verticalSeparatorColor
					)
				}
				is AudioBubbleData -> {
					// With no caption, the reply shows the audio duration through formatDuration.
					// A missing duration or missing metadata counts as 0.
					val message: String? = if (item.text.text.isNullOrEmpty()) {
						val duration: Int = item.audioMetaData?.duration ?: 0
						duration.toLong().formatDuration()
					} else {
						item.text.text
					}
					replyData = ReplyData(
						id = item.internalMessageId.takeIf { !it.isNullOrEmpty() } ?: "",
						owner = replyDataOwner,
						text = TextData(
							text = message,
							color = replyDataOwnerTextColor,
							isMarkdown = 1,
							maxLines = 2
						), icon = IconData(
							code = "E967",
							color = replyDataOwnerTextColor
						), bgColor = bgColor,
						verticalSeparatorColor = verticalSeparatorColor
					)
				}
				is DocBubbleData -> {
					if (item.displayFileName?.text.isNullOrEmpty()) {
						ChatSdk.getApplicationContext()
					}
					// A document reply quotes the display file name, which may be null.
					replyData = ReplyData(
						id = item.internalMessageId.takeIf { !it.isNullOrEmpty() } ?: "",
						owner = replyDataOwner,
						text = TextData(
							text = item.displayFileName?.text,
							color = replyDataOwnerTextColor,
							isMarkdown = 1,
							maxLines = 2
						),
						icon = IconData(
							code = "E9BC",
							color = replyDataOwnerTextColor
						),
						bgColor = bgColor,
						verticalSeparatorColor = verticalSeparatorColor
					)
				}
				is WebViewBubbleData -> {
					// The quoted text is picked in order: htmlText, then plain text, then
					// htmlString. A bubble with only media, or with none of these, gets an empty
					// string.
					val messageStr: String? = when {
						item.htmlText?.isNotEmpty() == true -> item.htmlText?.toString()
						item.text.text?.isNotEmpty() == true -> item.text.text
						item.htmlString?.isNotEmpty() == true -> {
							ChatSdk.getApplicationContext()
							item.htmlString?.toString()
						}
						(item.mediaList?.size ?: 0) > 0 -> {
							ChatSdk.getApplicationContext()
							""
						}
						else -> ""
					}
					replyData = ReplyData(
						id = item.internalMessageId.takeIf { !it.isNullOrEmpty() } ?: "",
						owner = replyDataOwner,
						text = TextData(
							text = messageStr,
							color = replyDataOwnerTextColor,
							isMarkdown = 1,
							maxLines = 2
						),
						bgColor = bgColor,
						verticalSeparatorColor = verticalSeparatorColor
					)
				}
				else -> {
					item.toString()
					ChatSdk.ensureInitialized()
				}
			}

			// showSoftInput targets this edit text, so the edit text takes focus first.
			inputSnippet.apply {
				inputEditText?.run {
					requestFocus()

					// Open the soft keyboard for the focused input field
					val snippetContext: Context? = this@apply.context
					// Any exception while getting the input method service or showing the keyboard
					// is logged and not rethrown, so replyContainer is still assigned below.
					try {
						val manager = snippetContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
						manager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
					} catch (e: Exception) {
						AtomicLibInit.logException(e)
					}
				}
			}

			// This runs after the keyboard request, and for unhandled bubble types it assigns
			// null.
			inputSnippet.replyContainer = replyData
		}
	}
}
