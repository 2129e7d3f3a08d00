/*
 * Binds a form screen that includes a page-header layout: a scroll view with a text input field,
 * an image-text snippet and a submit button. The included header has its own binding, held in
 * imageFirst. executeBindings sets a fixed limit of 8 lines on the input field, passes a null page
 * header to the header binding, and then runs the header's pending work in the same pass.
 * invalidateAll and hasPendingBindings also forward to the header so the two bindings stay in
 * step. Bits: 0x1 view-model property, 0x2 the header binding's change, 0x4 initial bind.
 */
package com.zomato.ui.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33;

public final class PageHeaderFormBinding extends com.zomato.restaurantkit.databinding.ItemRecommendedBaseBinding {
    /**
     * Describes the layouts included in this one, so mapBindings inflates their bindings into the
     * right slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // One include in slot 1: page_header_layout_uikit goes to bindings[4], which becomes
        // header1; 9 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
            String[] includeLayouts = {"page_header_layout_uikit"};
            int[] includeIds = {4};
            int[] layoutRes = {R.layout.page_header_layout_uikit};
            sIncludes.setIncludes(1, includeLayouts, includeIds, layoutRes);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_viewholder, 3);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.feedback_container, 6);
        sViewsWithIds.put(R.id.snippet_type_33, 7);
        sViewsWithIds.put(R.id.submit_button, 8);
    }

    public PageHeaderFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root FrameLayout, 1 the RelativeLayout, 2 the input field, 4 the
        // included header, and 3 and 5 to 8 are views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PageHeaderFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ScrollView) bindings[5]
            , (ZTextInputField) bindings[2]
            , (RelativeLayout) bindings[1]
            , (PageHeaderLayoutBinding) bindings[4]
            , (View) bindings[3]
            , (ZImageTextSnippetType33) bindings[7]
            , (ZButton) bindings[8]
            );
        ((ZTextInputField) this.guideline).setTag(null);
        ((RelativeLayout) this.guidelineSecond).setTag(null);
        // Makes the header's binding a child of this one, so its rebind requests go through this
        // binding.
        ViewDataBinding header = (PageHeaderLayoutBinding) this.imageFirst;
        if (header != null) {
            setContainedBinding(header);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x4 is only the initial-bind bit, so the line limit is applied once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
                ((ZTextInputField) this.guideline).setMaxLines(8);
        }
        // 0x5 covers the initial bind and the view-model bit.
        if ((dirtyFlags & 0x5L) != 0) {
                ((PageHeaderLayoutBinding) imageFirst).setPageHeader(null);
        }
        // the included page header is bound along with this layout
        executeBindingsOn((PageHeaderLayoutBinding) imageFirst);
    }
    /**
     * Although it is declared after the methods, the initializer runs before the constructor body,
     * so the constructor's invalidateAll overwrites it with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The included header's invalidateAll is called too, so both bindings get the same reset.
                mDirtyFlags = 0x4L;
        }
        ((PageHeaderLayoutBinding) imageFirst).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The form counts as pending while either its own bits or the header binding's work are
        // outstanding.
        if (((PageHeaderLayoutBinding) imageFirst).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; this binding takes no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return innerViewModelOnPropertyChanged((PageHeaderViewModel) object, fieldId);
            case 1 :
                // Slot 1 carries changes reported by the header binding.
                return innerChildBindingOnPropertyChanged(fieldId);
            default :
                return false;
        }
    }
    private boolean innerViewModelOnPropertyChanged(PageHeaderViewModel viewModel, int localFieldId) {
        switch (localFieldId) {
            case 0:
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean innerChildBindingOnPropertyChanged(int localFieldId) {
        switch (localFieldId) {
            case 0:
                {
                    synchronized(this) {
                            // Setting 0x2 makes hasPendingBindings report true until the next pass
                            // clears it.
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

}
