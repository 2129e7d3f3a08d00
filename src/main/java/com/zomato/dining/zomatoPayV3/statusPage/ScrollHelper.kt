package com.zomato.dining.zomatoPayV3.statusPage

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.lib.organisms.snippets.helper.AdapterBorderLookup
import java.lang.ref.WeakReference

/** The status page list's borders: each item's own border, transparent where it has no colour. */
class ScrollHelper(fragment: ZPayDiningStatusFragment, recyclerView: RecyclerView) : AdapterBorderLookup(
    fragment.adapter,
    WeakReference(recyclerView.context),
    ContextCompat.getColor(recyclerView.context, R.color.color_transparent)
)
