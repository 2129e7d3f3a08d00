package com.zomato.zimageloader

/** How ZImageLoader fades an image in: whether at all, for how long (ms), and whether always. */
class CrossFadeConfig(
    @JvmField var crossFadeEnabled: Boolean? = null,
    @JvmField var duration: Int? = null,
    @JvmField var forceCrossFade: Boolean? = null
)
