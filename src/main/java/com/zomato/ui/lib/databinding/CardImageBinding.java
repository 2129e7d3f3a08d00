/*
 * Binds a card layout whose roots arrive as a view array. The public constructor has
 * ViewDataBinding.mapBindings sort the views into three slots, and the private one casts slots 0,
 * 2 and 1 to the card, image and title of CardImageTextBinding. The layout declares no variables,
 * so dirtyFlags only records whether a rebind is pending: invalidateAll sets it to 1, and
 * executeBindings clears it to 0 without touching any view.
 */
package com.zomato.ui.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class CardImageBinding extends CardImageTextBinding {
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        // Only the image is found by id, at slot 2; the card and title fill slots 0 and 1 through
        // their binding tags.
        sparseIntArray.put(R.id.image, 2);
    }

    public CardImageBinding(DataBindingComponent bindingComponent, View[] viewArr) {
        this(bindingComponent, viewArr, ViewDataBinding.mapBindings(bindingComponent, viewArr, 3, null, idIndexMap));
    }

    // Receives the views mapped by index so they can be handed to the base binding.
    private CardImageBinding(DataBindingComponent bindingComponent, View[] viewArr, Object[] bindings) {
        super(bindingComponent, viewArr[0], (CardView) bindings[0], (ZRoundedImageView) bindings[2], (ZTextView) bindings[1]);
        // -1 sets every bit; invalidateAll at the end overwrites it with 1.
        this.dirtyFlags = -1;
        // Clears the binding tags once the views have been mapped.
        this.card.setTag(null);
        this.title.setTag(null);
        // Tags every root view in the array with this binding.
        setRootTag(viewArr);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any variable id is accepted and its value ignored.
        return true;
    }
}
