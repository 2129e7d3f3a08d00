package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type26

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.databinding.TagImageTextBinding

/** Holds a v2 type 26 row (tag, title, subtitle, image) through its binding. */
class V2ImageTextSnippetType26ViewHolder(val binding: TagImageTextBinding) : RecyclerView.ViewHolder(binding.root)
