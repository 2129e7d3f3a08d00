/*
 * Holds the display state of one list row as an observable, serializable model: title, description
 * and secondary description, image or icon-font, right text, tag, separators, padding and click,
 * editor and focus listeners. Derived getters turn raw fields into View visibility constants and
 * fallback colours, so a bound view reads values such as getDescriptionVisibility instead of
 * testing strings itself. Several setters call notifyPropertyChanged with a numeric property id so
 * bound views refresh at once; the rest only store the value, and views see it only on a later
 * rebind. The static methods each take a view and a value and apply layout params, alpha, image
 * size or text colour directly to that view.
 */
package com.zomato.ui.android.nitro.tablecell;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.button.ButtonData;

import java.io.Serializable;

/**
 * Instance state is plain fields. Resource-based defaults below are read through ResourceUtils
 * each time an instance is constructed, so construction depends on those resources resolving.
 */
public class ZListItemData extends BaseObservable implements Serializable {
    private ButtonData bottomButtonData;
    private CharSequence descriptionText;
    private CharSequence titleText;
    private boolean showNewActionButtons = false;
    private boolean showRightArrow;
    private boolean showShareBtn = false;
    private boolean showBottomSeparator;
    private boolean showTopSeparator;
    private String imageUrl;
    private String distance;
    private String rightText;
    private String secondaryDescriptionText;
    private Integer imageID = 0;
    /**
     * -1 marks the colour as unset, and getDescriptionColor then returns defaultDescriptionColor.
     * An explicit colour whose int value is -1 (opaque white, 0xFFFFFFFF) is treated the same way.
     */
    private int descriptionColor = -1;
    /**
     * Same -1 convention as descriptionColor: getTitleColor falls back to defaultColor while this
     * is -1.
     */
    private int titleColor = -1;
    private boolean titleCenterHorizontal;
    private boolean showLoader = false;
    private boolean enabled = true;
    private boolean editing = false;
    private View.OnClickListener proceedOnClickListener = null;
    private View.OnClickListener shareBtnClickListener = null;
    private View.OnClickListener bottomButtonClickListener = null;
    public int titleTextViewType = 4;
    private int descriptionTextViewType = 23;
    private TextView.OnEditorActionListener editorActionListener = null;
    private View.OnFocusChangeListener onFocusChangeListener = null;
    private ZListItem.ImageSize imageSize = ZListItem.ImageSize.SMALL;
    private int textViewType = 4;
    private boolean topAlign = false;
    private float cornerRadius = ResourceUtils.getDimensionPixelOffset2(R.dimen.corner_radius_tiny);
    private int editTextStyle = R.style.BodySubtextText;
    private int descriptionMaxLines = 500;
    /**
     * Both start at 0. getSecondaryDescriptionColor treats 0 as unset and substitutes a resource
     * colour, but getTagColor returns tagColor as stored, so an unset tag colour reads as 0.
     */
    private int secondaryDescriptionColor, tagColor;
    private float descriptionLineSpacing = 0.0F;
    private int drawableResourceId = 0;
    private int drawableSize = ResourceUtils.getDimensionPixelSize3(R.dimen.iconfont_size_larger);
    private int defaultColor = NitroTextView.getColorFromColorType(0);
    private int defaultDescriptionColor = ResourceUtils.getColor2(R.color.z_color_blue);
    private int rightTextColor = ResourceUtils.getColor2(R.color.z_color_grey);
    /**
     * Only bottomPadding has an initializer here. iconFontColor starts at 0, which
     * getIconFontColor reads as unset and replaces with the theme accent colour.
     */
    private int iconFontColor, bottomPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
    private int topPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
    private int rightTextViewType = 34;
    /**
     * Stays -1 until setIconFontSize receives a size type it maps to a dimension.
     */
    private float iconFontSize = -1f;
    private String tagText, iconFontSource;
    private IconData icon;

    /**
     * Only dims the view to half opacity when disabled. It does not change clickability or focus,
     * and it is independent of the instance flag stored by the setEnabled(boolean) method.
     */
    public static void setEnabled(View view, boolean enabled) {
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Casts to FrameLayout.LayoutParams, so the view must sit directly in a FrameLayout or this
     * throws ClassCastException. Reassigning the params makes the new gravity take effect.
     */
    public static void setImageAlignment(View iv, boolean topAlign) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv.getLayoutParams();
        if (topAlign) {
            layoutParams.gravity = Gravity.TOP;
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }
        iv.setLayoutParams(layoutParams);
    }

