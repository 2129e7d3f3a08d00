/*
 * A deprecated, clickable table-cell view whose title, descriptions, image, separators and icons
 * are driven by a ZListItemData bound through ZListItemBinding2. Both constructors inflate and
 * bind the layout first, and the XML constructor then applies each attribute through the public
 * setters. Most setters write into the data object and call refreshView, which rebinds it and
 * flushes pending bindings so the change shows at once. Some setters act on child views directly
 * and keep nothing in the data. When the data reports disabled, touch events are consumed before
 * they reach this view or its children.
 */
package com.zomato.ui.android.nitro.tablecell;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.UiStyleables;
import com.zomato.ui.android.databinding.ZListItemBinding2;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.utils.AtomicViewUtils;

/**
 * Table cell view that supports standard table cell view with image, title , description texts and right arrow on right
 */
@Deprecated
public final class ZListItem extends FrameLayout {

    /**
     * Replaced by setzListItemData. Every data-backed setter writes to whichever instance is held
     * here at the time.
     */
    public ZListItemData data = new ZListItemData();
    public ZListItemBinding2 binding;

    public enum ImageSize {
        SMALL, MEDIUM, LARGE, TREAT_SIZE, PAYMENT, REGULAR;
    }

    public ZListItem(Context context) {
        super(context);
        // Replaces the instance made by the field initializer, before initViews binds it.
        data = new ZListItemData();
        initViews(context);
    }

