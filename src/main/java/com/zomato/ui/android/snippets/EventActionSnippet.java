/*
 * A linear layout that inflates its own content in every constructor and exposes the share
 * container so a caller can attach a click listener to it.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.partner.dining.R;

public class EventActionSnippet extends LinearLayout {

	public View shareActionContainer;

	public EventActionSnippet(Context context) {
		super(context);
		initViews();
	}

	public EventActionSnippet(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public EventActionSnippet(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	public EventActionSnippet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}

	/**
	 * The layout is inflated with this as parent, so its views become children of the snippet;
	 * each of the four constructors calls this once.
	 */
	public final void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.events_action_snippet, this);
		shareActionContainer = findViewById(R.id.share_action_container);
	}
	
	public void setShareClickListener(OnClickListener onClickListener) {
		// The container is absent if the inflated layout lacks that id, and the listener is then
		// dropped silently.
		if (shareActionContainer == null) {
			return;
		}
		shareActionContainer.setOnClickListener(onClickListener);
	}
}
