/*
 * Maps a fourteen-slot rating card layout into RatingBaseBinding and ties the media stub to this
 * binding. The constructor wraps slot 5 in a ViewStubProxy and clears the tags of the card, its
 * ConstraintLayout and the action container. It then registers itself as the stub's containing
 * binding and calls invalidateAll. executeBindings clears the dirty flag and, once the stub has
 * been inflated with a binding, runs that binding's pending work. hasPendingBindings looks only at
 * this binding's own flag.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;

public final class RatingSnippetBinding extends RatingBaseBinding {

    
    /**
     * Slots 3 to 13 are looked up by id. Slots 0 to 2 come from view tags, and those are the three
     * tags cleared below.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.outer_right_action_container, 3);
        viewIdMap.put(R.id.image, 4);
        viewIdMap.put(R.id.mediaStub, 5);
        viewIdMap.put(R.id.gradient_view, 6);
        viewIdMap.put(R.id.tv_title, 7);
        viewIdMap.put(R.id.tv_subtitle, 8);
        viewIdMap.put(R.id.rating_snippet, 9);
        viewIdMap.put(R.id.separator1, 10);
        viewIdMap.put(R.id.circular_views_switcher, 11);
        viewIdMap.put(R.id.image_tag_text, 12);
        viewIdMap.put(R.id.tag_triangle_view, 13);
    }
    
    public long dirtyFlags;

    
    public RatingSnippetBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View[] views) {
        this(bindingComponent, views, ViewDataBinding.mapBindings(
                bindingComponent, views, 14, null, viewIdMap));
    }

    
    private RatingSnippetBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View[] views,
        final Object[] bindings) {
        // Field names differ from the ids of their slots. divider takes slot 10 (separator1),
        // and gradientView takes slot 6 (gradient_view). titleText takes slot 7
        // (tv_title), and tagText takes slot 12 (image_tag_text).
        super(bindingComponent,views[0],
              (View) bindings[10],
              (ZRoundedImageView) bindings[4],
              (ZTextView) bindings[7],
              new androidx.databinding.ViewStubProxy((ViewStub) bindings[5]),
              (View) bindings[6],
              (RatingSnippetItem) bindings[9],
              (LinearLayout) bindings[2],
              (View) bindings[13],
              (ZTextView) bindings[8],
              (ZTextView) bindings[12]);
        // The switcher has no field, and the separator is also read here; both must still be of these types.
        final LinearLayout switcherLayout = (LinearLayout) bindings[11];
        final View separator = (View) bindings[10];
        this.dirtyFlags = -1L;

        // The CardView in slot 0 and the ConstraintLayout in slot 1 have no fields; they are cast
        // here only to clear their tags.
        final CardView cardView = (CardView) bindings[0];
        cardView.setTag(null);
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        constraintLayout.setTag(null);
        // When the stub inflates, the proxy uses this binding to create the inflated layout's
        // binding, which getBinding later returns.
        this.mediaStub.setContainingBinding(this);
        this.actionContainer.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
    synchronized(this) {
            this.dirtyFlags = 0L;
        }
        // Let the binding of the inflated media stub run its pending work too.
        final ViewDataBinding stubBinding = this.mediaStub.getBinding();
        // Before the stub inflates, or if its layout has no binding, getBinding is null and only
        // this binding's flag is cleared.
        if (stubBinding != null) {
            executeBindingsOn(stubBinding);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A pending rebind of the stub's binding is not counted here; only this binding's own
            // flag is read.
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
        // requestRebind defers executeBindings, so the stub's binding is also run on the next
        // rebind rather than here.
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
