/*
 * Holds a form text field as Gson parses it from JSON. When Gson excludes fields without @Expose,
 * valid and isValueChanged are neither read from nor written to the JSON. Most values are
 * read-only through getters. Setters exist only for the id, the text, the focused stroke colour,
 * the layout config and the two view-kept flags, so these are what a view may change after
 * parsing. getInputType never returns null; the other object getters may.
 */
package com.zomato.ui.lib.data.textfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.config.LayoutConfigData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;

/**
 * A text field of a form ("textfield"): what it shows, how it takes input and how its value is
 * checked. text holds the value typed so far; valid and isValueChanged are kept by the view.
 */
public class TextFieldData implements FormFieldData, Serializable {
    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("text") private TextData text;
    @Expose @SerializedName("placeholder") private TextData placeholder;
    @Expose @SerializedName("title") private TextData title;
    @Expose @SerializedName("subtitle") private TextData subtitle;
    @Expose @SerializedName("error_text") private TextData errorText;
    /**
     * Null when the response has no max_length; this class applies no default limit of its own.
     */
    @Expose @SerializedName("max_length") private Integer maxTextLength;
    /**
     * Starts as the empty string, so a response without input_type still leaves a non-null value.
     * Gson writes null here if the JSON holds an explicit null, which is why getInputType checks
     * again.
     */
    @Expose @SerializedName("input_type") private String inputType = "";
    @Expose @SerializedName("ime_action") private String imeAction;
    @Expose @SerializedName("validation_regex") private String validationRegex;
    @Expose @SerializedName("is_inactive") private Boolean isInactive;
    @Expose @SerializedName("is_read_only") private Boolean isReadOnly;
    @Expose @SerializedName("focused_box_stroke_color") private ColorData focusedBoxStrokeColor;
    @Expose @SerializedName("text_color") private ColorData textColorData;
    @Expose @SerializedName("bg_color") private ColorData bgColor;
    @Expose @SerializedName("border_color") private ColorData borderColor;
    @Expose @SerializedName("counter_text_color") private ColorData counterTextColor;
    @Expose @SerializedName("left_icon") private IconData leftIcon;
    @Expose @SerializedName("icon") private IconData iconData;
    @Expose @SerializedName("right_icon") private IconData rightIconData;
    @Expose @SerializedName("right_button") private ButtonData rightButton;
    @Expose @SerializedName("right_button_layout_config") private LayoutConfigData rightButtonLayoutConfigData;
    @Expose @SerializedName("click_action") private ActionItemData clickAction;
    /**
     * A primitive boolean, so it reads false when the response omits it. The Boolean flags around
     * it stay null in that case.
     */
    @Expose @SerializedName("reverse_counter_style") private boolean reverseCounterStyle;
    @Expose @SerializedName("should_exceed_char_limit_allowed") private Boolean shouldExceedCharLimitAllowed;
    @Expose @SerializedName("should_consume_focus") private Boolean shouldConsumeFocus;
    @Expose @SerializedName("disable_movement_method") private Boolean disableMovementMethod;
    @Expose @SerializedName("max_lines") private Integer maxLines;
    @Expose @SerializedName("layout_config") private LayoutConfigData layoutConfigData;
    /**
     * This field and the next are boxed Booleans with no initial value, so they are null until a
     * view first sets them. Callers must tell null apart from false.
     */
    private Boolean valid;
    private Boolean isValueChanged;

    @Override public String getId() { return id; }
    @Override public void setId(String id) { this.id = id; }
    public TextData getText() { return text; }
    public void setText(TextData text) { this.text = text; }
    public TextData getPlaceholder() { return placeholder; }
    public TextData getTitle() { return title; }
    public TextData getSubtitle() { return subtitle; }
    public TextData getErrorText() { return errorText; }
    public Integer getMaxTextLength() { return maxTextLength; }
    /**
     * Maps null to the empty string: for example, "input_type": null in the JSON still yields "".
     * Callers can then compare the result or switch on it without a null check.
     */
    public String getInputType() { return inputType == null ? "" : inputType; }
    public String getImeAction() { return imeAction; }
    public String getValidationRegex() { return validationRegex; }
    /**
     * Like the other Boolean getters, this returns null when the key is missing. Unboxing the
     * result into a boolean without a check throws NullPointerException.
     */
    public Boolean getIsInactive() { return isInactive; }
    public Boolean getIsReadOnly() { return isReadOnly; }
    public ColorData getFocusedBoxStrokeColor() { return focusedBoxStrokeColor; }
    public void setFocusedBoxStrokeColor(ColorData color) { this.focusedBoxStrokeColor = color; }
    public ColorData getTextColorData() { return textColorData; }
    public ColorData getBgColor() { return bgColor; }
    public ColorData getBorderColor() { return borderColor; }
    public ColorData getCounterTextColor() { return counterTextColor; }
    public IconData getLeftIcon() { return leftIcon; }
    public IconData getIconData() { return iconData; }
    public IconData getRightIconData() { return rightIconData; }
    public ButtonData getRightButton() { return rightButton; }
    public LayoutConfigData getRightButtonLayoutConfigData() { return rightButtonLayoutConfigData; }
    public ActionItemData getClickAction() { return clickAction; }
    public boolean getReverseCounterStyle() { return reverseCounterStyle; }
    public Boolean getShouldExceedCharLimitAllowed() { return shouldExceedCharLimitAllowed; }
    public Boolean getShouldConsumeFocus() { return shouldConsumeFocus; }
    public Boolean getDisableMovementMethod() { return disableMovementMethod; }
    public Integer getMaxLines() { return maxLines; }
    public LayoutConfigData getLayoutConfigData() { return layoutConfigData; }
    public void setLayoutConfigData(LayoutConfigData layoutConfigData) { this.layoutConfigData = layoutConfigData; }
    public Boolean getValid() { return valid; }
    public void setValid(Boolean valid) { this.valid = valid; }
    public Boolean getIsValueChanged() { return isValueChanged; }
    public void setIsValueChanged(Boolean changed) { this.isValueChanged = changed; }
}
