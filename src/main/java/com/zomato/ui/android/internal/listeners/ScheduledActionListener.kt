package com.zomato.ui.android.internal.listeners

/** An action scheduled for later: when it is due, its callback, if still set, runs. */
class ScheduledActionListener(@JvmField var callback: ActionCallbacks.ActionCallback?)
