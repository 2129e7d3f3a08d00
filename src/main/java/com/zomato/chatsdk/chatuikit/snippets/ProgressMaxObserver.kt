/*
 * Copies each observed integer into the audio bubble's seek bar maximum.
 */
package com.zomato.chatsdk.chatuikit.snippets

import androidx.lifecycle.Observer

class ProgressMaxObserver<T>(val bubble: AudioBubbleView) : Observer<T> {
    override fun onChanged(value: T) {
        val max = value as Int?
        bubble.seekBar?.max = max!!
    }
}
