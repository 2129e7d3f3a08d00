package com.zomato.ui.atomiclib.utils.rv.data

/** A list item whose view wants to hear the host's lifecycle events. */
interface LifecycleStateListenerData : UniversalRvData
