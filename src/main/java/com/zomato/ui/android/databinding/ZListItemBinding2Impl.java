/*
 * The constructor maps 21 view slots, casts slots 1 to 20 into the base class, clears their tags
 * and requests a full bind. setListItemData and any property change on the registered item add to
 * dirtyFlags and request a rebind. executeBindings takes and clears the flags under the lock. If
 * any bit was set and an item is present, it rereads every value from the item and writes it to
 * the views, so nothing is cached between passes.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZTextInputEditText;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.tags.Tag;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.zimageloader.ZImageLoader;

/**
 * Binds layout zlistitem (ZListItem's cell) to its ZListItemData: title, description, secondary
 * description, right text and distance, the image or drawable, the right icon font and the proceed
 * arrow, the new action buttons, the tag, the edit field, the loader and the bottom button, with
 * the item's paddings and enabled alpha. Views sit in the slots their "binding_N" tags name, in the
 * order of ZListItemBinding2's constructor. Dirty bit 1 is a changed item, bit 2 a full rebind.
 */
public final class ZListItemBinding2Impl extends ZListItemBinding2 {
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to the full-rebind value
     * 2.
     */
    public long dirtyFlags = -1L;

    public ZListItemBinding2Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, null));
    }

    private ZListItemBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, (ZButton) b[1], (ZIconFontTextView) b[2], (ZIconFontTextView) b[3],
                (NitroTextView) b[4], (ZTextView) b[5], (ZTextInputEditText) b[6], (ZIconFontTextView) b[7],
                (LinearLayout) b[8], (RoundedImageView) b[9], (IconFont) b[10], (ZProgressView) b[11],
                (NitroTextView) b[12], (NitroTextView) b[13], (LinearLayout) b[14], (Tag) b[15], (ZTag) b[16],
                (ZTag) b[17], (FrameLayout) b[18], (ZTextView) b[19], (NitroTextView) b[20]);
        // This clears the tags on every mapped view, including the root in slot 0, whose tag is
        // then set to the binding itself.
        for (Object view : b) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setListItemData(ZListItemData listItemData) {
        // Registering in slot 0 replaces any previous item's observer, so only the current item's
        // notifications reach onFieldChange.
        updateRegistration(0, listItemData);
        this.listItemData = listItemData;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the item unchanged.
        if (variableId != 88) {
            return false;
        }
        setListItemData((ZListItemData) variable);
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not or-ed, so a pending item bit is dropped. That does no
            // harm because the full pass rereads the item too.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the item, whatever its field id, marks the whole row dirty.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ZListItemData data = listItemData;
        // The flags are already cleared here, so a null item leaves the views as they were until
        // the next set.
        if ((flags & 3L) == 0L || data == null) {
            return;
        }
        View root = getRoot();
        // Only top and bottom come from the item; left and right keep the padding the view already
        // had.
        root.setPadding(root.getPaddingLeft(), data.getTopPadding(), root.getPaddingRight(), data.getBottomPadding());
        ZListItemData.setEnabled(root, data.isEnabled());

        footerText.setText(data.getTitleText());
        footerText.setVisibility(data.getTitleVisibility());
        footerText.setNitroTextViewType(data.getTitleTextViewType());
        footerText.setTextColor(data.getTitleColor());

        bottomText.setText(data.getDescriptionText());
        bottomText.setVisibility(data.getDescriptionVisibility());
        bottomText.setNitroTextViewType(data.getDescriptionTextViewType());
        bottomText.setTextColor(data.getDescriptionColor());
        bottomText.setMaxLines(data.getDescriptionMaxLines());
        // A multiplier of 1 means only the item's extra spacing changes the line height.
        bottomText.setLineSpacing(data.getDescriptionLineSpacing(), 1f);

        captionText.setText(data.getSecondaryDescriptionText());
        captionText.setVisibility(data.getSecondaryDescriptionVisibility());
        captionText.setTextColor(data.getSecondaryDescriptionColor());

        titleText.setText(data.getRightText());
        titleText.setVisibility(data.getRightTextVisibility());
        titleText.setNitroTextViewType(data.getRightTextViewType());
        titleText.setTextColor(data.getRightTextColor());

        subtitleText.setText(data.getDistance());
        // The distance is hidden when it is null and when it is empty.
        subtitleText.setVisibility(TextUtils.isEmpty(data.getDistance()) ? View.GONE : View.VISIBLE);

        imageView.setVisibility(data.getImageViewVisibility());
        // Size, alignment, corner radius and picture are set only while the image shows, so a
        // hidden image keeps what an earlier item left.
        if (data.getImageViewVisibility() == View.VISIBLE) {
            ZListItemData.setImageSize(imageView, data.getImageSize());
            ZListItemData.setImageAlignment(imageView, data.getTopAlign());
            imageView.setCornerRadius(data.getCornerRadius());
            // A non-empty URL wins and goes through the image loader; otherwise the item's
            // drawable is set in place of any earlier picture.
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                ZImageLoader.loadImage(imageView, null, data.getImageUrl(), 0, 0, 0, null);
            } else {
                imageView.setImageDrawable(data.getDrawableResource());
            }
        }

        trailingIcon.setText(data.getIconFontSource());
        trailingIcon.setVisibility(data.getIconFontVisibility());
        // The size is applied in pixels and only above 0. For example, 48 sets 48 px, while 0
        // keeps the size from the layout or a previous item.
        if (data.getIconFontSize() > 0) {
            trailingIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.getIconFontSize());
        }

        iconFont.setText(R.string.icon_font_chevron_right_large);
        iconFont.setVisibility(data.getProceedIconVisibility());
        ZListItemData.ztextview_iconfont_color(iconFont, data.getIconFontColor());
        // The chevron and primaryIcon share the proceed listener, so both lead to the same action.
        iconFont.setOnClickListener(data.getProceedOnClickListener());

        boolean actions = data.isShowNewActionButtons();
        primaryIcon.setVisibility(actions ? View.VISIBLE : View.GONE);
        primaryIcon.setOnClickListener(data.getProceedOnClickListener());
        // Both flags are needed: with new action buttons on but sharing off, only primaryIcon
        // shows.
        secondaryIcon.setVisibility(actions && data.isShowShareBtn() ? View.VISIBLE : View.GONE);
        secondaryIcon.setOnClickListener(data.getShareBtnClickListener());

        // Tag text and colour are written even while the container is hidden.
        tag.setTagText(data.getTagText());
        tag.setTagColor(data.getTagColor());
        tagContainer.setVisibility(data.getTagVisibility());

        inputEditText.setVisibility(data.isEditing() ? View.VISIBLE : View.GONE);
        // These listeners are attached whether or not the field is visible.
        inputEditText.setOnEditorActionListener(data.getEditorActionListener());
        inputEditText.setOnFocusChangeListener(data.getOnFocusChangeListener());

        progressView.setVisibility(data.isShowLoader() ? View.VISIBLE : View.GONE);

        button.setButtonData(data.getBottomButtonData());
        button.setOnClickListener(data.getBottomButtonClickListener());
    }
}
