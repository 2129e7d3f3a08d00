/*
 * Data-binding mapper whose lookup tables are both empty, so it never creates a binding itself.
 * Both getDataBinder overloads return null, getLayoutId returns 0 for every tag, and
 * convertBrIdToString returns null. Its only contribution is collectDependencies, which lists
 * eleven other mappers that the data-binding library can consult.
 */
package com.zomato.consumerkit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The table is empty, so get returns the default 0 for every layout id.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Because the lookup always yields 0 here, the tag check never throws, and every call
        // returns null.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null; // Library module has no layouts
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length == 0) return null;
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The empty table makes this return for any layout id, so the tag check below is not
        // reached.
        if (localizedLayoutId <= 0) return null; // No entries
        if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
        return null; // Library module has no layouts
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) return 0;
        // The tag map is empty, so each tag, including a valid one, yields 0.
        Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 11 equals the number of mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zomato.android.book.DataBinderMapperImpl());
        result.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
        result.add(new com.zomato.dining.DataBinderMapperImpl());
        result.add(new com.zomato.library.locations.DataBinderMapperImpl());
        result.add(new com.zomato.library.mediakit.DataBinderMapperImpl());
        result.add(new com.zomato.restaurantkit.DataBinderMapperImpl());
        result.add(new com.zomato.reviewsFeed.DataBinderMapperImpl());
        result.add(new com.zomato.ui.android.DataBinderMapperImpl());
        result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
        result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
        return result;
    }

    public static final class LayoutTagMap {

        /**
         * Empty, which is why getLayoutId never finds a tag.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(0);
    }
}
