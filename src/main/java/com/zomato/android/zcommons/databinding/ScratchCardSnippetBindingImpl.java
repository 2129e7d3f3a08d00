/*
 * Creates a ScratchCardSnippetBinding from an inflated scratch-card view. mapBindings fills a
 * twenty-four-slot array using the id map below, and the private constructor casts twenty-two of
 * the slots into the base class's fields in parameter order. The two constraint Barriers get no
 * field and are only type-checked, so every slot is used exactly once. After the root's tag is
 * cleared and the view is tagged with this binding, invalidateAll marks the binding dirty and
 * requests the first rebind. That rebind only clears dirtyFlags, since nothing here is bound.
 */
package com.zomato.android.zcommons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;

public final class ScratchCardSnippetBindingImpl extends ScratchCardSnippetBinding {

    /**
     * Ids fill slots 1 through 23, and slot 0, the root ConstraintLayout, comes from its binding
     * tag. bottomBarier and topBarrier, in slots 5 and 6, are the only mapped views without a
     * field.
     */
    public static final android.util.SparseIntArray viewIndexMap = new android.util.SparseIntArray();
    static {
        viewIndexMap.put(R.id.titleTop, 1);
        viewIndexMap.put(R.id.subtitleTop, 2);
        viewIndexMap.put(R.id.subtitle2Top, 3);
        viewIndexMap.put(R.id.cardView, 4);
        viewIndexMap.put(R.id.bottomBarier, 5);
        viewIndexMap.put(R.id.topBarrier, 6);
        viewIndexMap.put(R.id.scratchCardSnippet, 7);
        viewIndexMap.put(R.id.scratchview, 8);
        viewIndexMap.put(R.id.overlay_container, 9);
        viewIndexMap.put(R.id.overlayImage, 10);
        viewIndexMap.put(R.id.overlayTitle, 11);
        viewIndexMap.put(R.id.overlayTitle2, 12);
        viewIndexMap.put(R.id.tv_shimmer, 13);
        viewIndexMap.put(R.id.lottieAnimationView, 14);
        viewIndexMap.put(R.id.title, 15);
        viewIndexMap.put(R.id.subtitle, 16);
        viewIndexMap.put(R.id.subtitle2, 17);
        viewIndexMap.put(R.id.button, 18);
        viewIndexMap.put(R.id.closeButton, 19);
        viewIndexMap.put(R.id.closeButtonTop, 20);
        viewIndexMap.put(R.id.bottom_card_view, 21);
        viewIndexMap.put(R.id.bottom_card_rv, 22);
        viewIndexMap.put(R.id.nitroOverlay, 23);
    }

    /**
     * Starts at -1 so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public ScratchCardSnippetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View model) {
        // 24 is the slot count: 23 id-mapped views plus the tagged root in slot 0.
        this(bindingComponent, model, mapBindings(bindingComponent, model, 24, null, viewIndexMap));
    }

    private ScratchCardSnippetBindingImpl(DataBindingComponent bindingComponent, View model, Object[] smali) {
        // Each slot must line up with the base constructor's parameter order. For example, slot 16
        // (subtitle) goes to subtitle and slot 3 (subtitle2Top) goes to subtitle2Top; both are
        // ZTextView, so a swap would still compile. Slot 13 (tv_shimmer) is cast to plain View and
        // becomes shimmerView.
        super(bindingComponent, model, androidx.recyclerview.widget.RecyclerView.class.cast(smali[22]),
                androidx.cardview.widget.CardView.class.cast(smali[21]),
                com.zomato.ui.atomiclib.atom.ZButton.class.cast(smali[18]),
                androidx.cardview.widget.CardView.class.cast(smali[4]),
                com.zomato.ui.atomiclib.atom.ZIconFontTextView.class.cast(smali[19]),
                com.zomato.ui.atomiclib.atom.ZIconFontTextView.class.cast(smali[20]),
                androidx.constraintlayout.widget.ConstraintLayout.class.cast(smali[0]),
                com.zomato.ui.atomiclib.animation.ZLottieAnimationView.class.cast(smali[14]),
                com.zomato.android.zcommons.overlay.BaseNitroOverlay.class.cast(smali[23]),
                android.widget.FrameLayout.class.cast(smali[9]),
                com.zomato.ui.atomiclib.atom.ZRoundedImageView.class.cast(smali[10]),
                com.zomato.ui.atomiclib.atom.ZTextView.class.cast(smali[11]),
                com.zomato.ui.atomiclib.atom.ZTextView.class.cast(smali[12]),
                android.widget.FrameLayout.class.cast(smali[7]),
                com.zomato.ui.lib.atom.ZScratchViewV2.class.cast(smali[8]),
                com.zomato.ui.atomiclib.atom.ZTextView.class.cast(smali[16]),
                com.zomato.ui.atomiclib.atom.ZTextView.class.cast(smali[17]),
                com.zomato.ui.atomiclib.atom.ZTextView.class.cast(smali[3]),
                com.zomato.ui.atomiclib.atom.ZTextView.class.cast(smali[2]),
                com.zomato.ui.atomiclib.atom.ZTextView.class.cast(smali[15]),
                com.zomato.ui.atomiclib.atom.ZTextView.class.cast(smali[1]),
                android.view.View.class.cast(smali[13]));
        // Views mapped by id that have no field of their own.
        Barrier.class.cast(smali[5]);
        // The result is discarded; the cast fails only if the view mapped from topBarrier is not a
        // Barrier.
        Barrier.class.cast(smali[6]);
        // Clears the binding tag on the root ConstraintLayout taken from slot 0.
        this.root.setTag(null);
        // DataBindingUtil.getBinding(model) returns this binding through this tag.
        model.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only clears the flags. It does so under the
            // binding's own monitor, the same lock that hasPendingBindings and invalidateAll take.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction (dirtyFlags is -1) and after invalidateAll (1). False only
            // after executeBindings sets it to 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        // Called after the lock is released. It schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    /**
     * Always returns false, and setVariable always returns true. Neither looks at its arguments.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
