package com.zomato.ui.atomiclib.data.interfaces

/** An item that reacts to the user. */
interface Interactable {
    /** Set once the user has acted on it (or its list has taken over its scrolling). */
    var hasInteracted: Boolean
}
