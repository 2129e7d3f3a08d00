/*
 * Extends Key with one method taking a context, resource, width and height.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.Resource;

public interface g_2<T> extends Key {
    Resource a(android.content.Context context, Resource resource, int width, int height);
}
