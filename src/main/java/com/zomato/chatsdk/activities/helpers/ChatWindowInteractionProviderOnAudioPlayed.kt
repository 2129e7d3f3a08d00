/*
 * Acts on the main chat window fragment after audio is played. It goes through the chat list's
 * attached child views and asks the adapter to partly rebind each audio bubble, passing an
 * AudioBubbleRenderer built from the played audio as the change payload.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface
import com.zomato.chatsdk.chatuikit.rv.renderers.bubbles.audio.AudioBubbleRenderer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class ChatWindowInteractionProviderOnAudioPlayed(
	private val audioData: AudioBubbleDataInterface
) : (ChatMainWindowFragment) -> Unit {
	override fun invoke(fragment: ChatMainWindowFragment) {
		fragment.chatWindow.run {
			for (i in 0 until childCount) {
				val pos = getChildAdapterPosition(getChildAt(i))
				// A child is skipped when the adapter is missing or returns no item for its
				// position.
				val data = chatAdapter?.getItemOrNull(pos) as UniversalRvData? ?: continue
				if (data is AudioBubbleDataInterface) {
					chatAdapter?.notifyItemChanged(pos, AudioBubbleRenderer(audioData))
				}
			}
		}
	}
}
