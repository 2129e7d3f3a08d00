package com.zomato.ui.lib.utils

import com.zomato.zimageloader.ZImageLoader

/**
 * Told how loading an image went.
 */
interface ZImageLoadCallback : ZImageLoader.ImageLoadCallback
