package com.zomato.android.book.checkavailability.fragments.communicator

import androidx.appcompat.widget.Toolbar
import com.zomato.android.book.activities.ToolbarData
import com.zomato.android.book.checkavailability.fragments.TrChangeListener

/**
 * A host that sets up the availability screen's toolbar with its title, and its back control:
 * which of the toolbar's ends show, the back icon, what a tap on it does, and showing it.
 */
interface CheckAvailabilityCommunicator {
    fun setupToolbar(toolbar: Toolbar, title: String, showBack: Boolean)
    fun getToolbarData(): ToolbarData
    fun setBackIconText(text: String)
    fun setBackClickListener(trChangeListener: TrChangeListener)
    fun showBackContainer()
}
