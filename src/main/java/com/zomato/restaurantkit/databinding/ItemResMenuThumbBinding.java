package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.generated.callback.ClickCallback;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;
import com.zomato.zimageloader.ZImageLoader;

import java.util.List;

/**
 * Binds a MenuThumbViewModel to a menu's thumbnail strip (item_res_menu_thumb): the menu's title
 * (its first page's), five page slots (a slot shows the page at its index, if the menu has one; a
 * tap opens the menu at that page) and, under a separator, a "see all" button when the menu has
 * more pages than slots (a tap opens the menu at its first page). Bit 1 marks a view model change
 * and bit 2 a full rebind.
 */
public final class ItemResMenuThumbBinding extends ButtonSeparatorTextBinding implements ClickCallback.ClickListener {
    public static final int THUMB_COUNT = 5;
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final ZRoundedImageView[] thumbViews = new ZRoundedImageView[THUMB_COUNT];

    public ItemResMenuThumbBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, null));
    }

    private ItemResMenuThumbBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 0 is the root, 1 the title, 2 to 6 the page slots, 7 the separator and 8 the button.
        super(bindingComponent, view, (ZTextButton) bindings[8], (NitroZSeparator) bindings[7], (ZTextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        for (int i = 0; i < THUMB_COUNT; i++) {
            this.thumbViews[i] = (ZRoundedImageView) bindings[i + 2];
            this.thumbViews[i].setTag(null);
            // A slot's click id is its page index.
            this.thumbViews[i].setOnClickListener(new ClickCallback(this, i));
        }
        this.separator.setTag(null);
        this.button.setTag(null);
        this.button.setOnClickListener(new ClickCallback(this, THUMB_COUNT));
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static ItemResMenuThumbBinding bind(View view) {
        return new ItemResMenuThumbBinding(null, view);
    }

    @Override
    public final void onClick(View view, int sourceId) {
        MenuThumbViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onItemClick(sourceId == THUMB_COUNT ? 0 : sourceId);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MenuThumbViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 3) == 0) {
            return;
        }
        List<String> titles = viewModel != null && viewModel.thumbData != null ? viewModel.thumbData.getTitles() : null;
        String title = ListUtils.isNullOrEmpty(titles) ? null : titles.get(0);
        TextViewBindingAdapter.setText(this.textView, title);
        this.textView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        for (int i = 0; i < THUMB_COUNT; i++) {
            boolean shown = viewModel != null && viewModel.isSelectedAt(i);
            this.thumbViews[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                ZImageLoader.loadImageSimple(this.thumbViews[i], viewModel.getTextAt(i), null);
            }
        }
        boolean selectable = viewModel != null && viewModel.isSelectable();
        this.separator.setVisibility(selectable ? View.VISIBLE : View.GONE);
        this.button.setVisibility(selectable ? View.VISIBLE : View.GONE);
        this.button.setButtonText(viewModel != null ? viewModel.getBottomText() : null);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model's notifyChange (property 0) redraws the strip.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void setViewModel(MenuThumbViewModel menuThumbViewModel) {
        updateRegistration(0, menuThumbViewModel);
        this.viewModel = menuThumbViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        requestRebind();
    }
}
