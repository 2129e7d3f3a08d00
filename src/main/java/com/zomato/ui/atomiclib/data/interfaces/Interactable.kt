package com.zomato.ui.atomiclib.data.interfaces

/** An item that reacts to the user. */
interface Interactable