    /**
     * Writes width and height into the view's existing layout params for each size. PAYMENT and
     * TREAT_SIZE use different width and height dimensions; the other cases are square. PAYMENT
     * alone uses FIT_XY, and every other case crops from the centre. A null size throws in the
     * switch, and a value with no case leaves the view unchanged.
     */
    public static void setImageSize(RoundedImageView riv, ZListItem.ImageSize imageSize) {
        switch (imageSize) {

            case SMALL:
                riv.getLayoutParams().width = (int) riv.getContext().getResources().getDimension(R.dimen.nitro_vertical_padding_20);
                riv.getLayoutParams().height = (int) riv.getContext().getResources().getDimension(R.dimen.nitro_vertical_padding_20);
                riv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            case MEDIUM:
                riv.getLayoutParams().width = (int) riv.getContext().getResources().getDimension(R.dimen.new_zbutton_height_confirm);
                riv.getLayoutParams().height = (int) riv.getContext().getResources().getDimension(R.dimen.new_zbutton_height_confirm);
                riv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            case LARGE:
                riv.getLayoutParams().width = (int) riv.getContext().getResources().getDimension(R.dimen.cart_add_item_button_width);
                riv.getLayoutParams().height = (int) riv.getContext().getResources().getDimension(R.dimen.cart_add_item_button_width);
                riv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            case PAYMENT:
                riv.getLayoutParams().width = (int) riv.getContext().getResources().getDimension(R.dimen.payment_zlistitem_image_width);
                riv.getLayoutParams().height = (int) riv.getContext().getResources().getDimension(R.dimen.payment_zlistitem_image_height);
                riv.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case TREAT_SIZE:
                riv.getLayoutParams().width = (int) riv.getContext().getResources().getDimension(R.dimen.iconfont_size_large);
                riv.getLayoutParams().height = (int) riv.getContext().getResources().getDimension(R.dimen.nitro_vertical_padding_24);
                riv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            case REGULAR:
                riv.getLayoutParams().width = (int) riv.getContext().getResources().getDimension(R.dimen.aerobar_imageview_dimentation);
                riv.getLayoutParams().height = (int) riv.getContext().getResources().getDimension(R.dimen.aerobar_imageview_dimentation);
                riv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
        }
    }

    /**
     * The view's parent must be a RelativeLayout for this cast. The rule is added or removed on
     * every call, so passing false also clears a rule set earlier.
     */
    public static void setLayoutCenterHorizontal(View view, boolean centerHorizontal) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (centerHorizontal) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * The int is passed to setTextColorType, so it is a NitroTextView colour type, not a resolved
     * colour.
     */
    public static void ztextview_color(NitroTextView textView, int color) {
        textView.setTextColorType(color);
    }

    /**
     * Unlike ztextview_color, this takes a resolved colour int and sets it on the icon font as is.
     */
    public static void ztextview_iconfont_color(IconFont iconFont, int color) {
        iconFont.setTextColor(color);
    }

    public View.OnClickListener getBottomButtonClickListener() {
        return bottomButtonClickListener;
    }

