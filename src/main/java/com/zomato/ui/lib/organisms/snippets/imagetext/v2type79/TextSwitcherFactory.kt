package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79

import android.content.Context
import android.view.View
import android.widget.ViewSwitcher
import com.zomato.ui.atomiclib.atom.ZTextView

/** Makes the text views a text switcher cycles through. */
class TextSwitcherFactory(private val context: Context) : ViewSwitcher.ViewFactory {
    override fun makeView(): View = ZTextView(context)
}
