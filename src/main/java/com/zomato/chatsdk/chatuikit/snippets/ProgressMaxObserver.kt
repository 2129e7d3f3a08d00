package com.zomato.chatsdk.chatuikit.snippets

import androidx.lifecycle.Observer

class ProgressMaxObserver<T>(val bubble: AudioBubbleView) : Observer<T> {
    override fun onChanged(value: T) {
        val progress = value as Int?
        bubble.seekBar?.max = progress!!
    }
}
