package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.Resource;

/**
 * Extends Encoder over Resource; b chooses an EncodeStrategy from the options.
 */
public interface f_2<T> extends Encoder<Resource<T>> {
    EncodeStrategy b(Options options);
}
