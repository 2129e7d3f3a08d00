/*
 * Binds a collapsing restaurant header layout through the ShimmerContainerBinding base, whose only
 * field, boundView, receives a ViewStubProxy around the sticky header stub. mapBindings fills an
 * eighteen-slot array. Slot 15 becomes the proxy, the other id-mapped slots are only type-checked,
 * and slot 0, the root ConstraintLayout, has its tag cleared. The proxy is linked back to this
 * binding before the view is tagged and a rebind is requested. executeBindings clears dirtyFlags
 * and then, once the stub has been inflated into a binding, runs that child binding's pending
 * work.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.application.zomato.partner.dining.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

public final class RestaurantHeaderBindingImpl extends ShimmerContainerBinding {

    /**
     * Ids map to slots 1 through 17. Slot 0 is the tagged root, so no entry here names it.
     */
    public static final android.util.SparseIntArray viewIndexMap = new android.util.SparseIntArray();
    static {
        viewIndexMap.put(R.id.coordinatorLayout, 1);
        viewIndexMap.put(R.id.restaurantAppBarLayout, 2);
        viewIndexMap.put(R.id.collapsingLayout, 3);
        viewIndexMap.put(R.id.header_parent, 4);
        viewIndexMap.put(R.id.image, 5);
        viewIndexMap.put(R.id.card_title, 6);
        viewIndexMap.put(R.id.subtitle, 7);
        viewIndexMap.put(R.id.button, 8);
        viewIndexMap.put(R.id.toolbar_restaurant, 9);
        viewIndexMap.put(R.id.toolbar_container, 10);
        viewIndexMap.put(R.id.restaurantName, 11);
        viewIndexMap.put(R.id.toolbar_arrow_back, 12);
        viewIndexMap.put(R.id.rightIcon, 13);
        viewIndexMap.put(R.id.contentRecyclerView, 14);
        viewIndexMap.put(R.id.stickyHeaderStub, 15);
        viewIndexMap.put(R.id.referralFragmentNitroOverlay, 16);
        viewIndexMap.put(R.id.bottomBtn, 17);
    }

    /**
     * Starts at -1 so a binding counts as pending from construction until executeBindings first
     * runs.
     */
    public long dirtyFlags = -1;

    public RestaurantHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View model) {
        this(bindingComponent, model, mapBindings(bindingComponent, model, 18, null, viewIndexMap));
    }

    private RestaurantHeaderBindingImpl(DataBindingComponent bindingComponent, View model, Object[] smali) {
        // This selects the ViewStubProxy constructor of the base class, so boundView is a
        // ViewStubProxy in every instance of this class. That is why the casts of boundView in
        // this constructor and in executeBindings succeed.
        super(bindingComponent, model, new ViewStubProxy(ViewStub.class.cast(smali[15])));
        // Views mapped by id that have no field of their own.
        ZButton.class.cast(smali[17]);
        // These casts keep no references. Each one throws ClassCastException only if the view
        // found for that id has another type. Slot 17 (bottomBtn) and slot 8 (button) are both
        // checked as ZButton.
        ZButton.class.cast(smali[8]);
        ZTextView.class.cast(smali[6]);
        CollapsingToolbarLayout.class.cast(smali[3]);
        ZTouchInterceptRecyclerView.class.cast(smali[14]);
        CoordinatorLayout.class.cast(smali[1]);
        FrameLayout.class.cast(smali[4]);
        ZRoundedImageView.class.cast(smali[5]);
        BaseNitroOverlay.class.cast(smali[16]);
        AppBarLayout.class.cast(smali[2]);
        ZTextView.class.cast(smali[11]);
        ZIconFontTextView.class.cast(smali[13]);
        ZTextView.class.cast(smali[7]);
        ZIconFontTextView.class.cast(smali[12]);
        ConstraintLayout.class.cast(smali[10]);
        Toolbar.class.cast(smali[9]);
        ((ConstraintLayout) smali[0]).setTag(null);
        // The stub proxy needs to know the binding that contains it.
        ((ViewStubProxy) boundView).setContainingBinding(this);
        // DataBindingUtil.getBinding(model) finds this binding through this tag.
        model.setTag(R.id.dataBinding, this);

        // Sets dirtyFlags to 1 and schedules the first executeBindings, after all fields and tags
        // are in place.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so a pass before inflation only clears
        // this binding's own flags.
        ViewDataBinding boundView_binding = ((androidx.databinding.ViewStubProxy) boundView).getBinding();
        if (boundView_binding != null) {
            // Flushes the child's pending work in the same pass, so the inflated header is bound
            // together with this binding.
            boundView_binding.executePendingBindings();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so no change can trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }
}
