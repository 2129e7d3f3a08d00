package com.zomato.ui.atomiclib.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;

/** The button item's binding: its button with a loader. The layout (item_res_zbutton_generic) has no variables, so there is nothing to rebind. */
public class ItemResZbuttonGenericBindingImpl extends ViewDataBinding {
    public final ZButtonWithLoader zButton;

    public ItemResZbuttonGenericBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        zButton = root.findViewById(R.id.zButton);
        // The root's layout tag has served its purpose once the mapper has matched it.
        root.setTag(null);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
