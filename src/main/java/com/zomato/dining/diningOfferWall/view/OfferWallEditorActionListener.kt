package com.zomato.dining.diningOfferWall.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** The keyboard's done key applies the code typed, as the field's apply action does. */
class OfferWallEditorActionListener(val fragment: DiningOfferWallFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        fragment.binding.editText.views.rightAction.performClick()
        return true
    }
}
