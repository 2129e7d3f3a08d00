package com.zomato.dining.zomatoPayV3.statusPage.database

import android.content.Context
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ContextCoroutineScope(private val contextRef: WeakReference<Context>) : CoroutineScope {

    private val fraction = 0.2f

    override val coroutineContext: CoroutineContext

    /**
     * Every new scope dismisses the shared feed communicator before it can be used.
     */
    init {
        FeedCommunicatorHolder.communicator.dismiss()
        // Coroutines launched from this scope run on the main dispatcher.
        coroutineContext = EmptyCoroutineContext + Dispatchers.Main
    }
}
