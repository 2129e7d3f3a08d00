/*
 * Maps view tags and layout resource ids to generated binding classes for two layouts.
 * getDataBinder turns a layout id into a local case number through LAYOUT_IDS, checks the root
 * view's tag against the expected string, and builds the matching binding; getLayoutId goes the
 * other way through TagLayoutMap. Both maps must list the same layouts.
 */
package com.zomato.ui.atomiclib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.databinding.ItemResImageGenericBindingImpl;
import com.zomato.ui.atomiclib.databinding.ItemResZbuttonGenericBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so 0 means "not handled here" and case
     * numbers must start at 1.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

    static {
        LAYOUT_IDS.put(R.layout.item_res_image_generic, 1);
        LAYOUT_IDS.put(R.layout.item_res_zbutton_generic, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // Lets the binding framework also consult the base adapters mapper for layouts this class
        // does not handle.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id gives 0, skips every check and reaches the null return.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a handled layout, a root view without a tag is an error, not a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // Only this exact tag string is accepted; any other tag, such as one ending in
                    // _1, throws instead of binding.
                    if ("layout/item_res_image_generic_0".equals(tag)) {
                        return new ItemResImageGenericBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_res_image_generic is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/item_res_zbutton_generic_0".equals(tag)) {
                        return new ItemResZbuttonGenericBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_res_zbutton_generic is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only the first view's tag is checked; even when it passes, null is returned, since
        // neither handled layout is bound from several root views.
        if (views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unmapped tag, like a null one, gives 0.
        Integer tmpVal = TagLayoutMap.TAG_TO_LAYOUT_ID.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // These layouts bind no variables, so no BR id names one.
        return null;
    }

    /**
     * Its keys are the same tag strings tested in getDataBinder; adding a layout means adding it
     * here, to LAYOUT_IDS, and as a new switch case.
     */
    public static final class TagLayoutMap {
        public static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<>(2);

        static {
            TAG_TO_LAYOUT_ID.put("layout/item_res_image_generic_0", R.layout.item_res_image_generic);
            TAG_TO_LAYOUT_ID.put("layout/item_res_zbutton_generic_0", R.layout.item_res_zbutton_generic);
        }
    }
}
