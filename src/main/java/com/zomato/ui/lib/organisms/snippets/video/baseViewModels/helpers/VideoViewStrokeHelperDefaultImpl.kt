/*
 * Observable holder for a video view's optional stroke data, exposed as a plain Java field.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

import androidx.databinding.BaseObservable
import com.zomato.ui.lib.organisms.snippets.video.data.VideoViewStrokeData

class VideoViewStrokeHelperDefaultImpl(
    @JvmField
    var strokeData: VideoViewStrokeData? = null
) : BaseObservable()
