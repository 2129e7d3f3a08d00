/*
 * Enumerates feed item kinds; each constant carries a label string resource, a string resource for
 * an icon-font glyph, and a color resource, all fixed at construction.
 */
package com.zomato.ui.android.snippets.feed;

import androidx.annotation.ColorRes;

import com.application.zomato.partner.dining.R;

public enum FeedType {
    REVIEW(R.string.review,R.string.iconfont_verified_star,R.color.review_type_post_color),
    PHOTO(R.string.Photo,R.string.iconfont_camera,R.color.z_color_blue),
    BEEN_HERE(R.string.been_here,R.string.iconfont_been_there,R.color.color_pink_separator),
    BLOG(R.string.blog,R.string.iconfont_review_filled,R.color.blue_dark_gradient);


    public int textResource;
    public int imgTextId;
    @ColorRes
    public int color;

    /**
     * Arguments run label string, icon string, then color, in the same order as each constant's
     * list.
     */
    FeedType(int textResource,int imgTextId,@ColorRes int color) {
        this.textResource = textResource;
        this.imgTextId = imgTextId;
        this.color = color;
    }
}
