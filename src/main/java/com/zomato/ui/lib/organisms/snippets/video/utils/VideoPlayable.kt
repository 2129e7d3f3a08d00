/*
 * Combines ToroPlayable and ViewRenderer and adds access to the snippet's video data, which the
 * VideoUtils selectors read.
 */
package com.zomato.ui.lib.organisms.snippets.video.utils

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayable
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

interface VideoPlayable : ToroPlayable, ViewRenderer {

    fun getVideoData(): BaseVideoData?
}
