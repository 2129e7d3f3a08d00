/*
 * Gson model of the rider tip card, filled from the keys named in each SerializedName. title,
 * subtitle and bottomButton are public fields that can be read directly. The image and the tip
 * list are private and reached only through their getters.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.snippets.BaseSnippetData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData;

import java.util.List;

/**
 * The rider tip card: a title and subtitle beside an image, tip amounts to pick, and a button
 * that opens the tip cart.
 */
public class RiderTipSnippetData extends BaseSnippetData implements UniversalRvData {
    @Expose
    @SerializedName("title")
    public TextData title;

    @Expose
    @SerializedName("subtitle")
    public TextData subtitle;

    @Expose
    @SerializedName("left_image")
    private ImageData leftImageData;

    @Expose
    @SerializedName("bottom_button")
    public ButtonData bottomButton;

    /**
     * Null when tip_buttons is absent, not an empty list, so check before iterating.
     */
    @Expose
    @SerializedName("tip_buttons")
    private List<ZTipPillViewData> tipButtons;

    public ImageData getLeftImageData() {
        return leftImageData;
    }

    /**
     * bottomButton is also public, so this getter and direct field access return the same value.
     */
    public ButtonData getBottomButton() {
        return bottomButton;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by a caller reach this object.
     */
    public List<ZTipPillViewData> getTipButtons() {
        return tipButtons;
    }
}
