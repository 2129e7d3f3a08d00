package com.zomato.android.zmediakit.photos.photos.view

import androidx.appcompat.app.AppCompatActivity

/**
 * The photo picker screen: started for a result with a "source" and "SHOW_PREVIEW", it ends with
 * the picked photos under "selected_media_photo_list" (see MediaUtils.finishWithSelectedPhotos).
 * Written for its callers, which only start it; the media kit fills in the screen.
 */
class SelectMediaActivity : AppCompatActivity()
