/*
 * Builds one DrawableCrossFadeTransition in the constructor and hands that same instance to every
 * load, so the duration and the cross-fade flag stay fixed for the factory's life; the Builder
 * only carries those two values.
 */
package com.zomato.zimageloader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Cross-fades every image in, including those that come from the memory cache (which Glide's
 * DrawableCrossFadeFactory shows at once).
 */
public class ForceDrawableCrossFadeFactory implements TransitionFactory<Drawable> {
    private final DrawableCrossFadeTransition transition;

    public ForceDrawableCrossFadeFactory(int durationMillis, boolean isCrossFadeEnabled) {
        transition = new DrawableCrossFadeTransition(durationMillis, isCrossFadeEnabled);
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // Ignores dataSource and isFirstResource, so a cached or later resource fades exactly like
        // a fresh one.
        return transition;
    }

    public static class Builder {
        public final int durationMillis;
        public boolean isCrossFadeEnabled;

        public Builder(int durationMillis) {
            this.durationMillis = durationMillis;
        }
    }
}