    public ButtonData getBottomButtonData() {
        return bottomButtonData;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getDefaultDescriptionColor() {
        return defaultDescriptionColor;
    }

    /**
     * Example: with descriptionColor still -1 and no setDefaultDescriptionColor call, this returns
     * the blue resource colour read at construction.
     */
    public int getDescriptionColor() {
        return descriptionColor != -1 ? descriptionColor : getDefaultDescriptionColor();
    }

    public float getDescriptionLineSpacing() {
        return descriptionLineSpacing;
    }

    public int getDescriptionMaxLines() {
        return descriptionMaxLines;
    }

    public CharSequence getDescriptionText() {
        return descriptionText;
    }

    public int getDescriptionTextViewType() {
        return descriptionTextViewType;
    }

    /**
     * The description is hidden while editing even when it has text, and it is also hidden for
     * null or empty text.
     */
    public int getDescriptionVisibility() {
        return (!TextUtils.isEmpty(descriptionText) && !isEditing()) ? View.VISIBLE : View.GONE;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * A drawableResourceId of 0 means none was set and yields the images_background placeholder,
     * so the returned Drawable is never chosen by a zero id.
     */
    public Drawable getDrawableResource() {
        return drawableResourceId != 0 ? ResourceUtils.getDrawable(drawableResourceId) : ResourceUtils.getDrawable(R.drawable.images_background);
    }

    public int getDrawableSize() {
        return drawableSize;
    }

    public int getEditTextStyle() {
        return editTextStyle;
    }

    public TextView.OnEditorActionListener getEditorActionListener() {
        return editorActionListener;
    }

    public IconData getIcon() {
        return icon;
    }

    /**
     * A stored 0 means unset, so a fully transparent colour (int 0) cannot be chosen and resolves
     * to the theme's colorAccent instead.
     */
    public int getIconFontColor() {
        if (iconFontColor == 0) {
            return ResourceUtils.getThemeColor(android.R.attr.colorAccent);
        } else {
            return iconFontColor;
        }
    }

    public float getIconFontSize() {
        return iconFontSize;
    }

    public String getIconFontSource() {
        return iconFontSource;
    }

    public int getIconFontVisibility() {
        return !TextUtils.isEmpty(iconFontSource) ? View.VISIBLE : View.GONE;
    }

    public Integer getImageID() {
        return imageID;
    }

    public ZListItem.ImageSize getImageSize() {
        return imageSize;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Visible when an image URL is set, or when a drawable id is set and no icon font source
     * competes with it. Example: icon font source set, drawable id set, no URL gives GONE; adding
     * a URL makes it VISIBLE.
     */
    public int getImageViewVisibility() {
        return ((TextUtils.isEmpty(iconFontSource) && drawableResourceId != 0) || !TextUtils.isEmpty(imageUrl)) ? View.VISIBLE : View.GONE;
    }

    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return onFocusChangeListener;
    }

    /**
     * Non-empty tag text hides the arrow even when showRightArrow is true.
     */
    public int getProceedIconVisibility() {
        return (showRightArrow && TextUtils.isEmpty(tagText)) ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener getProceedOnClickListener() {
        return proceedOnClickListener;
    }

    public String getRightText() {
        return rightText;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public int getRightTextViewType() {
        return rightTextViewType;
    }

    public int getRightTextVisibility() {
        return TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE;
    }

    public int getSecondaryDescriptionColor() {
        return secondaryDescriptionColor != 0 ? secondaryDescriptionColor : ResourceUtils.getColor2(R.color.z_text_color);
    }

    public String getSecondaryDescriptionText() {
        return secondaryDescriptionText;
    }

    public int getSecondaryDescriptionVisibility() {
        return TextUtils.isEmpty(secondaryDescriptionText) ? View.GONE : View.VISIBLE;
    }

    public View.OnClickListener getShareBtnClickListener() {
        return shareBtnClickListener;
    }

    public int getTagColor() {
        return tagColor;
    }

    public String getTagText() {
        return tagText;
    }

    public int getTagVisibility() {
        return TextUtils.isEmpty(tagText) ? View.GONE : View.VISIBLE;
    }

    public int getTextViewType() {
        return textViewType;
    }

    /**
     * While titleColor is -1 this returns defaultColor, which starts as the colour NitroTextView
     * maps from colour type 0.
     */
    public int getTitleColor() {
        return titleColor == -1 ? getDefaultColor() : titleColor;
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public int getTitleTextViewType() {
        return titleTextViewType;
    }

    public int getTitleVisibility() {
        return android.text.TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE;
    }

    /**
     * Computed from text visibility, unlike isTopAlign, which returns the flag stored by
     * setImageTopAlign. Example: while editing with only a description set, the description is
     * GONE, so this is false unless secondary text exists.
     */
    public boolean getTopAlign() {
        return this.getDescriptionVisibility() != View.GONE || this.getSecondaryDescriptionVisibility() != View.GONE;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public boolean isEditing() {
        return editing;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowBottomSeparator() {
        return showBottomSeparator;
    }

    public boolean isShowLoader() {
        return showLoader;
    }

    public boolean isShowNewActionButtons() {
        return showNewActionButtons;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public boolean isShowShareBtn() {
        return showShareBtn;
    }

    public boolean isShowTopSeparator() {
        return showTopSeparator;
    }

    public boolean isTitleCenterHorizontal() {
        return titleCenterHorizontal;
    }

    public boolean isTopAlign() {
        return topAlign;
    }

    public void setBottomButtonClickListener(View.OnClickListener bottomButtonClickListener) {
        this.bottomButtonClickListener = bottomButtonClickListener;
    }

    public void setBottomButtonData(ButtonData bottomButtonData) {
        this.bottomButtonData = bottomButtonData;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        // Notifies a bound property so views refresh without a rebind. Setters that do not notify
        // depend on a later rebind to show their change.
        notifyPropertyChanged(36);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setDefaultDescriptionColor(int defaultDescriptionColor) {
        this.defaultDescriptionColor = defaultDescriptionColor;
    }

    public void setDescriptionColor(int descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public void setDescriptionLineSpacing(float descriptionLineSpacing) {
        this.descriptionLineSpacing = descriptionLineSpacing;
        notifyPropertyChanged(97);
    }

    public void setDescriptionMaxLines(int descriptionMaxLines) {
        this.descriptionMaxLines = descriptionMaxLines;
    }

    public void setDescriptionText(CharSequence descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setDescriptionTextViewType(int styleType) {
        this.descriptionTextViewType = styleType;
        notifyPropertyChanged(100);
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDrawableResourceId(int drawableResourceId) {
        this.drawableResourceId = drawableResourceId;
    }

    public void setDrawableSize(int drawableSize) {
        this.drawableSize = drawableSize;
        notifyPropertyChanged(108);
    }

    public void setEditTextStyle(int editTextStyle) {
        this.editTextStyle = editTextStyle;
    }

    public void setEditing(boolean editing) {
        // Editing changes the result of getDescriptionVisibility and
        // shouldTitleBeVerticallyCentered, and this setter notifies two property ids rather than
        // one.
        this.editing = editing;
        notifyPropertyChanged(110);
        notifyPropertyChanged(101);
    }

    public void setEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    public void setIcon(IconData icon) {
        this.icon = icon;
    }

    public void setIconFontColor(int iconFontColor) {
        this.iconFontColor = iconFontColor;
    }

    /**
     * Size types 0 and 1 both map to the big icon dimension, and 2 maps to the drawer dimension.
     * Any other value leaves iconFontSize unchanged, which is -1 if it was never set. No property
     * change is notified.
     */
    public void setIconFontSize(int sizeType) {
        switch (sizeType) {

            case 0:
                iconFontSize = ResourceUtils.getDimension3(R.dimen.iconfont_size_big);
                break;
            case 1:
                iconFontSize = ResourceUtils.getDimension3(R.dimen.iconfont_size_big);
                break;
            case 2:
                iconFontSize = ResourceUtils.getDimension3(R.dimen.iconfont_size_drawer);
                break;
        }
    }

    public void setIconFontSource(String iconFontSource) {
        this.iconFontSource = iconFontSource;
    }

    public void setImageID(Integer imageID) {
        this.imageID = imageID;
    }

    /**
     * This sets the field read by isTopAlign; getTopAlign ignores it.
     */
    public void setImageTopAlign(boolean topAlign) {
        this.topAlign = topAlign;
        notifyPropertyChanged(444);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public void setProceedOnClickListener(View.OnClickListener proceedOnClickListener) {
        this.proceedOnClickListener = proceedOnClickListener;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        notifyPropertyChanged(326);
    }

    public void setRightTextViewType(int rightTextViewType) {
        this.rightTextViewType = rightTextViewType;
        notifyPropertyChanged(327);
    }

    public void setSecondaryDescriptionColor(int secondaryDescriptionColor) {
        this.secondaryDescriptionColor = secondaryDescriptionColor;
    }

    public void setSecondaryDescriptionText(String secondaryDescriptionText) {
        this.secondaryDescriptionText = secondaryDescriptionText;
    }

    public void setShareBtnClickListener(View.OnClickListener shareBtnClickListener) {
        this.shareBtnClickListener = shareBtnClickListener;
    }

    public void setShowBottomSeparator(boolean showBottomSeparator) {
        this.showBottomSeparator = showBottomSeparator;
    }

    public void setShowNewActionButtons(boolean showNewActionButtons) {
        this.showNewActionButtons = showNewActionButtons;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }

    public void setShowShareBtn(boolean showShareBtn) {
        this.showShareBtn = showShareBtn;
    }

    public void setShowTopSeparator(boolean showTopSeparator) {
        this.showTopSeparator = showTopSeparator;
    }

    public void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setTextViewType(int textViewType) {
        this.textViewType = textViewType;
        notifyPropertyChanged(432);
    }

    public void setTitleCenterHorizontal(boolean titleCenterHorizontal) {
        this.titleCenterHorizontal = titleCenterHorizontal;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Converts the colour type to a colour once and stores it in titleColor, so getTitleColor
     * returns it directly and setTitleColor will overwrite it.
     */
    public void setTitleColorType(int colorType) {
        this.titleColor = NitroTextView.getColorFromColorType(colorType);
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextViewType(int titleTextViewType) {
        this.titleTextViewType = titleTextViewType;
        notifyPropertyChanged(440);
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
        notifyPropertyChanged(446);
    }

    /**
     * True only when the description and secondary description are both hidden and the row is not
     * editing. Example: a row with just a title gives true; a row with a non-empty secondary
     * description gives false.
     */
    public boolean shouldTitleBeVerticallyCentered() {
        return getDescriptionVisibility() == View.GONE && !isEditing() && getSecondaryDescriptionVisibility() == View.GONE;
    }

    /**
     * Stores the flag read by isShowLoader without notifying, so a bound loader updates only on
     * rebind.
     */
    public void showLoader(boolean showLoader) {
        this.showLoader = showLoader;
    }

    /**
     * Stores the flag returned by isEnabled without touching any view; the static setEnabled(View,
     * boolean) applies the alpha.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only stores the size; the static setImageSize(RoundedImageView, ImageSize) applies it to a
     * view.
     */
    public void setImageSize(ZListItem.ImageSize imageSize) {
        this.imageSize = imageSize;
    }
}
