package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.Resource;

/**
 * Extends a_2 over Resource; b chooses an EncodeStrategy from the options.
 */
public interface f_2<T> extends a_2<Resource<T>> {
    EncodeStrategy b(Options options);
}
