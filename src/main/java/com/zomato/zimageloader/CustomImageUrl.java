package com.zomato.zimageloader;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * A network image url cached under its key: the same image reached through urls that differ
 * (e.g. in a signature) is fetched once. Without a key the url is the cache key.
 */
public class CustomImageUrl extends GlideUrl {
    private final String urlKey;

    public CustomImageUrl(String url, String urlKey) {
        super(url);
        this.urlKey = urlKey;
    }

    @Override
    public String getCacheKey() {
        return TextUtils.isEmpty(urlKey) ? super.getCacheKey() : urlKey;
    }
}
