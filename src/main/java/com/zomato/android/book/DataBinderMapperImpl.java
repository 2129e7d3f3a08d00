package com.zomato.android.book;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.databinding.NitroBookingSummaryBinding;

/**
 * The booking kit's data-binding mapper, which the app's and the consumer kit's mappers collect.
 * The kit's data-bound layout is the booking summary's; any other lookup gives null or 0 and falls
 * through to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId != R.layout.nitro_booking_summary) return null;
        if (!"layout/nitro_booking_summary_0".equals(view.getTag()))
            throw new IllegalArgumentException("The tag for nitro_booking_summary is invalid. Received: " + view.getTag());
        return new NitroBookingSummaryBinding(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/nitro_booking_summary_0".equals(tag) ? R.layout.nitro_booking_summary : 0;
    }

    @Override
    public String convertBrIdToString(int brId) {
        return null;
    }
}
