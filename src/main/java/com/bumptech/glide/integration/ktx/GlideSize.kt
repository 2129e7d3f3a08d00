package com.bumptech.glide.integration.ktx

/**
 * A size that is either known right away or resolved later.
 *
 * Should be passed down into the [sizeFlow].
 */
public sealed class GlideSize
