package com.zomato.zimageloader;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry point to Glide that hands out this app's request managers ({@link GlideRequests}).
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }
}
