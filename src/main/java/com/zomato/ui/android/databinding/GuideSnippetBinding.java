/*
 * Binds a guide snippet layout of four views: a FrameLayout root, a RoundedImageView, a Tag and a
 * NitroTextView. The constructor finds the views, clears their tags, registers itself on the root
 * and calls invalidateAll. setVariable and invalidateAll each set a bit in dirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the same lock and, if any bit
 * was set, writes null to the image, the tag text and the title.
 */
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

public final class GuideSnippetBinding extends ButtonLoaderBinding {
    public long dirtyFlags;
    public final RoundedImageView imageView;
    public final Tag tag;
    public final NitroTextView titleText;

    public GuideSnippetBinding(DataBindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0);
        // All bits are set until invalidateAll at the end of this constructor replaces them with 2.
        this.dirtyFlags = -1L;
        // The 4 is the size of the returned array, and indices 0 to 3 are each read below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.imageView = (RoundedImageView) bindings[1];
        this.imageView.setTag(null);
        this.tag = (Tag) bindings[2];
        this.tag.setTag(null);
        this.titleText = (NitroTextView) bindings[3];
        this.titleText.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets code that holds only the
        // view get back to this binding.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        // Any id other than 88 is refused with false and leaves all state unchanged.
        if (88 != variableId) {
            return false;
        }
        // The cast throws ClassCastException if data is not a GuideSnippetData, while null passes
        // through and is stored.
        this.loader = (GuideSnippetData) data;
        synchronized (this) {
            // Bit 0 marks the variable as changed, and it is or-ed in so that a pending bit 1 from
            // invalidateAll is kept.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(88);
        requestRebind();
        // Returns true for this binding's variable id, so the value passed is taken as this binding's data.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, until executeBindings has taken the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        GuideSnippetData data;
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setVariable that runs during this pass
            // sets a fresh bit, and the next pass handles it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        data = (GuideSnippetData) this.loader;
        // Bit 0 comes from setVariable and bit 1 from invalidateAll. Either one runs the view updates.
        if ((dirtyFlags & 3L) != 0) {
            BindingUtils.setImage(this.imageView, null);
            Tag tag = this.tag;
            int defaultValue = Tag.DEFAULT_STYLE;
            tag.setTagText(null);
            TextViewBindingAdapter.setText(this.titleText, null);
        }
    }
}
