/*
 * Binds the action card layout by letting ViewDataBinding.mapBindings collect its views into an
 * array of slots, then casting each slot into the base class constructor. The public constructor
 * runs mapBindings first; the private one does the casting, clears the root's plain tag, stores
 * the binding on the root and schedules the first pass. With no variables or observed fields, a
 * binding pass only clears a dirty flag, so pendingFlags is the sole mutable state, and every read
 * or write of it is synchronized on the instance.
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
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ActionCardBinding extends ActionCardBaseBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed here and is read
     * back as the root ConstraintLayout; changing a slot number here means changing the matching
     * index in the private constructor.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Nonzero means a binding pass is pending; it starts at -1, so hasPendingBindings is already
     * true before the constructor's invalidateAll sets it to 1.
     */
    public long pendingFlags = -1;

    static {
        VIEW_ID_MAP.put(R.id.right_icon, 1);
        VIEW_ID_MAP.put(R.id.topRightAction, 2);
        VIEW_ID_MAP.put(R.id.rightBarrier, 3);
        VIEW_ID_MAP.put(R.id.title, 4);
        VIEW_ID_MAP.put(R.id.subtitle, 5);
        VIEW_ID_MAP.put(R.id.subtitleTag, 6);
        VIEW_ID_MAP.put(R.id.subtitle2, 7);
        VIEW_ID_MAP.put(R.id.separator, 8);
        VIEW_ID_MAP.put(R.id.middle_container, 9);
        VIEW_ID_MAP.put(R.id.middle_container_title_1, 10);
        VIEW_ID_MAP.put(R.id.middle_container_subtitle_1, 11);
        VIEW_ID_MAP.put(R.id.middle_container_title_2, 12);
        VIEW_ID_MAP.put(R.id.middle_container_subtitle_2, 13);
        VIEW_ID_MAP.put(R.id.middle_container_title_3, 14);
        VIEW_ID_MAP.put(R.id.middle_container_subtitle_3, 15);
        VIEW_ID_MAP.put(R.id.separator2, 16);
        VIEW_ID_MAP.put(R.id.bottomContainerLL, 17);
        VIEW_ID_MAP.put(R.id.bottom_button_container, 18);
        VIEW_ID_MAP.put(R.id.left_button, 19);
        VIEW_ID_MAP.put(R.id.right_button, 20);
    }

    public ActionCardBinding(DataBindingComponent bindingComponent, View rootView) {
        // 21 is the array size, one more than the highest slot (20) in VIEW_ID_MAP; a new entry
        // with a higher slot needs this number raised too.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 21, null, VIEW_ID_MAP));
    }

    private ActionCardBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The barrier and the first separator are not kept by the binding
        // Subtitles 11, 13 and 15 are passed before titles 10, 12 and 14. This matches the base
        // parameter order rather than index order.
        super(bindingComponent, rootView, (LinearLayout) bindings[18], (LinearLayout) bindings[17], (ZButton) bindings[19], (LinearLayout) bindings[9], (ZTextView) bindings[11],
                (ZTextView) bindings[13], (ZTextView) bindings[15], (ZTextView) bindings[10], (ZTextView) bindings[12], (ZTextView) bindings[14],
                (ZButton) bindings[20], (ZIconFontTextView) bindings[1], (View) bindings[16], (ZTextView) bindings[5], (ZTextView) bindings[7], (ZTag) bindings[6],
                (ZTextView) bindings[4], (ZButton) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Stores this binding under the R.id.dataBinding key, a keyed tag separate from the plain
        // tag cleared just above, so DataBindingUtil can return this instance for the root later.
        rootView.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules a pass; that pass only resets pendingFlags to
        // zero.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No expressions exist to evaluate, so views keep whatever callers set on them directly;
        // clearing the flag is the whole pass.
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Covers both the initial -1 and the 1 set by invalidateAll.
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
        // Nothing is observed, so no change is ever reported and no rebind follows.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables; every id and value is ignored, and true is still
        // returned for each.
        return true;
    }
}
