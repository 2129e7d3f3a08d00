/*
 * Maps a thirteen-slot tags layout, which holds a dummy copy of each view next to the real one,
 * into TagsBaseBinding. The constructor casts every slot, including a dummy LinearLayout that has
 * no field, and clears the root FrameLayout's tag. It then tags the roots with this binding and
 * calls invalidateAll. executeBindings only clears the one dirty flag.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.google.android.flexbox.FlexboxLayout;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class TextTagsBinding extends TagsBaseBinding {

    
    /**
     * Slots 1 to 12 are found by id. Only slot 0, the root FrameLayout, comes from a tag, so it is
     * the only tag cleared.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.dummy_ll, 1);
        viewIdMap.put(R.id.tv_dummy_title, 2);
        viewIdMap.put(R.id.dummy_text_tags_container, 3);
        viewIdMap.put(R.id.tv_dummy_subtitle, 4);
        viewIdMap.put(R.id.dummy_button, 5);
        viewIdMap.put(R.id.iv_dummy_event_image, 6);
        viewIdMap.put(R.id.tv_title, 7);
        viewIdMap.put(R.id.text_tags_container, 8);
        viewIdMap.put(R.id.iftv_left, 9);
        viewIdMap.put(R.id.tv_subtitle, 10);
        viewIdMap.put(R.id.button, 11);
        viewIdMap.put(R.id.iv_event_image, 12);
    }
    
    public long dirtyFlags;

    
    public TextTagsBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View[] views) {
        this(bindingComponent, views, ViewDataBinding.mapBindings(
                bindingComponent, views, 13, null, viewIdMap));
    }

    
    /**
     * The real views go to these fields: primaryButton is button (11), iconText is iftv_left (9),
     * imageRight is iv_event_image (12), flowTags is text_tags_container (8), leftTitle is
     * tv_subtitle (10) and rightTitle is tv_title (7).
     */
    private TextTagsBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View[] views,
        final Object[] bindings) {
        // These fields take the dummy views: titleText is tv_dummy_title (2), subtitleText is
        // tv_dummy_subtitle (4), imageLeft is iv_dummy_event_image (6), secondaryButton is
        // dummy_button (5) and tagsContainer is dummy_text_tags_container (3).
        super(bindingComponent,views[0],
              (ZButton) bindings[11],
              (ZButton) bindings[5],
              (FlexboxLayout) bindings[3],
              (ZIconFontTextView) bindings[9],
              (ZRoundedImageView) bindings[6],
              (ZRoundedImageView) bindings[12],
              (FlexboxLayout) bindings[8],
              (ZTextView) bindings[4],
              (ZTextView) bindings[2],
              (ZTextView) bindings[10],
              (ZTextView) bindings[7]);
        // The dummy layout has no field, but it must still be a LinearLayout.
        final LinearLayout dummyLayout = (LinearLayout) bindings[1];
        // Every bit is set here, and invalidateAll replaces the value with 1.
        this.dirtyFlags = -1L;

        final FrameLayout frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
    synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
    synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Any id is accepted and its value ignored.
        return true;
    }

}
