/*
 * Binds the chat bubble layout: mapBindings collects its views into an eight-slot array, and each
 * slot is cast into the base constructor. Slot 0 is the root FrameLayout, which becomes
 * rootLayout. The only state is pendingFlags, guarded by the instance lock; invalidateAll sets it
 * and executeBindings clears it, as there are no expressions or variables to evaluate.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.chatsdk.chatuikit.snippets.ChatBubbleBackground;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ChatBubbleBinding extends ChatBubbleBaseBinding {
    /**
     * Slots 5, 6 and 7 hold the image1, image2 and image3 ids and become the leading, middle and
     * trailing images.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long pendingFlags = -1;

    static {
        VIEW_ID_MAP.put(R.id.bubbleBackground, 1);
        VIEW_ID_MAP.put(R.id.title, 2);
        VIEW_ID_MAP.put(R.id.subtitle2, 3);
        VIEW_ID_MAP.put(R.id.subtitle, 4);
        VIEW_ID_MAP.put(R.id.image1, 5);
        VIEW_ID_MAP.put(R.id.image2, 6);
        VIEW_ID_MAP.put(R.id.image3, 7);
    }

    public ChatBubbleBinding(DataBindingComponent bindingComponent, View rootView) {
        // 8 covers slots 0 to 7; raise it if a slot above 7 is added to VIEW_ID_MAP.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, VIEW_ID_MAP));
    }

    private ChatBubbleBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Text slots run in reverse of the base parameters: slot 4 (subtitle) is passed first,
        // then 3 (subtitle2), then 2 (title), so each view lands in its own field.
        super(bindingComponent, rootView, (ChatBubbleBackground) bindings[1], (FrameLayout) bindings[0], (ZRoundedImageView) bindings[5],
                (ZRoundedImageView) bindings[6], (ZRoundedImageView) bindings[7], (ZTextView) bindings[4], (ZTextView) bindings[3],
                (ZTextView) bindings[2]);
        // rootLayout is slot 0, so this resets the root's plain tag to null; the binding goes
        // under the separate R.id.dataBinding key on the next line.
        this.rootLayout.setTag((Object) null);
        rootView.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which only resets pendingFlags.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is what makes hasPendingBindings return false afterwards.
            this.pendingFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        // Always false, since nothing is observed.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ignores every variable id and value and returns true.
        return true;
    }
}
