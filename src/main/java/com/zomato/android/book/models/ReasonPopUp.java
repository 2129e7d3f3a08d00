/*
 * Gson fills this popup from a seated answer's reason_popup object. Each getter returns its field
 * as read, with the reasons held as Reason entries.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The popup of reasons for not being seated: heading, the reasons, whether several may be picked or one must be, and its colours and texts.
 */
public class ReasonPopUp implements Serializable {
    /**
     * This is false when show_popup is absent, so a missing key reads as no popup.
     */
    @Expose
    @SerializedName("show_popup")
    private boolean showPopup;
    @Expose
    @SerializedName("heading")
    private String heading;
    @Expose
    @SerializedName("reasons")
    private List<Reason> reasons;
    /**
     * Both flags also default to false when their keys are missing, which means a single pick that
     * is not required.
     */
    @Expose
    @SerializedName("is_multiple")
    private boolean multiple;
    @Expose
    @SerializedName("is_options_mandatory")
    private boolean optionsMandatory;
    /**
     * The colours are kept as the strings the server sends; nothing here parses or checks them.
     */
    @Expose
    @SerializedName("bottom_button_color")
    private String bottomButtonColor;
    @Expose
    @SerializedName("reason_selected_color")
    private String reasonSelectedColor;
    @Expose
    @SerializedName("bottom_button_text")
    private String bottomButtonText;
    @Expose
    @SerializedName("other_placeholder_text")
    private String otherPlaceholderText;

    public boolean shouldShowPopup() {
        return showPopup;
    }

    public String getHeading() {
        return heading;
    }

    /**
     * Returns the list itself, not a copy, and it is null when reasons is absent.
     */
    public List<Reason> getReasons() {
        return reasons;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public boolean isOptionsMandatory() {
        return optionsMandatory;
    }

    public String getBottomButtonColor() {
        return bottomButtonColor;
    }

    public String getReasonSelectedColor() {
        return reasonSelectedColor;
    }

    public String getBottomButtonText() {
        return bottomButtonText;
    }

    public String getOtherPlaceholderText() {
        return otherPlaceholderText;
    }
}
