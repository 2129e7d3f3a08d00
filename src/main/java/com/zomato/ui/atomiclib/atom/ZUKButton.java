/*
 * A RelativeLayout that inflates the new_zuk_button layout and styles it as a button from a few
 * fields: buttonType picks the shape and background style, buttonSize the dimensions and text
 * size, buttonColor the primary color, plus title, subtitle and icon text. initView inflates the
 * children, caches them in ButtonViews and calls refreshViews, which reapplies size, enabled
 * state, background and texts from the current fields. Most public setters change one field and
 * call refreshViews; setTitle reinflates through initView instead. setEnabled is overridden to
 * restyle text and background, while clickableWhenDisabled keeps the framework flag on for a
 * button drawn as disabled.
 */
package com.zomato.ui.atomiclib.atom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.locationkit.data.LayoutHelper;
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils;
import com.zomato.ui.atomiclib.StyleableAttrs;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.utils.AtomicViewUtils;
import com.zomato.ui.atomiclib.utils.AtomicViewUtilsKt;
import com.zomato.zimageloader.ZImageLoader;

/**
 * ZUKButton is an ATOM which facilitates a custom themed UK button
 */

public class ZUKButton extends RelativeLayout {

    /**
     * Gradient direction used for the disabled background built in setEnabled.
     */
    public static final GradientDrawable.Orientation DEFAULT_ORIENTATION =
            GradientDrawable.Orientation.LEFT_RIGHT;

    /**
     * Outline style: transparent fill, primary-colored stroke and ripple, and primary-colored
     * title.
     */
    private static final int TYPE_OUTLINE = 1;

    /**
     * Types 2, 3 and 4 share the large corner radius, a visible separator and a start-aligned,
     * vertically centered layout; each gets its own fill and separator color in refreshViews.
     */
    private static final int TYPE_G_COLOR = 2;

    private static final int TYPE_FB_COLOR = 3;

    private static final int TYPE_MEDIUM_FONT = 4;

    /**
     * 0, or any value not matching the TYPE_ constants, gets the default filled style in
     * refreshViews.
     */
    public int buttonType = 0;

    /**
     * Chooses dimensions in applySize and title text size in refreshViews; values 0 to 5 are
     * handled, any other value leaves the layout params as they were.
     */
    public int buttonSize = 0;

    /**
     * Field initializers run after the RelativeLayout constructor returns, so this is already a
     * constructed view when the dimension is resolved.
     */
    public final int smallCornerRadius =
            ChatUiKitUtils.getButtonDimension(this, R.dimen.sushi_spacing_micro);

    public final int largeCornerRadius =
            ChatUiKitUtils.getButtonDimension(this, R.dimen.size_26);

    public Spannable spannableTitle;

    /**
     * Used as the title unless useSpannable is true with a non-null spannableTitle; null or empty
     * hides the title.
     */
    public CharSequence primaryText = "";

    public String subtitleText = "";

    public String iconText = "";

    /**
     * Integer.MIN_VALUE + 1 means unset; it matches no case in getPrimaryColor and so resolves to
     * the theme's colorAccent.
     */
    public int buttonColor = Integer.MIN_VALUE + 1;

    /**
     * Read only by applySize for sizes 3 and 5; the sentinel leaves that dimension alone.
     */
    public int customWidth = Integer.MIN_VALUE + 1;

    public int customHeight = Integer.MIN_VALUE + 1;

    public boolean useSpannable = false;

    /**
     * Resource id for the background image; 0 hides the image view.
     */
    public int backgroundImageRes;

    /**
     * Drives the visual state; the framework enabled flag can differ from it while
     * clickableWhenDisabled is set.
     */
    public boolean enabledState = true;

    public boolean clickableWhenDisabled = false;

    /**
     * Null until initView runs, and setEnabled, updateVisibility and setSubtitleAllCaps
     * dereference it.
     */
    public ButtonViews buttonViews;

    public ZUKButton(Context context, int buttonType) {
        super(context);
        this.buttonType = buttonType;
        initView();
    }

    public ZUKButton(Context context) {
        super(context);
        initView();
    }

