/*
 * Maps five layouts of this module to their binding classes in two steps.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource layout id into a local index from 1 to 5. The switch
 * in getDataBinder checks the root view's tag against an exact string before building the matching
 * binding. LayoutTagMap maps the other way, from tag string to resource id, for getLayoutId. Both
 * tables are filled in static initializers and must stay in step with the switch.
 * collectDependencies lists ten other mappers.
 */
package com.zomato.dining;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.dining.databinding.DiningHeaderLayoutBindingImpl;
import com.zomato.dining.databinding.DiningPromoLayoutBindingImpl;
import com.zomato.dining.databinding.FragmentZomatoPayV3CartSdkBinding;
import com.zomato.dining.databinding.LayoutPgFailureSdkBinding;
import com.zomato.dining.databinding.TrBookingLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so local indices start at 1 and 0 means the
     * layout is not registered here.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        // Each index must be positive and unique and have a matching case in the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(
            com.application.zomato.partner.dining.R.layout.fragment_dining_offer_wall_sdk,
            1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.zomato.partner.dining.R.layout.fragment_respage_v2, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.zomato.partner.dining.R.layout.fragment_tr_booking_sdk, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(
            com.application.zomato.partner.dining.R.layout.fragment_zomato_pay_v3_cart_sdk, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.application.zomato.partner.dining.R.layout.layout_pg_failure_sdk, 5);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {

        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout id from another module gives 0 here and returns null rather than throwing.
        if (localizedLayoutId <= 0) return null; // No entries
        Object tag = view.getTag();
        // A registered layout whose root has no tag throws, unlike an unregistered id, which just
        // returns null.
        if (tag == null) throw new RuntimeException("view must have a tag");
        // The binding class is chosen by index, not by name: index 1,
        // fragment_dining_offer_wall_sdk, builds DiningPromoLayoutBindingImpl, and index 2,
        // fragment_respage_v2, builds DiningHeaderLayoutBindingImpl.
        switch (localizedLayoutId) {

            case 1:
                // The tag must match exactly, including the _0 suffix. A view for index 1 tagged
                // "layout/fragment_respage_v2_0" throws, and the message shows the received tag.
                if (!"layout/fragment_dining_offer_wall_sdk_0".equals(tag))
                    throw new IllegalArgumentException(
                        "The tag for fragment_dining_offer_wall_sdk is invalid. Received: " + tag);
                return new DiningPromoLayoutBindingImpl(component, view);

            case 2:
                if (!"layout/fragment_respage_v2_0".equals(tag))
                    throw new IllegalArgumentException(
                        "The tag for fragment_respage_v2 is invalid. Received: " + tag);
                return new DiningHeaderLayoutBindingImpl(component, view);

            case 3:
                if (!"layout/fragment_tr_booking_sdk_0".equals(tag))
                    throw new IllegalArgumentException(
                        "The tag for fragment_tr_booking_sdk is invalid. Received: " + tag);
                return new TrBookingLayoutBindingImpl(component, view);

            case 4:
                if (!"layout/fragment_zomato_pay_v3_cart_sdk_0".equals(tag))
                    throw new IllegalArgumentException(
                        "The tag for fragment_zomato_pay_v3_cart_sdk is invalid. Received: " + tag);
                return new FragmentZomatoPayV3CartSdkBinding(component, view);

            case 5:
                if (!"layout/layout_pg_failure_sdk_0".equals(tag))
                    throw new IllegalArgumentException(
                        "The tag for layout_pg_failure_sdk is invalid. Received: " + tag);
                return new LayoutPgFailureSdkBinding(component, view);
        }
        // Reached only by an index with no case, since the current values 1 to 5 all have cases.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup.
        if (views.length == 0) return null;
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) return null; // No entries
        if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
        // This overload only validates: even a registered layout with a tagged first view gets
        // null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0. "layout/layout_pg_failure_sdk_0" gives the resource id of
        // layout_pg_failure_sdk.
        if (tag == null) return 0;
        Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 10 equals the number of mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
        result.add(new com.zomato.cartkit.DataBinderMapperImpl());
        result.add(new com.zomato.library.locations.DataBinderMapperImpl());
        result.add(new com.zomato.restaurantkit.DataBinderMapperImpl());
        result.add(new com.zomato.reviewsFeed.DataBinderMapperImpl());
        result.add(new com.zomato.ui.android.DataBinderMapperImpl());
        result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
        result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
        result.add(new payments.zomato.paymentkit.DataBinderMapperImpl());
        return result;
    }

    public static final class LayoutTagMap {

        /**
         * Its keys must equal the strings tested in the switch, or getLayoutId and getDataBinder
         * disagree about which tags are valid.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(5);

        static {
            layoutTags.put("layout/fragment_dining_offer_wall_sdk_0",
                com.application.zomato.partner.dining.R.layout.fragment_dining_offer_wall_sdk);
            layoutTags.put("layout/fragment_respage_v2_0",
                com.application.zomato.partner.dining.R.layout.fragment_respage_v2);
            layoutTags.put("layout/fragment_tr_booking_sdk_0",
                com.application.zomato.partner.dining.R.layout.fragment_tr_booking_sdk);
            layoutTags.put("layout/fragment_zomato_pay_v3_cart_sdk_0",
                com.application.zomato.partner.dining.R.layout.fragment_zomato_pay_v3_cart_sdk);
            layoutTags.put("layout/layout_pg_failure_sdk_0",
                com.application.zomato.partner.dining.R.layout.layout_pg_failure_sdk);
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // These layouts bind no variables, so no BR id names one.
        return null;
    }
}
