/*
 * Holds the views of a chat bubble layout in final fields: a bubble background, three rounded
 * images, a title and two subtitles, inside a root FrameLayout. A subclass supplies the views in
 * constructor order, and inflate has DataBindingUtil build that subclass for the layout.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zomato.chatsdk.chatuikit.snippets.ChatBubbleBackground;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ChatBubbleBaseBinding extends ViewDataBinding {
    /**
     * Zero observed local fields are declared to ViewDataBinding.
     */
    public static final int DEFAULT_INDEX = 0;
    public final ChatBubbleBackground bubbleBackground;
    public final ZRoundedImageView leadingImage;
    public final ZRoundedImageView middleImage;
    public final FrameLayout rootLayout;
    public final ZTextView subtitle;
    public final ZTextView subtitle2;
    public final ZRoundedImageView trailingImage;
    public final ZTextView title;

    /**
     * The root FrameLayout comes second, after the bubble background, and the three text views
     * arrive as subtitle, subtitle2 and then title.
     */
    public ChatBubbleBaseBinding(Object _bindingComponent, View _root, ChatBubbleBackground chatBubbleBackground, FrameLayout frameLayout, ZRoundedImageView zRoundedImageView, ZRoundedImageView zRoundedImageView2, ZRoundedImageView zRoundedImageView3, ZTextView zTextView, ZTextView zTextView2, ZTextView zTextView3) {
        super(_bindingComponent, _root, DEFAULT_INDEX);
        this.bubbleBackground = chatBubbleBackground;
        this.rootLayout = frameLayout;
        this.leadingImage = zRoundedImageView;
        this.middleImage = zRoundedImageView2;
        this.trailingImage = zRoundedImageView3;
        this.subtitle = zTextView;
        this.subtitle2 = zTextView2;
        this.title = zTextView3;
    }

  /** Inflates {@code dmx_chat_snippet}; its views are bound through the app's DataBinderMapperImpl. */
  public static ChatBubbleBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller must add the returned binding's root to a parent.
    return DataBindingUtil.inflate(inflater, R.layout.dmx_chat_snippet, root, attachToRoot);
  }
}
