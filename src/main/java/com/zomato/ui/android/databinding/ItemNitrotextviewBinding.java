/*
 * Binds a layout whose root view is itself the NitroTextView, so no views are mapped. setVm
 * observes the vm in slot 0 and schedules a rebind. Any change the vm reports sets bit 1.
 * executeBindings then rewrites the text, and the colour when there is data, on every pass.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData;
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvWrapperVM;

/**
 * Binds item_nitrotextview, a text row: its one NitroTextView shows the row's text
 * (NitroTextViewRvData) in the row's colour. Bits: 1 a new or changed vm, 2 a full rebind.
 */
public final class ItemNitrotextviewBinding extends NitroTextViewRvWrapperBinding {
    public final NitroTextView textView;
    /**
     * Starts at 0, but the constructor's invalidateAll sets it to 2 straight away.
     */
    private long dirtyFlags;

    public ItemNitrotextviewBinding(View root) {
        super(root, null);
        // The root is cast directly, so a layout whose root is not a NitroTextView throws
        // ClassCastException here.
        this.textView = (NitroTextView) root;
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setVm(NitroTextViewRvWrapperVM vm) {
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any field id from slot 0 marks the row dirty, not only field 0.
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read: every pass rebinds both text and colour,
        // whichever bit was set.
        synchronized (this) {
            dirtyFlags = 0;
        }
        NitroTextViewRvData data = vm != null ? vm.data : null;
        textView.setText(data != null ? data.getText() : null);
        // With no data the text is cleared but the colour is left as it was.
        if (data != null) textView.setTextColor(data.getTextColorValue());
    }
}
