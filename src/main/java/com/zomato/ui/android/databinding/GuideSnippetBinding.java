package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.restaurantkit.databinding.ButtonLoaderBinding;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.snippets.guide.data.GuideSnippetData;
import com.zomato.ui.android.tags.Tag;

/**
 * Binds GuideSnippetData, held in loader, to an image, a tag and a title.
 */
public final class GuideSnippetBinding extends ButtonLoaderBinding {
    public long dirtyFlags;
    public final RoundedImageView imageView;
    public final Tag tag;
    public final NitroTextView titleText;

    public GuideSnippetBinding(DataBindingComponent bindingComponent, View rootView) {
        super(0, rootView, bindingComponent);
        // All bits are set until N4 at the end of this constructor replaces them with 2.
        this.dirtyFlags = -1L;
        Object[] bindings = ViewDataBinding.P4(bindingComponent, rootView, 4, null, null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.imageView = (RoundedImageView) bindings[1];
        this.imageView.setTag(null);
        this.tag = (Tag) bindings[2];
        this.tag.setTag(null);
        this.titleText = (NitroTextView) bindings[3];
        this.titleText.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        N4();
    }

    @Override
    public boolean d5(Object data) {
        // Input that is not GuideSnippetData fails the cast with ClassCastException, while null is
        // accepted. Bit 0 marks the new data.
        this.loader = (GuideSnippetData) data;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(88);
        U4();
        // Returns true for every input, so any value passed is taken as this binding's data.
        return true;
    }

    @Override
    public void N4() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        U4();
    }

    @Override
    public boolean L4() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean S4(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public void F4() {
        GuideSnippetData data;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        data = (GuideSnippetData) this.loader;
        // Bit 0 comes from d5 and bit 1 from N4. Either one runs the view updates.
        if ((dirtyFlags & 3L) != 0) {
            BindingUtils.setImage(this.imageView, null);
            Tag tag = this.tag;
            int defaultValue = Tag.DEFAULT_VALUE;
            tag.setTagText(null);
            TextViewBindingAdapter.a(this.titleText, null);
        }
    }
}
