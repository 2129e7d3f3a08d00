/*
 * Sets the audio bubble's title text to each observed string value.
 */
package com.zomato.chatsdk.chatuikit.snippets

import androidx.lifecycle.Observer

class TitleObserver<T>(val bubble: AudioBubbleView) : Observer<T>{
    override fun onChanged(value: T) {
        bubble.titleText?.text =  value as String?
    }
}
