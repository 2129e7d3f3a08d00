package com.zomato.zimageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.TransitionOptions;

/** Transition options of a bitmap load that always fades in (see ForceDrawableCrossFadeFactory). */
public final class ForceBitmapTransitionOptions extends TransitionOptions<ForceBitmapTransitionOptions, Bitmap> {
}
