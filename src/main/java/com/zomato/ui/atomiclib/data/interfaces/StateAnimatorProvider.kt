package com.zomato.ui.atomiclib.data.interfaces

/** An item that asks for no press animation on its view. */
interface StateAnimatorProvider {
    val shouldRemoveStateListAnimator: Boolean?
}
