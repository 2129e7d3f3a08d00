package com.zomato.ui.atomiclib.atom;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zomato.zimageloader.ZImageLoader;

import java.util.List;

/**
 * Hears the load of a button's background image: the image view shows once the image is in, and
 * is hidden when it fails, so the button keeps its plain background.
 */
public final class BackgroundImageCallback implements ZImageLoader.ImageLoadCallback {
    private final ImageView imageView;

    public BackgroundImageCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onSuccess(Bitmap result) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception e, List causes) {
        imageView.setVisibility(View.GONE);
    }
}
