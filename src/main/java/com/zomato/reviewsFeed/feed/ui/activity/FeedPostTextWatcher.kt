/*
 * Enables the activity's post button while the field holds non-blank text: "  hi " trims to "hi"
 * and enables it, while "   " trims to empty and disables it.
 */
package com.zomato.reviewsFeed.feed.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class FeedPostTextWatcher(private val activity: FeedPostActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val isEnabled = !TextUtils.isEmpty(s?.trim())
        activity.updatePostButton(isEnabled)
    }
}
