/*
 * Declares an abstract binding for a list item layout. It holds final references to twenty views
 * and a public ZListItemData that subclasses set through setListItemData. The constructor only
 * passes the component and root to ViewDataBinding and stores each view argument in its field,
 * doing no view lookup or binding itself.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZTextInputEditText;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.tags.Tag;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public abstract class ZListItemBinding2 extends ViewDataBinding {
    /**
     * It is assigned in the static block rather than at declaration, so it is not a compile-time
     * constant and reads of it are not inlined.
     */
    public static final int DEFAULT_VALUE;

    public final ZButton button;
    public final ZIconFontTextView primaryIcon;
    public final ZIconFontTextView secondaryIcon;
    public final NitroTextView titleText;
    public final ZTextView subtitleText;
    public final ZTextInputEditText inputEditText;
    public final ZIconFontTextView trailingIcon;
    public final LinearLayout containerLayout;
    public final RoundedImageView imageView;
    public final IconFont iconFont;
    public final ZProgressView progressView;
    public final NitroTextView bottomText;
    public final NitroTextView captionText;
    public final LinearLayout tagContainer;
    public final Tag tag;
    public final ZTag firstTag;
    public final ZTag secondTag;
    public final FrameLayout frameLayout;
    public final ZTextView textView;
    public final NitroTextView footerText;

    /**
     * Not final, unlike the views, so it can be replaced after construction.
     */
    public ZListItemData listItemData;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Several parameters share a type, such as three ZIconFontTextView, four NitroTextView and two
     * ZTag, so swapping two of them still compiles and callers must keep this order.
     */
    public ZListItemBinding2(Object bindingComponent, View rootView, ZButton button,
            ZIconFontTextView primaryIcon, ZIconFontTextView secondaryIcon, NitroTextView titleText,
            ZTextView subtitleText, ZTextInputEditText inputEditText, ZIconFontTextView trailingIcon,
            LinearLayout containerLayout, RoundedImageView imageView, IconFont iconFont,
            ZProgressView progressView, NitroTextView bottomText, NitroTextView captionText,
            LinearLayout tagContainer, Tag tag, ZTag firstTag, ZTag secondTag,
            FrameLayout frameLayout, ZTextView textView, NitroTextView footerText) {
        // The 1 is the count of observed local fields passed to ViewDataBinding.
        super(bindingComponent, rootView, 1);
        // Each argument is stored as given with no null check, so a null argument leaves that
        // field null.
        this.button = button;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputEditText = inputEditText;
        this.trailingIcon = trailingIcon;
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.iconFont = iconFont;
        this.progressView = progressView;
        this.bottomText = bottomText;
        this.captionText = captionText;
        this.tagContainer = tagContainer;
        this.tag = tag;
        this.firstTag = firstTag;
        this.secondTag = secondTag;
        this.frameLayout = frameLayout;
        this.textView = textView;
        this.footerText = footerText;
    }

    /**
     * How listItemData is stored and when the views refresh is left to each subclass.
     */
    public abstract void setListItemData(ZListItemData listItemData);
}
