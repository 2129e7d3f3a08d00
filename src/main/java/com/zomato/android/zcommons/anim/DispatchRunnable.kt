/*
 * A Runnable that branches on kind. Kind 0 either runs a lambda or hides a view. Kind 1 replays a
 * checked state to a checked-change listener. Every other kind passes a list to
 * ChatWindow.updateMessages.
 */
package com.zomato.android.zcommons.anim

import android.view.View
import android.widget.CompoundButton
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow

public class DispatchRunnable: Runnable {
	public val kind: Int
	public val target: Any?
	public val extra: Any?
	public val flag: Boolean
	
	public constructor(target: Any?, kind: Int, extra: Any?, flag: Boolean) {
		this.kind = kind
		this.target = target
		this.extra = extra
		this.flag = flag
	}
	
	/**
	 * The crossfade constructor fixes kind 0, puts the lambda in target and the view in extra.
	 */
	public constructor(flag: Boolean, animationEndLambda: () -> Unit, view: View) {
		this.kind = 0
		this.flag = flag
		this.target = animationEndLambda
		this.extra = view
	}
	
	@Suppress("UNCHECKED_CAST")
	override fun run() {
		when (kind) {
			0 -> {
				val target = target as () -> Unit
				val extra = extra as View
				if (flag) {
					target.invoke()
				} else {
					extra.visibility = View.GONE
				}
			}
			1 -> {
				val target = target as CompoundButton.OnCheckedChangeListener
				val extra = extra as CompoundButton
				target.onCheckedChanged(extra, flag)
			}
			else -> ChatWindow.updateMessages(target as ChatWindow, extra as List<*>, flag)
		}
	}
}
