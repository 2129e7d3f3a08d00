package com.zomato.ui.lib.molecules

/**
 * Owns a view that switches between the items of a container, and binds each item into it.
 */
interface ViewSwitcherAnimHandlerOwner<T> : AnimCommunicator<T>
