/*
 * On a long press of a bubble, hides the keyboard, then asks the fragment's callback, if one is
 * set, to show message feedback for the bubble at vertical position y.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper

internal class ChatWindowInteractionProviderOnBubbleLongPressed(
	private val item: BaseBubbleData,
	private val y: Float
) : (ChatMainWindowFragment) -> Unit {
	override fun invoke(fragment: ChatMainWindowFragment) {
		fragment.run {
			ChatViewHelper.hideKeyboard(context, fragment)

			callback?.showMessageFeedback(item, y)
		}
	}
}
