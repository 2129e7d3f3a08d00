/*
 * Maps three data-bound layouts to their binding classes, using each layout's root tag of the form
 * "layout/<name>_0". getDataBinder first works out the tag a layout id expects, then checks the
 * view's tag against it, and only then builds the binding. getLayoutId runs the same lookup in
 * reverse, from tag to layout id. The multi-view lookup and BR id names always return null here.
 */
package com.zomato.android.book;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.databinding.ActivitySeatedFlowBinding;
import com.zomato.android.book.databinding.NitroBookingSummaryBinding;
import com.zomato.android.book.databinding.RateBookingBinding;

/**
 * The booking kit's data-binding mapper, which the app's and the consumer kit's mappers collect.
 * The kit's data-bound layouts are the booking summary's, the rating screen's and the seated
 * screen's; any other lookup gives null or 0 and falls through to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String tag = layoutId == R.layout.nitro_booking_summary ? "layout/nitro_booking_summary_0"
                : layoutId == R.layout.activity_rate_booking ? "layout/activity_rate_booking_0"
                : layoutId == R.layout.activity_seated_flow ? "layout/activity_seated_flow_0" : null;
        if (tag == null) return null;
        // A view with a different tag, such as null or a tag from another layout, is rejected
        // instead of being bound to the wrong binding class.
        if (!tag.equals(view.getTag()))
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
        if (layoutId == R.layout.nitro_booking_summary) return new NitroBookingSummaryBinding(bindingComponent, view);
        if (layoutId == R.layout.activity_rate_booking) return new RateBookingBinding(bindingComponent, view);
        // Only activity_seated_flow reaches this line: tag was non-null, and the other two layouts
        // have already returned above.
        return new ActivitySeatedFlowBinding(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/nitro_booking_summary_0".equals(tag)) return R.layout.nitro_booking_summary;
        if ("layout/activity_rate_booking_0".equals(tag)) return R.layout.activity_rate_booking;
        if ("layout/activity_seated_flow_0".equals(tag)) return R.layout.activity_seated_flow;
        // Tags must match exactly; a null tag also returns 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int brId) {
        return null;
    }
}
