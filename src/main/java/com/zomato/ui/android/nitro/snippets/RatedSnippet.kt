/*
 * Observable contract for a snippet that exposes a title, a vote count, a rating and a subtitle
 * for binding.
 */
package com.zomato.ui.android.nitro.snippets

import androidx.databinding.Observable

interface RatedSnippet : Observable {
    fun getTitleText(): CharSequence?

    fun getVotes(): Int

    fun getRating(): Float

    fun getSubtitleText(): CharSequence?
}
