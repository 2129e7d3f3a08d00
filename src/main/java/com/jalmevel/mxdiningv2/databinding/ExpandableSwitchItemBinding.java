/*
 * Binds the expandable switch item: mapBindings walks the inflated tree and fills a 35-slot array
 * using VIEW_ID_MAP, and the private constructor casts 31 of those slots into the superclass
 * fields. Slot 0 is the root ConstraintLayout. Slots 13, 18, 21 and 34 are filled but not passed
 * on. Binding has no expressions, so pendingFlags is the only mutable state, and executeBindings
 * just resets it under the instance lock.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.jalmevel.mxdiningv2.uiKit.customviews.ProgressButtonView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ExpandableSwitchItemBinding extends ExpandableSubtitleItemBinding {
    /**
     * Slot numbers, not id values, decide where each view lands in the bindings array; renumbering
     * an entry means updating the matching index in the private constructor.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Starts at -1, so the binding reports pending work from construction.
     */
    public long pendingFlags = -1;

    static {
        VIEW_ID_MAP.put(R.id.title, 1);
        VIEW_ID_MAP.put(R.id.subtitle, 2);
        VIEW_ID_MAP.put(R.id.subtitle2, 3);
        VIEW_ID_MAP.put(R.id.tag, 4);
        VIEW_ID_MAP.put(R.id.rightImage, 5);
        VIEW_ID_MAP.put(R.id.subtitles_separator, 6);
        VIEW_ID_MAP.put(R.id.verticalSubtitlesLL, 7);
        VIEW_ID_MAP.put(R.id.separator, 8);
        VIEW_ID_MAP.put(R.id.subtitle3, 9);
        VIEW_ID_MAP.put(R.id.subtitle4, 10);
        VIEW_ID_MAP.put(R.id.subtitle5, 11);
        VIEW_ID_MAP.put(R.id.subtitle6, 12);
        VIEW_ID_MAP.put(R.id.barrierSubtitles, 13);
        VIEW_ID_MAP.put(R.id.subtitle7, 14);
        VIEW_ID_MAP.put(R.id.subtitle8, 15);
        VIEW_ID_MAP.put(R.id.subtitle9, 16);
        VIEW_ID_MAP.put(R.id.subtitle10, 17);
        VIEW_ID_MAP.put(R.id.bottomContainerBottomBarrier, 18);
        VIEW_ID_MAP.put(R.id.separator2, 19);
        VIEW_ID_MAP.put(R.id.expanded_layout, 20);
        VIEW_ID_MAP.put(R.id.expanded_ll_1, 21);
        VIEW_ID_MAP.put(R.id.expanded_tv_1, 22);
        VIEW_ID_MAP.put(R.id.icon_chevron, 23);
        VIEW_ID_MAP.put(R.id.ll_separator3, 24);
        VIEW_ID_MAP.put(R.id.expanded_tv_2, 25);
        VIEW_ID_MAP.put(R.id.ll_separator4, 26);
        VIEW_ID_MAP.put(R.id.expanded_tv_3, 27);
        VIEW_ID_MAP.put(R.id.separator3, 28);
        VIEW_ID_MAP.put(R.id.left_button, 29);
        VIEW_ID_MAP.put(R.id.right_progress_view_button, 30);
        VIEW_ID_MAP.put(R.id.subtitle11, 31);
        VIEW_ID_MAP.put(R.id.rightButton, 32);
        VIEW_ID_MAP.put(R.id.switch_view, 33);
        VIEW_ID_MAP.put(R.id.barrier, 34);
    }

    public ExpandableSwitchItemBinding(DataBindingComponent bindingComponent, View rootView) {
        // 35 must exceed the highest slot, 34, or that slot has no place in the array.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 35, null, VIEW_ID_MAP));
    }

    /**
     * Trace: expanded_tv_1, expanded_tv_2 and expanded_tv_3 sit in slots 22, 25 and 27 and fill
     * expandedTextOne, Two and Three in that order; switch_view in slot 33 becomes switchView, and
     * subtitle11 in slot 31 follows subtitle10 from slot 17.
     */
    private ExpandableSwitchItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Barriers and the expanded row are not kept by the binding
        // Arguments follow the superclass parameter order, not index order.
        // For example, bindings[17] (subtitle10) comes right after bindings[2] (subtitle).
        super(bindingComponent, rootView, (LinearLayout) bindings[20], (ZTextView) bindings[22], (ZTextView) bindings[25], (ZTextView) bindings[27], (ZIconFontTextView) bindings[23],
                (ZButton) bindings[29], (View) bindings[24], (View) bindings[26], (ZButton) bindings[32], (ZRoundedImageView) bindings[5],
                (ProgressButtonView) bindings[30], (ConstraintLayout) bindings[0], (View) bindings[8], (View) bindings[19], (View) bindings[28],
                (ZTextView) bindings[2], (ZTextView) bindings[17], (ZTextView) bindings[31], (ZTextView) bindings[3], (ZTextView) bindings[9],
                (ZTextView) bindings[10], (ZTextView) bindings[11], (ZTextView) bindings[12], (ZTextView) bindings[14], (ZTextView) bindings[15],
                (ZTextView) bindings[16], (View) bindings[6], (MaterialSwitch) bindings[33], (ZTag) bindings[4], (ZTextView) bindings[1],
                (LinearLayout) bindings[7]);
        // rootContainer is slot 0, so this clears the root's plain tag; the binding is then stored
        // under the separate R.id.dataBinding key.
        this.rootContainer.setTag((Object) null);
        rootView.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which only resets pendingFlags.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass only clears the dirty flag.
            this.pendingFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True both for the initial -1 and for the 1 set by invalidateAll.
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int _localFieldId, Object _variable, int _mutatedFieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and its value discarded.
        return true;
    }
}
