/*
 * Declares a generic interface with two methods that take a source and Options, both able to throw
 * IOException.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface e_2<T, Z> {
    Resource<Z> b(T source, int width, int height, Options options) throws IOException;

    boolean a(T source, Options options) throws IOException;
}
