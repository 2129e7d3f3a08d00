package com.zomato.chatsdk.chatuikit.snippets

import androidx.lifecycle.Observer

class ProgressMaxObserver<T>(val bubble: AudioBubbleView) : Observer<T> {
    override fun onChanged(t: T) {
        val progress = t as Int?
        bubble.seekBar?.max = progress!!
    }
}
