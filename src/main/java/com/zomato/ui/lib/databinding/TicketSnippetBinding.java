/*
 * Maps a nineteen-slot ticket layout into TicketSnippetBaseBinding and keeps one dirty flag. Slots
 * 0 to 16 come from view tags and slots 17 and 18 from ids. The constructor casts each slot and
 * clears the tag of every tagged view, including a Space with no field. It then tags the root
 * views and calls invalidateAll. executeBindings only clears the flag, so after the first rebind
 * hasPendingBindings stays false until invalidateAll runs again.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;
import com.zomato.ui.lib.atom.ZTicketBackground;

public final class TicketSnippetBinding extends TicketSnippetBaseBinding {

    
    /**
     * Only right_title and right_subtitle are looked up by id; the seventeen other slots rely on
     * tags set in the layout.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.right_title, 17);
        viewIdMap.put(R.id.right_subtitle, 18);
    }
    
    public long dirtyFlags;

    
    public TicketSnippetBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View[] views) {
        this(bindingComponent, views, ViewDataBinding.mapBindings(
                bindingComponent, views, 19, null, viewIdMap));
    }

    
    private TicketSnippetBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View[] views,
        final Object[] bindings) {
        // Slot 17, right_title, becomes rightText and slot 18, right_subtitle, becomes leftText.
        // The ticket background is slot 0 and the footnote is slot 1.
        super(bindingComponent,views[0],
              (Barrier) bindings[4], (Barrier) bindings[15],
              (ZButton) bindings[14],
              (StaticTextView) bindings[13],
              (ZSeparator) bindings[12],
              (Barrier) bindings[7],
              (ZRoundedImageView) bindings[6],
              (StaticTextView) bindings[11],
              (StaticTextView) bindings[10],
              (Barrier) bindings[9],
              (LinearLayout) bindings[8],
              (ZTextView) bindings[18],
              (ZTextView) bindings[17],
              (ZTicketBackground) bindings[0],
              (ZRoundedImageView) bindings[5],
              (StaticTextView) bindings[3],
              (StaticTextView) bindings[2],
              (StaticTextView) bindings[1]);
        // Every bit is set here, and invalidateAll at the end replaces the value with 1.
        this.dirtyFlags = -1L;

        // Each setTag(null) clears the tag that mapBindings read the slot from. The two id-mapped
        // text views are not touched here.
        this.barrierTop.setTag(null);
        this.barrierBottom.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.barrierMiddle.setTag(null);
        // The Space in slot 16 has no field, so it is cast only to clear its tag. Any other view
        // type there throws ClassCastException.
        final Space space = (Space) bindings[16];
        space.setTag(null);
        this.image.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.barrierEnd.setTag(null);
        this.contentLayout.setTag(null);
        this.ticketBackground.setTag(null);
        this.badgeImage.setTag(null);
        this.leftSubtext.setTag(null);
        this.rightSubtext.setTag(null);
        this.footnoteText.setTag(null);
        // setRootTag tags each root in views with this binding, so it can be looked up from any of
        // them.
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
        // requestRebind schedules executeBindings rather than running it, so the flag stays 1
        // until that pass.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

}
