/*
 * Mutable data for a text row in a recycler list: the text, a style type, two linked colour
 * fields, alpha, paddings, line spacing, a background colour resource, a view type and a map from
 * text to deeplink. The two colour setters keep textColorValue and textViewColor in step. One
 * stores a resolved colour and overwrites the other field with a fixed marker value. The other
 * stores its argument and resolves textColorValue through NitroTextView.getTextColor.
 */
package com.zomato.ui.android.nitro.item_nitrotextview;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.recyclerview.RecyclerItem;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

import java.util.HashMap;

public class NitroTextViewRvData implements RecyclerItem, UniversalRvData {

    
	private int nitroTextViewType;
	private String text;
	/**
	 * Starts as the colour NitroTextView.getTextColor gives for 0, which matches textViewColor's
	 * initial value of 0.
	 */
	private int textColorValue = NitroTextView.getTextColor(0);
    private int textViewColor = 0;
	private float alpha = 1.0f;
    
    private int topPadding;
    private int sidePadding;
    private int bottomPadding;

	private int lineSpacing;
    /**
     * Holds a colour resource id rather than a resolved colour, and defaults to the transparent
     * colour resource.
     */
    private int backgroundColor = R.color.color_transparent;
    /**
     * Stays -1 until setType is called; getType reports it as this row's type.
     */
    private int type = -1;

	public int getNitroTextViewType() {
		return nitroTextViewType;
	}
	public void setNitroTextViewType(int type) {
		this.nitroTextViewType = type;
	}

	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}

	public int getTextColorValue() {
		return textColorValue;
	}
	public void setTextColorValue(int textColorValue) {
        // When a colour is set directly, textViewColor is replaced by a fixed marker, so
        // getTextViewColor no longer returns the input that last produced textColorValue.
        this.textViewColor = -2147483647;
    	this.textColorValue = textColorValue;
	}

	public int getTextViewColor() {
		return textViewColor;
	}
	public void setTextViewColor(int textViewColor) {
		// The colour is resolved from the new argument, so textColorValue always matches the most
		// recent value passed here.
		this.textColorValue = NitroTextView.getTextColor(textViewColor);
		this.textViewColor = textViewColor;
	}

   
    public float getAlpha() {
		return alpha;
	}
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
	
    /**
     * Starts as an empty map; the setter stores the reference it is given, so passing null makes
     * getTextToDeeplinkMap return null.
     */
    private HashMap<String, String> textToDeeplinkMap = new HashMap<String, String>(0);
    public HashMap<String, String> getTextToDeeplinkMap() {
		return textToDeeplinkMap;
	}
	public void setTextToDeeplinkMap(HashMap<String, String> mapTextToDeeplink) {
		this.textToDeeplinkMap = mapTextToDeeplink;
	}
	public int getTopPadding() {
		return topPadding;
	}
	public void setTopPadding(int topPadding) {
		this.topPadding = topPadding;
	}
	public int getSidePadding() {
		return sidePadding;
	}
	public void setSidePadding(int sidePadding) {
		this.sidePadding = sidePadding;
	}
	public int getBottomPadding() {
		return bottomPadding;
	}
	public void setBottomPadding(int bottomPadding) {
		this.bottomPadding = bottomPadding;
	}

	public int getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}
	
	@Override
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}


	public int getItemBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	/**
	 * The four item padding getters always return 0 and ignore topPadding, sidePadding and
	 * bottomPadding, which can be read only through their own getters.
	 */
	public int getItemStartPadding() {
		return 0;
	}

	public int getItemEndPadding() {
		return 0;
	}

	public int getItemTopPadding() {
		return 0;
	}

	public int getItemBottomPadding() {
		return 0;
	}
}
