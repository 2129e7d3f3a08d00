package com.zomato.library.mediakit.photos.photos.viewmodel

import com.zomato.library.mediakit.photos.photos.adapter.SelectedMediaAdapter

/** Hands the preview list's rows the screen's view model, whose host opens their dialogs and editor. */
class PreviewHostHolder(@JvmField val owner: PhotoGalleryViewModel) : SelectedMediaAdapter.PreviewHolderListener
