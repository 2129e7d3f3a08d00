package com.zomato.ui.atomiclib.utils.rv.data

/** A partial rebind of a card: whether its auto-scroll is paused and whether it shows its loader. */
data class Payload(val isPaused: Boolean = false, val showProgressLoader: Boolean = false)
