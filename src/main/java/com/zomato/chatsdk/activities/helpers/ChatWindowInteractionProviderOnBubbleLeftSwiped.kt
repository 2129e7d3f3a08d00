/*
 * On a left swipe of a bubble, hides the keyboard, then asks the fragment's callback, if one is
 * set, to show read receipts for that bubble.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper

internal class ChatWindowInteractionProviderOnBubbleLeftSwiped(
	private val item: BaseBubbleData
) : (ChatMainWindowFragment) -> Unit {
	override fun invoke(fragment: ChatMainWindowFragment) {
		fragment.run {
			ChatViewHelper.hideKeyboard(context, fragment)

			callback?.showReadReceipts(item)
		}
	}
}
