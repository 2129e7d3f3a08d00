package com.zomato.chatsdk.chatcorekit.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.button.ButtonData;

/**
 * A date range field of a chat form: the button that opens the picker, the earliest and latest
 * dates it offers ("yyyy-MM-dd", as parseDateToMillis reads them) and the range picked. Valid once
 * a range whose start is not after its end is picked. JSON keys a guess.
 */
public class ChatInputDateRangePickerData extends ChatInputFieldData {
    @SerializedName("button")
    @Expose
    private ButtonData buttonData;

    @SerializedName("max_start_date")
    @Expose
    private String maxStartDate;

    @SerializedName("max_end_date")
    @Expose
    private String maxEndDate;

    private DateRangePair selectedPair;

    public ButtonData getButtonData() {
        return buttonData;
    }

    public String getMaxStartDate() {
        return maxStartDate;
    }

    public String getMaxEndDate() {
        return maxEndDate;
    }

    public DateRangePair getSelectedPair() {
        return selectedPair;
    }

    public void setSelectedPair(DateRangePair selectedPair) {
        this.selectedPair = selectedPair;
    }

    @Override
    public boolean isEmpty() {
        return selectedPair == null;
    }

    @Override
    public boolean isValid() {
        return selectedPair != null && selectedPair.getStartDate() != null && selectedPair.getEndDate() != null
                && selectedPair.getStartDate() <= selectedPair.getEndDate();
    }
}