    public ZUKButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Reads the GridAttrs array by index: 6 type, 5 size, 3 title, 4 subtitle, 2 icon, 7
        // enabled, 8 color, 1 width, 0 height. getString returns null for an absent attribute,
        // which the TextUtils.isEmpty checks later treat as empty.
        TypedArray attributeArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.GridAttrs);
        try {
            buttonType = attributeArray.getInt(6, 0);
            buttonSize = attributeArray.getInt(5, 0);
            primaryText = attributeArray.getString(3);
            subtitleText = attributeArray.getString(4);
            iconText = attributeArray.getString(2);
            enabledState = attributeArray.getBoolean(7, true);
            buttonColor = attributeArray.getInt(8, AtomicViewUtils.getAccentColor(getContext()));
            customWidth = attributeArray.getDimensionPixelOffset(1, Integer.MIN_VALUE + 1);
            customHeight = attributeArray.getDimensionPixelOffset(0, Integer.MIN_VALUE + 1);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            attributeArray.recycle();
        }
        initView();
    }

    public final class ButtonViews {

        public final LinearLayout verticalButtonLayout;
        public final IconFont leftIconFont;
        public final TextView titleText;
        public final TextView subtitleText;
        public final ZProgressView progressView;
        public final View separatorView;

        public ButtonViews(View view) {
            verticalButtonLayout = (LinearLayout) view.findViewById(R.id.vertical_button_layout);
            leftIconFont = (IconFont) view.findViewById(R.id.left_iconfont);
            titleText = (TextView) view.findViewById(R.id.title_textview);
            subtitleText = (TextView) view.findViewById(R.id.subtitle_textview);
            progressView = (ZProgressView) view.findViewById(R.id.zprogressview);
            separatorView = view.findViewById(R.id.vertical_separator);
            view.findViewById(R.id.main_layout);
        }
    }

    /**
     * Example: buttonType 3 yields largeCornerRadius (size_26), while 0 or 1 yield
     * smallCornerRadius (sushi_spacing_micro).
     */
    private int getButtonCornerRadius() {
        boolean isCircularButton = buttonType == TYPE_G_COLOR ||
                buttonType == TYPE_FB_COLOR ||
                buttonType == TYPE_MEDIUM_FONT;
        return isCircularButton ? largeCornerRadius : smallCornerRadius;
    }

    /**
     * Maps color codes: 0 green, 1 blue, 2 the theme's themeColor500, 3 and 7 grey, 4 yellow, 6
     * black, 8 white; 5 and every other value, including the unset sentinel, fall to android
     * colorAccent.
     */
    private int getPrimaryColor() {
        switch (buttonColor) {
            case 0:
                return LayoutHelper.getButtonColor(this, R.color.sushi_green_500);
            case 1:
                return LayoutHelper.getButtonColor(this, R.color.sushi_blue_500);
            case 2:
                return AtomicViewUtils.getThemeColor(R.attr.themeColor500, getContext());
            case 3:
                return LayoutHelper.getButtonColor(this, R.color.sushi_grey_500);
            case 4:
                return LayoutHelper.getButtonColor(this, R.color.sushi_yellow_500);
            case 6:
                return LayoutHelper.getButtonColor(this, R.color.sushi_black);
            case 7:
                return LayoutHelper.getButtonColor(this, R.color.sushi_grey_500);
            case 8:
                return LayoutHelper.getButtonColor(this, R.color.sushi_white);
            default:
                return AtomicViewUtils.getThemeColor(android.R.attr.colorAccent, getContext());
        }
    }

    private void setElevation(View view) {
        view.setElevation(getContext().getResources().getDimension(R.dimen.elevation_small));
    }

    private void setFilledButtonFeedback(final View view) {
        // View.setForeground exists only from API 23, so older devices get no foreground ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isColorButton = buttonType == TYPE_G_COLOR ||
                    buttonType == TYPE_FB_COLOR ||
                    buttonType == TYPE_MEDIUM_FONT;
            // Types 2, 3 and 4 use their own overlay drawable; every other type uses the generic
            // rounded ripple.
            int feedbackRes = isColorButton ? R.drawable.rounded_feedback_ripple_white_overlay_for_login_button
                    : R.drawable.rounded_feedback_ripple_white_overlay;

            view.setForeground(getContext().getResources().getDrawable(feedbackRes));
        }
    }

    private void setupBackgroundImage(int backgroundImage) {
        // A disabled button always hides the image; only the local argument is zeroed, so
        // backgroundImageRes stays stored and the image returns when refreshViews runs while
        // enabled.
        if (!(enabledState)) backgroundImage = 0;
        ImageView backgroundImageView = (ImageView) findViewById(R.id.background_image);
        if (backgroundImage == 0) {
            backgroundImageView.setVisibility(GONE);
            return;
        }
        backgroundImageView.setVisibility(VISIBLE);
        ZImageLoader.loadResourceIntoView(backgroundImage, 0, Integer.MIN_VALUE + 1, Integer.MIN_VALUE + 1, backgroundImageView, null, null, new BackgroundImageCallback(backgroundImageView));
    }

    public final void applyDisabledTextStyle(TextView textView) {

        if (textView == null) return;

        textView.setTextColor(getContext().getResources().getColor(R.color.sushi_grey_500));
        // Grey text with a light shadow marks disabled text; applyEnabledTextStyle clears the
        // shadow with a zero-radius layer.
        textView.setShadowLayer(2, 0, 1, getContext().getResources().getColor(R.color
                .color_white_trans_ninety));
    }

    public final void applyEnabledTextStyle(TextView textView) {

        if (textView == null) return;

        // Outline buttons have a transparent fill, so their text takes the primary color; color
        // code 6 (black fill) gets yellow text and other filled buttons white.
        if (buttonType == TYPE_OUTLINE)
            textView.setTextColor(getPrimaryColor());
        else if (buttonColor == 6) {
            textView.setTextColor(getContext().getResources().getColor(R.color.sushi_yellow_500));
        } else {

            textView.setTextColor(getContext().getResources().getColor(R.color.sushi_white));
        }
        textView.setShadowLayer(0, 0, 0, 0);
    }

    public final void initView() {

        // Clears earlier children so reinflating from setTitle does not stack a second copy of the
        // layout.
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the layout's children are added to this view and the returned
        // view is this button, so ButtonViews searches this button's own hierarchy.
        View view = inflater.inflate(R.layout.new_zuk_button, this, true);
        buttonViews = new ButtonViews(view);
        refreshViews();
    }

    public final void applySize() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Params are null until the view is added to a parent, so sizing is skipped here and
        // redone in onAttachedToWindow.
        if (params == null) return;
        switch (buttonSize) {
            case 0:
                params.height =
                        ChatUiKitUtils.getButtonDimension(this, R.dimen.size_52);
                break;
            case 1:
                params.width =
                        ChatUiKitUtils.getButtonDimension(this, R.dimen.size_140);
                params.height =
                        ChatUiKitUtils.getButtonDimension(this, R.dimen.size_52);
                break;
            case 2:
                params.height =
                        ChatUiKitUtils.getButtonDimension(this, R.dimen.size_44);
                break;
            case 3:
                // Size 3 applies the custom dimensions only when both are set; otherwise nothing
                // changes.
                if (customWidth != Integer.MIN_VALUE + 1 && customHeight != Integer.MIN_VALUE + 1) {
                    params.width = customWidth;
                    params.height = customHeight;
                }
                break;
            case 4:
                params.width =
                        ChatUiKitUtils.getButtonDimension(this, R.dimen.size_64);
                params.height =
                        ChatUiKitUtils.getButtonDimension(this, R.dimen.sushi_spacing_loose);

                break;
            case 5:
                // Example: customWidth 300 px with customHeight unset gives width 300 and height
                // size_44.
                if (customWidth != Integer.MIN_VALUE + 1) params.width = customWidth;
                if (customHeight != Integer.MIN_VALUE + 1)
                    params.height = customHeight;
                else
                    params.height = ChatUiKitUtils.getButtonDimension(this, R.dimen.size_44);
                break;
            default:
        }
        // Reassigning the params makes the mutated width and height take effect in the next layout
        // pass.
        setLayoutParams(params);
    }

    /**
     * While showProgress is true only the progress view shows and the button cannot be clicked; on
     * false the icon and subtitle return only if their text is non-empty.
     */
    public final void updateVisibility(boolean showProgress) {
        buttonViews.progressView.setVisibility(showProgress ? VISIBLE : GONE);
        buttonViews.verticalButtonLayout.setVisibility(showProgress ? GONE : VISIBLE);
        buttonViews.titleText.setVisibility(showProgress ? GONE : VISIBLE);
        buttonViews.leftIconFont.setVisibility(showProgress || TextUtils.isEmpty(iconText) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(subtitleText)) {
            buttonViews.subtitleText.setVisibility(showProgress ? GONE : VISIBLE);
        } else {
            buttonViews.subtitleText.setVisibility(GONE);
        }
        // Clickable is turned back on when progress ends, whatever it was before progress started.
        super.setClickable(!showProgress);
    }

    public final void refreshViews() {
        setGravity(Gravity.CENTER);
        // Only sizes 5, 4 and 2 set text size; size 4 also turns on all caps, which later size
        // changes do not turn off.
        switch (buttonSize) {
            case 5:
                buttonViews.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sushi_spacing_extra));
                buttonViews.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sushi_spacing_macro));
                break;
            case 4:
                buttonViews.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.padding_very_small));
                buttonViews.titleText.setAllCaps(true);
                break;
            case 2:
                buttonViews.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_15));
                break;
        }

        applySize();

        // Runs the overridden setEnabled, which styles texts and background; the type branches
        // below then replace that background, so this call has to come first.
        setEnabled(enabledState);

        int radius = getButtonCornerRadius();

        // Eight values: an x and a y radius for each of the four corners, all equal here.
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};

        if (buttonType == TYPE_OUTLINE) {

            if (enabledState) {
                buttonViews.titleText.setTextColor(getPrimaryColor());
                AtomicViewUtilsKt.setRippleBackground(this, getContext().getResources().getColor(R.color
                        .color_transparent), radii, getPrimaryColor(),
                        LayoutHelper.getButtonColor(this, R.color.z_color_divider), ChatUiKitUtils.getButtonDimension(this, R.dimen.sushi_spacing_nano));
            } else {
                buttonViews.titleText.setTextColor(getContext().getResources()
                        .getColor(R.color.z_color_button_grey));
                AtomicViewUtils.setBackgroundWithStroke(this,
                        getContext().getResources().getColor(R.color.color_transparent),
                        radius, LayoutHelper.getButtonColor(this, R.color.z_color_divider), ChatUiKitUtils.getButtonDimension(this, R.dimen.sushi_spacing_nano),
                        null, null);
            }
        } else if (buttonType == TYPE_G_COLOR || buttonType == TYPE_FB_COLOR || buttonType == TYPE_MEDIUM_FONT) {

            // Types 2, 3 and 4 always use the large radius, matching getButtonCornerRadius for
            // these types.
            radii = new float[]{largeCornerRadius, largeCornerRadius, largeCornerRadius, largeCornerRadius
                    , largeCornerRadius, largeCornerRadius, largeCornerRadius, largeCornerRadius};

            setGravity(Gravity.CENTER_VERTICAL);

            buttonViews.leftIconFont.setPadding(ChatUiKitUtils.getButtonDimension(this, R.dimen.size_24), 0,
                    ChatUiKitUtils.getButtonDimension(this, R.dimen.padding_big), 0);

            buttonViews.verticalButtonLayout.setGravity(Gravity.START);

            AtomicViewUtilsKt.setRippleBackground(this, getContext().getResources().getColor(R.color
                            .color_transparent), radii, getPrimaryColor()
                    , LayoutHelper.getButtonColor(this, R.color.z_color_divider), ChatUiKitUtils.getButtonDimension(this, R.dimen.sushi_spacing_nano));

            buttonViews.leftIconFont.setTextSize(ChatUiKitUtils.getButtonDimension(this, R.dimen.iconfont_size_sixdp));

            buttonViews.separatorView.setVisibility(VISIBLE);
            if (buttonType == TYPE_G_COLOR) {
                // Each branch replaces the ripple background set above with a stroked rounded fill
                // in its own color and colors the separator to match.
                AtomicViewUtils.applyStrokedRoundedBackground(this, LayoutHelper.getButtonColor(this, R.color.color_transparent), radii,
                        LayoutHelper.getButtonColor(this, R.color.color_google), LayoutHelper.getButtonColor(this, R.color.z_color_divider), ChatUiKitUtils.getButtonDimension(this, R.dimen.sushi_spacing_nano));
                buttonViews.separatorView.setBackgroundColor(getContext().getResources().getColor(R.color.color_google_dark));
            } else if (buttonType == TYPE_FB_COLOR) {
                setBackgroundColor(getContext().getResources().getColor(R.color.color_facebook));
                AtomicViewUtils.applyStrokedRoundedBackground(this, getContext().getResources().getColor(R.color.color_transparent), radii,
                        LayoutHelper.getButtonColor(this, R.color.color_facebook), LayoutHelper.getButtonColor(this, R.color.z_color_divider), ChatUiKitUtils.getButtonDimension(this, R.dimen.sushi_spacing_nano));
                buttonViews.separatorView.setBackgroundColor(getContext().getResources().getColor(R.color.color_facebook_dark));
            } else if (buttonType == TYPE_MEDIUM_FONT) {
                AtomicViewUtils.applyStrokedRoundedBackground(this, LayoutHelper.getButtonColor(this, R.color.color_transparent), radii,
                        LayoutHelper.getButtonColor(this, R.color.sushi_color_dark_grey), LayoutHelper.getButtonColor(this, R.color.z_color_divider), ChatUiKitUtils.getButtonDimension(this, R.dimen.sushi_spacing_nano));
                buttonViews.separatorView.setBackgroundColor(getContext().getResources().getColor(R.color.color_sign_up_dark));
            }
        } else {
            buttonViews.leftIconFont.setPadding(ChatUiKitUtils.getButtonDimension(this, R.dimen.size_24), 0,
                    ChatUiKitUtils.getButtonDimension(this, R.dimen.padding_big), 0);
            if (!enabledState) {
                AtomicViewUtils.applyStrokedRoundedBackground(this, LayoutHelper.getButtonColor(this, R.color
                        .sushi_grey_200), radii, LayoutHelper.getButtonColor(this, R.color.sushi_grey_200), LayoutHelper.getButtonColor(this, R.color.sushi_grey_200), ChatUiKitUtils.getButtonDimension(this, R.dimen
                        .sushi_spacing_nano));
                setEnabled(false);
                // Called on both branches; setupBackgroundImage itself hides the image while the
                // button is disabled.
                setupBackgroundImage(backgroundImageRes);
            } else {
                AtomicViewUtils.applyStrokedRoundedBackground(this, getPrimaryColor(), radii, getPrimaryColor(), getPrimaryColor(), ChatUiKitUtils.getButtonDimension(this, R.dimen.sushi_spacing_nano));
                setEnabled(true);
                setupBackgroundImage(backgroundImageRes);
            }
        }

        // The spannable title wins only after setSpannable and until setButtonPrimaryText clears
        // it; an empty spannable hides the title instead of falling back to primaryText.
        if (spannableTitle != null && useSpannable) {
            if (!TextUtils.isEmpty(spannableTitle.toString())) {
                buttonViews.titleText.setText(spannableTitle);
                buttonViews.titleText.setVisibility(VISIBLE);
            } else {
                buttonViews.titleText.setVisibility(GONE);
            }
        } else {
            if (!TextUtils.isEmpty(primaryText)) {
                buttonViews.titleText.setText(primaryText);
                buttonViews.titleText.setVisibility(VISIBLE);
            } else {
                buttonViews.titleText.setVisibility(GONE);
            }

        }

        // A null or empty subtitle hides its view.
        if (!TextUtils.isEmpty(subtitleText)) {
            buttonViews.subtitleText.setText(subtitleText);
            buttonViews.subtitleText.setVisibility(VISIBLE);
        } else {
            buttonViews.subtitleText.setVisibility(GONE);
        }

        // A null or empty icon text hides the icon.
        if (!TextUtils.isEmpty(iconText)) {
            buttonViews.leftIconFont.setText(iconText);
            buttonViews.leftIconFont.setVisibility(VISIBLE);
        } else {
            buttonViews.leftIconFont.setVisibility(GONE);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Params exist once attached, so sizing skipped during construction is applied here.
        applySize();
    }

    public void setBackgroundImageResource(int imageRes) {
        // Stored so refreshViews can reapply the image after later changes.
        backgroundImageRes = imageRes;
        setupBackgroundImage(imageRes);
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        refreshViews();
    }

    public void setButtonPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        // Clearing the spannable lets the plain text take effect in refreshViews.
        useSpannable = false;
        spannableTitle = null;
        refreshViews();
    }

    public void setButtonSize(int buttonSize) {
        this.buttonSize = buttonSize;
        refreshViews();
    }

    public void setButtonSubText(String subText) {
        this.subtitleText = subText;
        refreshViews();
    }

    public void setButtonType(int type) {
        buttonType = type;
        refreshViews();
    }

    /**
     * Call this to enable/disable click listeners while the button is disabled.
     */
    public void setClickableIfDisabled(boolean clickableIfDisabled) {
        clickableWhenDisabled = clickableIfDisabled;

        // Update enabled state (and thus clickable state)
        super.setEnabled(enabledState || clickableIfDisabled);
    }

    /**
     * Null is ignored; a non-null background also drops any touch listener set on this button.
     */
    public void setCustomBackgroundGradient(Drawable background) {
        if (background != null) {
            setBackground(background);
            setOnTouchListener(null);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The framework flag stays true while clickableWhenDisabled is set, so clicks still arrive
        // while enabledState drives the visuals. Example: setClickableIfDisabled(true) then
        // setEnabled(false) gives a grey button that still receives clicks.
        super.setEnabled(enabled || clickableWhenDisabled);
        enabledState = enabled;

        int radius = getButtonCornerRadius();

        if (!enabledState) {
            applyDisabledTextStyle(buttonViews.titleText);
            applyDisabledTextStyle(buttonViews.subtitleText);
            // The int 0 widens to float, so this is View.setElevation and removes the shadow; the
            // private View-argument overload is a different method.
            setElevation(0);
            if (buttonType == TYPE_OUTLINE) {
                AtomicViewUtils.setBackgroundWithStroke(this, LayoutHelper.getButtonColor(this, R.color.color_transparent), radius
                        , LayoutHelper.getButtonColor(this, R.color.z_color_divider), ChatUiKitUtils.getButtonDimension(this, R.dimen.sushi_spacing_nano), null, null);
            } else {
                int cornerRadius = getButtonCornerRadius();
                // Both gradient stops use the same color, giving a flat disabled fill with rounded
                // corners.
                GradientDrawable disabledDrawable = new GradientDrawable(DEFAULT_ORIENTATION,
                        new int[]{LayoutHelper.getButtonColor(this, R.color.sushi_color_disabled2),
                                LayoutHelper.getButtonColor(this, R.color.sushi_color_disabled2)});
                disabledDrawable.setCornerRadius(cornerRadius);
                // setCustomBackgroundGradient also removes any touch listener on the button.
                setCustomBackgroundGradient(AtomicViewUtilsKt.createRippleDrawable(getContext().getResources().getColor(R.color.white_feedback_color),
                        disabledDrawable, null, null));
            }
        } else {

            float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
            applyEnabledTextStyle(buttonViews.titleText);
            applyEnabledTextStyle(buttonViews.subtitleText);
            if (buttonType == TYPE_OUTLINE) {
                AtomicViewUtilsKt.setRippleBackground(this, LayoutHelper.getButtonColor(this, R.color.color_transparent), radii, getPrimaryColor(),
                        LayoutHelper.getButtonColor(this, R.color.z_color_divider), ChatUiKitUtils.getButtonDimension(this, R.dimen.sushi_spacing_nano));
            } else {
                // Private overload: sets this view's elevation to the elevation_small dimension.
                setElevation(this);
                AtomicViewUtils.applyStrokedRoundedBackground(this, getPrimaryColor(), radii, getPrimaryColor(), getPrimaryColor(), ChatUiKitUtils.getButtonDimension(this, R.dimen.sushi_spacing_nano));
            }
            if (buttonType == TYPE_FB_COLOR || buttonType == TYPE_G_COLOR)
                setElevation(ChatUiKitUtils.getButtonDimension(this, R.dimen.elevation_small));

            // The ripple foreground is added only on the enabled path.
            setFilledButtonFeedback(this);
        }
    }

    /**
     * Same effect as setButtonColor.
     */
    public void setGradientColor(int color) {
        this.buttonColor = color;
        refreshViews();
    }

    public void setIcon(String iconText) {
        this.iconText = iconText;
        refreshViews();
    }

    public void setSpannable(Spannable title) {
        useSpannable = true;
        spannableTitle = title;
        refreshViews();
    }

    public void setSubtitleAllCaps(boolean allCaps) {
        // refreshViews does not reapply this, and it is lost when setTitle reinflates the layout.
        buttonViews.subtitleText.setAllCaps(allCaps);
    }

    public CharSequence getTitle() {
        return primaryText;
    }

    public void setTitle(CharSequence title) {
        // Null or empty titles are ignored. This reinflates the whole layout through initView;
        // useSpannable is not cleared, so a spannable title set earlier stays on screen.
        if (!TextUtils.isEmpty(title)) {
            primaryText = title;
            initView();
        }
    }

}
