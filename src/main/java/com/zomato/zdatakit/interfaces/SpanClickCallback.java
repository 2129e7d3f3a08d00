package com.zomato.zdatakit.interfaces;

/**
 * What a clickable span of a text tells its owner: which of the marked values was tapped, or that
 * the text's action was.
 */
public interface SpanClickCallback {
    void onTrimMemory(int index);

    void onPause();
}
