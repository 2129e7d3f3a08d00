/*
 * Binds a UniversalRvTextViewModel onto a row with an icon, a title, a subtitle and a clickable
 * root. Bit 1 marks a whole-model change reported through slot 0, and bit 2, set by invalidateAll,
 * marks a full refresh. executeBindings applies every view together whenever either bit is set.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.restaurantkit.databinding.ViewPairBinding;
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.UniversalRvTextViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener;

public final class UniversalRvTextBinding extends ViewPairBinding {
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public UniversalRvTextBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped by tag: 0 the root layout, 1 the subtitle, 2 the title and 3 the
        // icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private UniversalRvTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZIconFontTextView) bindings[3], (ZTextView) bindings[2], (ZTextView) bindings[1]);
        ((ZIconFontTextView) this.leftView).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        ((ZTextView) this.centerView).setTag(null);
        ((ZTextView) this.rightView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        UniversalRvTextViewModel Vm = (UniversalRvTextViewModel) object;
        // Only field id 0, meaning the whole model changed, sets bit 1; single-field changes
        // return false and leave the views as they are.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UniversalRvTextViewModel Vm = (UniversalRvTextViewModel) this.dataObservable;
        // Mask 3 covers both bits, so a full refresh and a model change follow the same path.
        long changedFlags = dirtyFlags & 3L;
        boolean visible;
        String iconText;
        String titleText;
        String subtitleText;
        DebouncedOnClickListener onClickListener;
        // A null model clears all three texts, removes the click listener and hides the icon.
        if (changedFlags != 0L && Vm != null) {
            visible = Vm.visible;
            iconText = Vm.iconText;
            titleText = Vm.titleText;
            subtitleText = Vm.subtitleText;
            onClickListener = Vm.clickListener;
        } else {
            iconText = null;
            titleText = null;
            subtitleText = null;
            onClickListener = null;
            visible = false;
        }
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText((ZIconFontTextView) this.leftView, iconText);
            ((ZIconFontTextView) this.leftView).setVisibility(!visible ? View.GONE : View.VISIBLE);
            this.rootLayout.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setText((ZTextView) this.centerView, titleText);
            TextViewBindingAdapter.setText((ZTextView) this.rightView, subtitleText);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // No layout variables are exposed, so every variable id is rejected.
        return false;
    }
}
