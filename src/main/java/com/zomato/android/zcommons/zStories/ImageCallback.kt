package com.zomato.android.zcommons.zStories

import android.graphics.Bitmap
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data
import com.zomato.zimageloader.ZImageLoader

/**
 * A type 3 story page's background image: once it has loaded the page counts as rendered, as a
 * video's first frame does; a failed load is a story error.
 */
internal class ImageCallback(
    private val data: ZStoryType3Data,
    private val fragment: ZStoryFragmentType3
) : ZImageLoader.ImageLoadCallback {
    override fun onLoadStarted() = Unit

    override fun onSuccess(result: Bitmap?) {
        fragment.callback?.onStoryRendered(data, fragment.storyId)
    }

    override fun onError(e: Exception?, causes: MutableList<out Any?>?) {
        fragment.callback?.onStoryError()
    }
}
