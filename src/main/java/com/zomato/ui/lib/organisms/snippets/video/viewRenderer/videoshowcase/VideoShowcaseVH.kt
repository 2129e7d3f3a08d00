package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

/** The video showcase holder, as its renderer and cache name it. */
typealias VideoShowcaseVH = VideoShowcaseViewHolder
