/*
 * Wraps one inflated header snippet. mapBindings fills a 5-slot array, with the root LinearLayout
 * in slot 0 and the four ids of viewIdMap in slots 1 to 4. The constructor casts each slot to its
 * field. dirtyFlags, read and written under the lock on this, is the only state. invalidateAll
 * raises it and requests a rebind, hasPendingBindings reports it, and executeBindings lowers it.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding of R.layout.snippet_header_type_3: its views found by id. It has no variables, so binding only
 * clears the pending flag.
 */
public class SnippetHeaderType3Binding extends ViewDataBinding {
    /**
     * Slot index per view id, starting at 1 because slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.background_image, 1);
        viewIdMap.put(R.id.lottie_view, 2);
        viewIdMap.put(R.id.title, 3);
        viewIdMap.put(R.id.subtitle, 4);
    }

    @NonNull
    public final ZRoundedImageView backgroundImage;
    @NonNull
    public final ZLottieAnimationView lottieView;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ZTextView subtitle;
    /**
     * Begins at -1, all bits set, so the binding counts as pending until the first pass.
     */
    private long dirtyFlags = -1L;

    public SnippetHeaderType3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private SnippetHeaderType3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backgroundImage = (ZRoundedImageView) bindings[1];
        this.lottieView = (ZLottieAnimationView) bindings[2];
        this.title = (ZTextView) bindings[3];
        this.subtitle = (ZTextView) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @NonNull
    public static SnippetHeaderType3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.snippet_header_type_3, parent, attachToParent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true whatever the variableId; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
