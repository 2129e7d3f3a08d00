package com.zomato.ui.atomiclib.data.interfaces

/** Told when the primary or secondary action of a view is used. */
interface ActionListener {
    fun onPrimaryAction() {}
    fun onSecondaryAction() {}
    fun fireAction() {}
}
