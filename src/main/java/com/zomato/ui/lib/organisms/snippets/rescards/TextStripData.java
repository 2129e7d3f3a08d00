package com.zomato.ui.lib.organisms.snippets.rescards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;

/** The strip of text across a card: its title on a colour. */
public class TextStripData implements Serializable {
    @Expose @SerializedName("title") private TextData title;
    @Expose @SerializedName("bg_color") private ColorData bgColor;

    public TextData getTitle() { return title; }
    public ColorData getBgColor() { return bgColor; }
}
