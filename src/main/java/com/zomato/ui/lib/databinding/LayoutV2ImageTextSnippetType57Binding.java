/*
 * Wraps one inflated image-text snippet. mapBindings fills an 11-slot array: the root LinearLayout
 * sits in slot 0 and the ten ids in viewIdMap take slots 1 to 10. The constructor casts each slot
 * to its field, except the media stub, which it wraps in a ViewStubProxy. The stub's layout may be
 * inflated later or never, so it is reached only through that proxy. dirtyFlags, guarded by the
 * lock on this, records whether a binding pass is pending. The pass itself only lowers the flag
 * and runs the stub's binding when one exists.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;

/**
 * Binding of R.layout.layout_v2_image_text_snippet_type_57: its views found by id. It has no variables, so binding only
 * clears the pending flag.
 */
public class LayoutV2ImageTextSnippetType57Binding extends ViewDataBinding {
    /**
     * Slot index per view id; index 0 is kept for the root, so the array needs 11 slots for ten
     * ids.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.image, 1);
        viewIdMap.put(R.id.media_stub, 2);
        viewIdMap.put(R.id.outer_right_action_container, 3);
        viewIdMap.put(R.id.title_text, 4);
        viewIdMap.put(R.id.gradient_view, 5);
        viewIdMap.put(R.id.title, 6);
        viewIdMap.put(R.id.subtitle, 7);
        viewIdMap.put(R.id.rating_snippet, 8);
        viewIdMap.put(R.id.action_container, 9);
        viewIdMap.put(R.id.tag_triangle, 10);
    }

    @NonNull
    public final ZRoundedImageView image;
    @NonNull
    public final ViewStubProxy mediaStub;
    @NonNull
    public final FrameLayout outerRightActionContainer;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final View gradientView;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ZTextView subtitle;
    @NonNull
    public final RatingSnippetItem ratingSnippet;
    @NonNull
    public final FrameLayout actionContainer;
    @NonNull
    public final View tagTriangle;
    /**
     * Starts at -1, all bits set, so a pending binding shows before invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public LayoutV2ImageTextSnippetType57Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private LayoutV2ImageTextSnippetType57Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (ZRoundedImageView) bindings[1];
        // The stub is not the inflated media view; getBinding on the proxy stays null until the
        // stub is inflated.
        this.mediaStub = new ViewStubProxy((ViewStub) bindings[2]);
        // Links the stub's future binding to this one, so it can be run as part of this binding's
        // passes.
        this.mediaStub.setContainingBinding(this);
        this.outerRightActionContainer = (FrameLayout) bindings[3];
        this.titleText = (ZTextView) bindings[4];
        this.gradientView = (View) bindings[5];
        this.title = (ZTextView) bindings[6];
        this.subtitle = (ZTextView) bindings[7];
        this.ratingSnippet = (RatingSnippetItem) bindings[8];
        this.actionContainer = (FrameLayout) bindings[9];
        this.tagTriangle = (View) bindings[10];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Raises dirtyFlags and schedules the first pass.
        invalidateAll();
    }

    @NonNull
    public static LayoutV2ImageTextSnippetType57Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_v2_image_text_snippet_type_57, parent, attachToParent);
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
        // Any variableId returns true; nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Before inflation the stub has no binding and there is nothing to run; afterwards its
        // pending bindings run in the same pass as this one.
        if (mediaStub.getBinding() != null) {
            executeBindingsOn(mediaStub.getBinding());
        }
    }
}
