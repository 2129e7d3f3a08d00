/*
 * Data-binding mapper for this module that owns no layouts and lists eight dependency mappers for
 * the framework to consult. Both lookup tables, layoutIds and keyToId, are created empty. While
 * they stay empty, getLayoutId returns 0 for every tag and both getDataBinder overloads return
 * null. convertBrIdToString returns no names.
 */
package com.zomato.reviewsFeed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 8 matches the eight mappers added below.
        ArrayList dependencies = new ArrayList(8);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
        dependencies.add(new com.zomato.android.zmediakit.DataBinderMapperImpl());
        dependencies.add(new com.zomato.library.mediakit.DataBinderMapperImpl());
        dependencies.add(new com.zomato.restaurantkit.DataBinderMapperImpl());
        dependencies.add(new com.zomato.ui.android.DataBinderMapperImpl());
        dependencies.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
        dependencies.add(new com.zomato.ui.lib.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Null means the layout is not handled here. The throw is reached only for a layout id
        // mapped to a positive value whose root view has no tag.
        if (localizedLayoutId <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The length is checked first so views[0] is never read from an empty array.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer num;
        // A null tag and an unknown key both map to 0, the no-layout value.
        if (tag == null || (num = KeyLookup.keyToId.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final String convertBrIdToString(int brId) {
        return null;
    }

    public static final class KeyLookup {
        public static final HashMap<String, Integer> keyToId = new HashMap<>(0);
    }
}
