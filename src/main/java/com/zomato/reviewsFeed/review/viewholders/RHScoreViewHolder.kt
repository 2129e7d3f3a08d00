/*
 * Holds the score and caption text views of one score item, looked up by id once when the holder
 * is built.
 */
package com.zomato.reviewsFeed.review.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView

class RHScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val scoreView: ZTextView = itemView.findViewById(R.id.score)
    val textView: ZTextView = itemView.findViewById(R.id.text)
}
