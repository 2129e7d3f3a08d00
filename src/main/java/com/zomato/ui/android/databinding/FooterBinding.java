/*
 * Binds a FooterViewModel's footer data to a row made of a LinearLayout and a ZTextView. The
 * layout gets start and end padding from hasSidePadding, and the text view shows the title,
 * optionally followed by a clickable link. Changes arrive as bits in dirtyFlags: invalidateAll
 * sets 0x2 and onFieldChange sets 0x1. executeBindings reads and clears those bits under a lock,
 * then pushes text, visibility and padding to the views.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.reviewsFeed.feedback.FeedbackClickListener;
import com.zomato.restaurantkit.databinding.ViewPairBinding;
import com.zomato.ui.android.footer.data.HomeListFooterData;
import com.zomato.ui.android.footer.viewmodel.FooterViewModel;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.android.utils.ListenerClickSpan;
import com.zomato.ui.atomiclib.atom.ZTextView;

@SuppressWarnings("unchecked")
public final class FooterBinding extends ViewPairBinding {

    /**
     * Maps the image view's id to slot 2 of the array that mapBindings fills. The layout and text
     * view land in slots 0 and 1 through their tags, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Data Flags
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.image, 2);
    }

    public FooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and returns an array of 3 views, which the private
        // constructor casts into the superclass's slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (LinearLayout) bindings[0], (ZTextView) bindings[1]);
        ((LinearLayout) this.rightView).setTag(null);
        ((ZTextView) this.centerView).setTag(null);
        // Tagging the root with this binding lets data binding find this instance again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial all-ones flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    // Methods

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed in one locked step, so a bit set by onFieldChange during
        // this pass survives for the next one instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FooterViewModel dataObservable = (FooterViewModel) this.dataObservable;
        int padding = 0;
        CharSequence text = null;
        long dirty = dirtyFlags & 3L;
        int textVisibility;
        // If the model is null, the else branch leaves the text visible (0 is View.VISIBLE) with
        // null text, and the padding stays 0.
        if (dirty != 0L && dataObservable != null) {
            int linkColor = ResourceUtils.getColor(R.color.sushi_color_temp_grey);
            // The click span is built on every pass but only used when link text exists.
            FeedbackClickListener clickListener = new FeedbackClickListener(dataObservable, 3);
            ListenerClickSpan clickSpan = new ListenerClickSpan(linkColor, clickListener);
            HomeListFooterData data = dataObservable.footerData;
            String linkText = data != null ? data.linkText : null;
            String link = "";
            CharSequence footerText = link;
            // Without link text the footer shows the title alone, or an empty string if footerData
            // or its title is null.
            if (linkText == null) {
                if (data != null) {
                    String title = data.title;
                    if (title != null) {
                        footerText = title;
                    }
                }
            } else {
                // The title is followed by the clickable link text
                String prefix = (data != null ? data.title : null) != null
                        ? data.title + " " : "";
                // Example: title "Not happy?" and link "Tell us" give the prefix "Not happy? " and
                // the link "Tell us". A null title gives an empty prefix. The link is read again
                // from footerData and falls back to "".
                HomeListFooterData currentData = dataObservable.footerData;
                if (currentData != null) {
                    String currentLinkText = currentData.linkText;
                    if (currentLinkText != null) {
                        link = currentLinkText;
                    }
                }
                footerText = CommonLib.buildClickableText(prefix, link, clickSpan);
            }
            HomeListFooterData paddingData = dataObservable.footerData;
            // The same pixel offset goes to both start and end; without the flag both are 0.
            int sidePadding = (paddingData != null && paddingData.hasSidePadding)
                    ? ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding) : 0;
            // The text is hidden only when title, subtitle and link text are all empty
            int visibility = View.VISIBLE;
            HomeListFooterData titleData = dataObservable.footerData;
            // The subtitle only decides visibility here; it never becomes part of the displayed
            // text.
            if (TextUtils.isEmpty(titleData != null ? titleData.title : null)) {
                HomeListFooterData subtitleData = dataObservable.footerData;
                if (TextUtils.isEmpty(subtitleData != null ? subtitleData.subtitle : null)) {
                    HomeListFooterData linkData = dataObservable.footerData;
                    CharSequence currentLink = null;
                    if (linkData != null) {
                        currentLink = linkData.linkText;
                    }
                    if (TextUtils.isEmpty(currentLink)) {
                        visibility = View.GONE;
                    }
                }
            }
            text = footerText;
            textVisibility = visibility;
            padding = sidePadding;
        } else {
            textVisibility = 0;
        }
        // The views are touched only when bit 0x1 or 0x2 is set, so a pass with no dirty bits
        // leaves them as they are.
        if (dirty != 0L) {
            ViewModelBindings.setPaddingStart((LinearLayout) this.rightView, padding);
            ViewModelBindings.setPaddingEnd((LinearLayout) this.rightView, padding);
            ((ZTextView) this.centerView).setVisibility(textVisibility);
            ((ZTextView) this.centerView).setMovementMethod(LinkMovementMethod.getInstance());
            TextViewBindingAdapter.setText((ZTextView) this.centerView, text);
        }
    }

    /**
     * Reports true from construction until executeBindings zeroes the flags, and again after any
     * later invalidation.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only field 0 on observed slot 0 marks bit 0x1. Any other id is reported as unhandled, so it
     * triggers no rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        if (localFieldId != 0) {
            return false;
        }
        FooterViewModel changedDataObservable = (FooterViewModel) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Always false: no variable can be set on this binding by id.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
