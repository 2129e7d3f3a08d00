package com.zomato.ui.atomiclib.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

/** The image item's binding: its one image view. The layout (item_res_image_generic) has no variables, so there is nothing to rebind. */
public class ItemResImageGenericBindingImpl extends ViewDataBinding {
    public final ZRoundedImageView image;

    public ItemResImageGenericBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        image = root.findViewById(R.id.image);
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
