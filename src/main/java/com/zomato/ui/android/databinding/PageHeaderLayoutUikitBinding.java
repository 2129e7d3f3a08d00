/*
 * Binds a page header's image, title, subtitle and root click listener from a PageHeaderViewModel
 * in slot 0. The model can be set through setPageHeader or through setVariable with id 88.
 * onFieldChange maps a whole-model change to bit 1 and property 196 to bit 2. executeBindings
 * refreshes the image and texts only for bits 1 and 4, and it sets the click listener on every
 * pass.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The binding of page_header_layout_uikit: a page's header (image, title and a subtitle that is
 * hidden when empty) from its PageHeaderViewModel; a tap on it goes to the model's listener. Dirty
 * bits: 1 the model or all of it, 2 its listener (property 196), 4 a full rebind.
 */
public final class PageHeaderLayoutUikitBinding extends PageHeaderLayoutBinding {
    /**
     * All bits start set until the constructor's invalidateAll narrows them to 4.
     */
    public long dirtyFlags = -1L;

    /**
     * Wraps an already inflated view using DataBindingUtil's default component.
     */
    public static PageHeaderLayoutUikitBinding bind(View view) {
        return new PageHeaderLayoutUikitBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public PageHeaderLayoutUikitBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root, 1 the image, 2 the title, 3 the subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private PageHeaderLayoutUikitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ZTextView) bindings[3], (ZTextView) bindings[2]);
        // Clears the binding tags that mapBindings used to find the views.
        root.setTag(null);
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        // The tag lets the data binding library find this binding again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PageHeaderViewModel viewModel = this.viewModel;
        // 5 is 1 or 4; a change to the listener alone (bit 2) skips the image and texts.
        if ((dirtyFlags & 5L) != 0L) {
            String subtitle = viewModel != null ? viewModel.pageSubtitle : null;
            BindingUtils.loadImage(this.imageView, viewModel != null ? viewModel.imageUrl : null);
            TextViewBindingAdapter.setText(this.titleView, viewModel != null ? viewModel.pageTitle : null);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            // For example, a subtitle of null or "" sets the view to GONE, and any other text
            // makes it VISIBLE again.
            this.subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        }
        // 7 covers every bit, so the listener is reset on each pass, including after a model swap.
        if ((dirtyFlags & 7L) != 0L) {
            // A null model removes the click listener.
            getRoot().setOnClickListener(viewModel != null ? viewModel.onClickListener : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is in both masks, so the next pass rebinds everything.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, fieldId 196 sets bit 2, while any id other than 0 or 196 returns false.
        if (localFieldId != 0 || (fieldId != 0 && fieldId != 196)) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= fieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 88 accepts null, which clears the model, or a PageHeaderViewModel; a value of the
        // wrong type returns false instead of throwing.
        if (variableId != 88 || (variable != null && !(variable instanceof PageHeaderViewModel))) {
            return false;
        }
        setPageHeader((PageHeaderViewModel) variable);
        return true;
    }

    @Override
    public void setPageHeader(PageHeaderViewModel pageHeader) {
        // Moves observation from any earlier model to this one, so its field changes stop
        // arriving.
        updateRegistration(0, pageHeader);
        this.viewModel = pageHeader;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Reports id 88, the same id setVariable accepts, to this binding's observers.
        notifyPropertyChanged(88);
        requestRebind();
    }
}
