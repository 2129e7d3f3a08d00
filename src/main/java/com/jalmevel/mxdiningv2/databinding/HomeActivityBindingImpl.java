/*
 * Concrete binding for the tabbed home layout: mapBindings gathers views into an array by slot,
 * the private constructor casts and wraps them for the superclass, and the dirty-flag methods
 * report pending work. The layout has no binding expressions, so executeBindings only clears the
 * flag. bindHeaderType2 turns the included second header into its own binding and rejects a header
 * that lacks any required child.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;
import androidx.viewbinding.ViewBindings;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class HomeActivityBindingImpl extends HomeActivityBinding {

    /**
     * Maps view ids to slots in the array from mapBindings. Slot 0 is the root, so ids start at 1,
     * and the array size of 9 is one more than the highest slot.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_snippet, 1);
        sViewsWithIds.put(R.id.header_type_2, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.bottomNavView, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.progressBarContainer, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.ncv, 8);
    }
    public HomeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A view whose id is absent from the layout leaves its slot null; the private constructor
        // turns a null header slot into a null header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private HomeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order, so slot 4 (bottom
        // navigation) comes first and slot 3 (view pager) comes last.
        super(bindingComponent, root
            , (com.zomato.sushilib.organisms.navigation.SushiBottomNavigationView) bindings[4]
            , bindings[1] != null ? BackTitleBinding.bind((View) bindings[1]) : null
            , bindHeaderType2(bindings[2])
            , (com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView) bindings[8]
            , (com.zomato.ui.atomiclib.atom.ZProgressLoader) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the data-binding tag, so a later lookup of the
        // binding from that view finds this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Binds the included header_type_2 layout; each of its child views is required
    @Nullable
    private static HeaderType2Binding bindHeaderType2(@Nullable Object includedView) {
        // An absent include yields a null header rather than an error.
        if (includedView == null) {
            return null;
        }
        View headerView = (View) includedView;
        // missingId is advanced before each lookup, so it names the view that failed. For example,
        // if icon and rightBarrier are found but rightIcon is not, missingId is rightIcon when the
        // nested checks fall through. The barrier and the right image must exist but are not kept
        // in the binding.
        int missingId = R.id.icon;
        ZIconFontTextView icon = (ZIconFontTextView) ViewBindings.findChildViewById(headerView, R.id.icon);
        if (icon != null) {
            missingId = R.id.rightBarrier;
            if ((Barrier) ViewBindings.findChildViewById(headerView, R.id.rightBarrier) != null) {
                missingId = R.id.rightIcon;
                ZIconFontTextView rightIcon = (ZIconFontTextView) ViewBindings.findChildViewById(headerView, R.id.rightIcon);
                if (rightIcon != null) {
                    missingId = R.id.rightIcon2;
                    ZIconFontTextView rightIcon2 = (ZIconFontTextView) ViewBindings.findChildViewById(headerView, R.id.rightIcon2);
                    if (rightIcon2 != null) {
                        missingId = R.id.rightImage;
                        if ((ZRoundedImageView) ViewBindings.findChildViewById(headerView, R.id.rightImage) != null) {
                            missingId = R.id.subtitle;
                            ZTextView subtitle = (ZTextView) ViewBindings.findChildViewById(headerView, R.id.subtitle);
                            if (subtitle != null) {
                                missingId = R.id.title;
                                ZTextView title = (ZTextView) ViewBindings.findChildViewById(headerView, R.id.title);
                                if (title != null) {
                                    return new HeaderType2Binding((ConstraintLayout) headerView, icon, rightIcon,
                                            rightIcon2, subtitle, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = headerView.getResources().getResourceName(missingId);
        // The message carries the full resource name of the first missing child, checked in the
        // order icon, rightBarrier, rightIcon, rightIcon2, rightImage, subtitle, title.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No variables exist, so running bindings only clears the dirty state.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set from its declaration, and the constructor's
            // call here narrows it to 0x1. Any nonzero value makes hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
