package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.Resource;

public interface g_2<T> extends c_2 {
    /**
     * Takes and returns raw Resource types, so callers must cast the result.
     */
    Resource a(com.bumptech.glide.c_2 context, Resource resource, int width, int height);
}
