package com.zomato.ui.android.nitro.timeline.data;

import android.view.View;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

/** The view model of a timeline step: its data and what its button does. */
public class BaseTimeLineVM extends ViewModel {
    public BaseTimeLineData data;
    public View.OnClickListener onClickListener;
}
