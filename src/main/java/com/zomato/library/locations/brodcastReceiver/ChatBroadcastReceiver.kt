/*
 * Relays chat count updates from the app-local broadcast manager to a listener. Registration
 * follows a lifecycle: the receiver registers itself when its owner reaches ON_CREATE and
 * unregisters at ON_DESTROY.
 */
package com.zomato.library.locations.brodcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ChatBroadcastReceiver(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    interaction: ChatCountListener
) : BroadcastReceiver(), LifecycleObserver {

    private val listener: ChatCountListener = interaction
    private val localBroadcastManager =
        LocalBroadcastManager.getInstance(context)

    init {
        // An owner already past ON_CREATE replays that event to a newly added observer, so
        // registration needs no explicit call.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent and a missing extra both yield a count of 0.
        val count = intent?.getIntExtra(
            "chat_count", 0
        ) ?: 0
        listener.onChatCountChanged(count)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerReceiver() {
        val intentFilter = IntentFilter("zomato_chat_broadcast_count")
        // Only broadcasts with this exact action string reach onReceive.
        localBroadcastManager.registerReceiver(this, intentFilter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterReceiver() {
        localBroadcastManager.unregisterReceiver(this)
    }

    fun interface ChatCountListener {
        fun onChatCountChanged(count: Int)
    }

    companion object

}
