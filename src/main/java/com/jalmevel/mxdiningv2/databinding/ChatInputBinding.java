/*
 * Binds the views of a layout with a ConstraintLayout root into ChatInputBase. The constructor
 * maps the view tree into nine slots, casts each slot to its widget type and passes six of them
 * up. bindRatingHeader builds the header binding from the included layout's children and throws on
 * the first missing one. No variables exist, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test a dirty value.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import androidx.viewbinding.ViewBindings;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;

public final class ChatInputBinding extends ChatInputBase {

    /**
     * Eight ids fill slots 1 to 8 and slot 0 is kept for the root, hence the nine-slot array in
     * the public constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_snippet, 1);
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.ncv, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.editTextBackground, 5);
        sViewsWithIds.put(R.id.textInputLayout, 6);
        sViewsWithIds.put(R.id.sendIconFrame, 7);
        sViewsWithIds.put(R.id.sendIcon, 8);
    }

    public ChatInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ChatInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: rootLayout takes slot 5 (id editTextBackground),
        // not the root, and editText takes slot 6 (id textInputLayout).
        super(bindingComponent, root
            , (FrameLayout) bindings[5]
            , bindRatingHeader(bindings[1])
            , (NoContentView) bindings[3]
            , (ZTouchInterceptRecyclerView) bindings[2]
            , (FrameLayout) bindings[7]
            , (AppCompatEditText) bindings[6]
            );
        // Views without a field are still type-checked
        ZIconFontTextView sendIcon = (ZIconFontTextView) bindings[8];
        ZSeparator separator = (ZSeparator) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after all fields and tags are set; it replaces the all-ones starting value with 1
        // and schedules a rebind.
        invalidateAll();
    }

    // Binds the included header layout, failing on the first required child that is missing
    private static RatingHeaderBinding bindRatingHeader(Object header) {
        // An unmapped header slot gives a null header binding rather than an error.
        if (header == null) {
            return null;
        }
        View headerView = (View) header;
        // missingId is moved on before each lookup, so when the chain stops it names the child
        // that was absent; with icon and rating found but no rightBarrier, the message names
        // rightBarrier.
        int missingId = R.id.icon;
        ZIconFontTextView icon = (ZIconFontTextView) ViewBindings.findChildViewById(headerView, R.id.icon);
        if (icon != null) {
            missingId = R.id.rating;
            RatingSnippetItem rating = (RatingSnippetItem) ViewBindings.findChildViewById(headerView, R.id.rating);
            if (rating != null) {
                missingId = R.id.rightBarrier;
                // The barrier is only checked for presence and is not kept.
                if ((Barrier) ViewBindings.findChildViewById(headerView, R.id.rightBarrier) != null) {
                    missingId = R.id.rightIcon;
                    ZIconFontTextView rightIcon = (ZIconFontTextView) ViewBindings.findChildViewById(headerView, R.id.rightIcon);
                    if (rightIcon != null) {
                        missingId = R.id.subtitle;
                        ZTextView subtitle = (ZTextView) ViewBindings.findChildViewById(headerView, R.id.subtitle);
                        if (subtitle != null) {
                            missingId = R.id.title;
                            ZTextView title = (ZTextView) ViewBindings.findChildViewById(headerView, R.id.title);
                            if (title != null) {
                                // Throws ClassCastException if the header root is not a
                                // ConstraintLayout.
                                ConstraintLayout headerRoot = (ConstraintLayout) headerView;
                                return new RatingHeaderBinding(icon, rating, rightIcon, subtitle, title);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry name of the id.
        String message = "Missing required view with ID: ".concat(headerView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
            return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
