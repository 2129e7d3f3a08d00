/*
 * Wraps one inflated info rail item. mapBindings walks the view tree once and fills a 6-slot
 * array, with slot 0 for the root and the others at the indices viewIdMap gives each id. The
 * constructor casts each slot to its field. dirtyFlags is the one piece of state: invalidateAll
 * raises it and asks for a rebind, hasPendingBindings reads it, and executeBindings lowers it,
 * always under the lock on this.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding of R.layout.layout_info_rail_type_13_item: its views found by id. It has no variables, so binding only
 * clears the pending flag.
 */
public class LayoutInfoRailType13ItemBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; numbering starts at 1 because slot 0
     * holds the root.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.frame, 1);
        viewIdMap.put(R.id.image, 2);
        viewIdMap.put(R.id.secondary_image, 3);
        viewIdMap.put(R.id.title_view, 4);
        viewIdMap.put(R.id.subtitle_view, 5);
    }

    @NonNull
    public final View frame;
    @NonNull
    public final ZRoundedImageView image;
    @NonNull
    public final ZRoundedImageView secondaryImage;
    @NonNull
    public final ZTextView titleView;
    @NonNull
    public final ZTextView subtitleView;
    /**
     * Starts at -1, all bits set, so a pending binding already shows before the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public LayoutInfoRailType13ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private LayoutInfoRailType13ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frame = (View) bindings[1];
        this.image = (ZRoundedImageView) bindings[2];
        this.secondaryImage = (ZRoundedImageView) bindings[3];
        this.titleView = (ZTextView) bindings[4];
        this.subtitleView = (ZTextView) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding pending and schedules the first binding pass.
        invalidateAll();
    }

    @NonNull
    public static LayoutInfoRailType13ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_info_rail_type_13_item, parent, attachToParent);
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is read and written only inside this lock, so a rebind request and a binding
        // pass see a consistent value.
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
        // Returns true for any variableId, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