    public ZListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        data = new ZListItemData();
        initViews(context);
        // Attributes are applied only after initViews, because each setter calls refreshView,
        // which needs the binding.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, UiStyleables.zListItemAttrs, 0, 0);
        try {
            setTitleText(typedArray.getString(5));
            setDescriptionText(typedArray.getString(3));
            setSecondaryDescriptionText(typedArray.getString(4));
            setImageUrl(typedArray.getString(2));
            setShowTopSeparator(typedArray.getBoolean(10, false));
            setShowBottomSeparator(typedArray.getBoolean(7, false));
            setShowRightArrow(typedArray.getBoolean(9, false));
            setTagText(typedArray.getString(12));
            setTitleCenterHorizontal(typedArray.getBoolean(13, false));
            // Absent color attributes pass 0 to the color setters.
            setDescriptionColor(typedArray.getInt(0, 0));
            setSecondaryDescriptionColor(typedArray.getInt(6, 0));
            // Runs after initViews. When the attribute is absent, bg is null and the ripple set
            // there is kept.
            setBackground(typedArray);

        } finally {
            typedArray.recycle();
        }
    }

    private void setBackground(TypedArray typedArray) {
        Drawable bg = typedArray.getDrawable(15);
        if (bg != null) {
            setBackgroundDrawable(bg);
        }
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this view and binds the data instance present at this
        // moment.
        binding = (ZListItemBinding2) DataBindingUtil.inflate(inflater, R.layout.zlistitem, this, true);
        binding.setListItemData(data);
        setClickable(true);
        // The ripple background is applied on every construction; the XML constructor may replace
        // it afterwards.
        setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.universal_ripple_effect));

        //In RTL, we want to reverse the image
        if (ViewUtils.isRtl(context)) {
            binding.imageView.setRotation(180);
        }
    }

    public final void refreshView() {
        // Rebinds the same object and flushes, so a change shows now instead of on the next frame.
        binding.setListItemData(data);
        binding.executePendingBindings();
    }

    public void setTitleText(CharSequence title) {
        data.setTitleText(title);
        refreshView();
    }

    public CharSequence getTitleText() {
        return data.getTitleText();
    }

    public void setTagText(String tagText) {
        data.setTagText(tagText);
        refreshView();
    }

    public void setDescriptionText(CharSequence description) {
        data.setDescriptionText(description);
        refreshView();
    }

    public CharSequence getDescriptionText() {
        return data.getDescriptionText();
    }

    public void setImageUrl(String url) {
        data.setImageUrl(url);
        refreshView();
    }

    public void setShowRightArrow(boolean show) {
        data.setShowRightArrow(show);
        refreshView();
    }

    public void setShowTopSeparator(boolean show) {
        data.setShowTopSeparator(show);
        refreshView();
    }

    public void setShowBottomSeparator(boolean show) {
        data.setShowBottomSeparator(show);
        refreshView();
    }

    public void setTitleCenterHorizontal(boolean titleCenterHorizontal) {
        data.setTitleCenterHorizontal(titleCenterHorizontal);
        refreshView();
    }


    public void setImageSize(ImageSize imageSize) {
        data.setImageSize(imageSize);
        refreshView();
    }

    public Integer getImageID() {
        return data.getImageID();
    }

    public void setImageID(Integer imageID) {
        // Stores the id without calling refreshView, so it reaches the layout only on the next
        // refresh.
        data.setImageID(imageID);
    }

    public void setTopPadding(int topPadding) {
        data.setTopPadding(topPadding);
        refreshView();
    }

    public void setBottomPadding(int bottomPadding) {
        data.setBottomPadding(bottomPadding);
        refreshView();
    }

    public void setDescriptionLineSpacing(float spacing) {
        data.setDescriptionLineSpacing(spacing);
        refreshView();
    }

    public void setDescriptionColor(int color) {
        data.setDescriptionColor(color);
        refreshView();
    }

    public void setSecondaryDescriptionColor(int color) {
        data.setSecondaryDescriptionColor(color);
        refreshView();
    }


    public String getSecondaryDescriptionText() {
        return data.getSecondaryDescriptionText();
    }

    public void setSecondaryDescriptionText(String secondaryDescriptionText) {
        data.setSecondaryDescriptionText(secondaryDescriptionText);
        refreshView();
    }

    public void setIconColor(int color) {
        // Colors the view directly and keeps nothing in data; the refresh after it only flushes
        // bindings.
        binding.trailingIcon.setTextColor(color);
        refreshView();
    }

    public void setIconData(IconData icon) {
        data.setIcon(icon);
        refreshView();
    }

    public void setRightIconFontSource(String iconFontSource) {
        data.setIconFontSource(iconFontSource);
        refreshView();
    }

    public void setIconLayoutWidth(int layoutWidth) {
        // A new params object replaces the container's old one, so any earlier margins or gravity
        // on it are dropped. The width is in pixels or is a LayoutParams constant.
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.containerLayout.setLayoutParams(imageParams);
        refreshView();
    }

    public void setIconTextSize(int fontSize) {
        // fontSize is a dimension resource id; it is resolved to pixels and applied in pixel
        // units.
        binding.trailingIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimension3(fontSize));
        refreshView();
    }

    public void setRightTextViewType(int type) {
        data.setRightTextViewType(type);
        refreshView();
    }

    public void setTitleTextViewType(int type) {
        binding.footerText.setNitroTextViewType(type);
        refreshView();
    }

    public void setTitleColor(int color) {
        data.setTitleColor(color);
        refreshView();
    }

    public void setTitleColorType(int color) {
        data.setTitleColorType(color);
        refreshView();
    }

    public void setBottomButtonData(ButtonData data) {
        this.data.setBottomButtonData(data);
        // The button data is both stored in data and pushed straight to the button, along with the
        // sushi_spacing_mini dimension.
        binding.button.setButtonData(data, R.dimen.sushi_spacing_mini);
        refreshView();
    }

    public void setDistanceText(String distanceText) {
        data.setDistance(distanceText);
        refreshView();
    }

    public void setDistanceTextColor(int color) {
        binding.subtitleText.setTextColor(color);
        refreshView();
    }

    public void setupNewActionButtons(boolean showShareButton) {
        // Hides the right arrow in favour of the new action buttons; whether the share button
        // shows follows the argument.
        data.setShowRightArrow(false);
        data.setShowNewActionButtons(true);
        data.setShowShareBtn(showShareButton);

        // Both icons get the same stroked white bubble background, built with the size_100
        // dimension and two grey shades.
        ViewUtils.setBubbleStrokedBackground(binding.primaryIcon,
                ResourceUtils.getColor2(R.color.sushi_white),
                ResourceUtils.getDimension3(R.dimen.size_100),
                ResourceUtils.getColor2(R.color.sushi_grey_200),
                ResourceUtils.getColor2(R.color.sushi_grey_300));

        ViewUtils.setBubbleStrokedBackground(binding.secondaryIcon,
                ResourceUtils.getColor2(R.color.sushi_white),
                ResourceUtils.getDimension3(R.dimen.size_100),
                ResourceUtils.getColor2(R.color.sushi_grey_200),
                ResourceUtils.getColor2(R.color.sushi_grey_300));

        refreshView();
    }

    public void setzListItemData(ZListItemData zListItemData) {
        // Replacing the field here keeps later setters and refreshView working on the new object.
        this.data = zListItemData;
        setDataToViewAgain(zListItemData);
    }

    public void setDataToViewAgain(ZListItemData zListItemData) {
        // Binds the given object without storing it. If this is called directly, later setters and
        // refreshView still use the old data field.
        binding.setListItemData(zListItemData);
        binding.executePendingBindings();
    }

    public void setTag1Data(TagData tag1Data){
        // The tag container is shown on every call, even when both tag views below end up hidden.
        binding.frameLayout.setVisibility(View.VISIBLE);
        // Example: a color type of red shows firstTag and hides the plain text. A type of white, a
        // null type or no color data falls through to the plain-text branch.
        if(tag1Data.getTagColorData() != null &&
                tag1Data.getTagColorData().getType() != null &&
                !tag1Data.getTagColorData().getType().equals("white")){
            binding.textView.setVisibility(View.GONE);
            binding.firstTag.setTagData(tag1Data,R.color.sushi_grey_500,R.color.sushi_white,0);
        } else {
            binding.firstTag.setVisibility(View.GONE);
            // Plain text is shown only when the tag has text; otherwise both tag views stay
            // hidden.
            if(tag1Data.getTagText() != null && tag1Data.getTagText().getText() != null){
                binding.textView.setVisibility(View.VISIBLE);
                binding.textView.setText(tag1Data.getTagText().getText());
                AtomicViewUtils.INSTANCE.applyMarkdownText(binding.textView, ZTextData.Companion.create(ZTextData.Companion, 12, tag1Data.getTagText(), null, null, null, null, null, 0, 0, null, 0, 0, null, null, 0, 0, 0, 0, 0, null, null, null, null, null, 67108860), 8, false, 1, null);
            }
            else {
                binding.textView.setVisibility(View.GONE);
            }
        }
    }

    public void setTag2Data(TagData tag2Data){
        // Unlike setTag1Data, this leaves the container's visibility unchanged.
        binding.secondTag.setTagData(tag2Data,R.color.sushi_grey_500,R.color.sushi_white,0);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Example: if the data is disabled, the expression is true without calling super, so the
        // event is consumed and neither the children nor this view's click handling sees it.
        // Enabled data defers to normal dispatch.
        return !data.isEnabled() || super.dispatchTouchEvent(ev);
    }
}
