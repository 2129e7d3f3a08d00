/*
 * Maps this module's data-binding layouts to their generated binding classes for the data binding
 * runtime. Two static tables are built once, at class load: sLayoutIds turns a resource layout id
 * into a local index from 1 to 11, and LayoutTags turns a root view's tag string back into the
 * resource id. getDataBinder uses the index to pick a case, then requires the view's tag to match
 * that layout before it builds the binding. Layouts this mapper does not know are left to the
 * mappers returned by collectDependencies.
 */
package com.zomato.library.locations;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.locations.databinding.LayoutAudioPlayerBinding;
import com.zomato.library.locations.databinding.LocationAudioBinding;
import com.zomato.library.locations.databinding.LocationListBinding;
import com.zomato.library.locations.databinding.LocationMapBinding;
import com.zomato.library.locations.databinding.MapLocationBinding;
import com.zomato.library.locations.databinding.MapPinCardBinding;
import com.zomato.library.locations.databinding.SaveAddressBinding;
import com.zomato.library.locations.databinding.SaveAddressSheetBinding;
import com.zomato.library.locations.databinding.SearchHeaderBinding;
import com.zomato.library.locations.databinding.AddressHeaderBinding;
import com.zomato.library.locations.databinding.SubmitToolbarPageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a resource layout id to a local index. Indices start at 1 because SparseIntArray.get
     * returns 0 for a missing key, so 0 means the layout is not one of these.
     */
    public static final SparseIntArray sLayoutIds;

    /**
     * Maps the tag string on a bound layout's root view to that layout's resource id; getLayoutId
     * reads it.
     */
    public static final class LayoutTags {
        public static final HashMap<String, Integer> tagsByLayout;

        static {
            // An initial capacity of 11 rounds up to 16 buckets with a resize threshold of 12, so
            // the eleven entries fit without a rehash.
            HashMap<String, Integer> hashMap = new HashMap<>(11);
            tagsByLayout = hashMap;
            hashMap.put("layout/activity_address_form_0", Integer.valueOf(R.layout.activity_address_form));
            tagsByLayout.put("layout/activity_location_search_0", Integer.valueOf(R.layout.activity_location_search));
            tagsByLayout.put("layout/activity_save_share_address_0", Integer.valueOf(R.layout.activity_save_share_address));
            tagsByLayout.put("layout/fragment_location_search_0", Integer.valueOf(R.layout.fragment_location_search));
            tagsByLayout.put("layout/fragment_new_user_location_0", Integer.valueOf(R.layout.fragment_new_user_location));
            tagsByLayout.put("layout/layout_audio_player_0", Integer.valueOf(R.layout.layout_audio_player));
            tagsByLayout.put("layout/layout_location_audio_0", Integer.valueOf(R.layout.layout_location_audio));
            tagsByLayout.put("layout/layout_location_header_v2_0", Integer.valueOf(R.layout.layout_location_header_v2));
            tagsByLayout.put("layout/layout_location_map_0", Integer.valueOf(R.layout.layout_location_map));
            tagsByLayout.put("layout/layout_save_address_0", Integer.valueOf(R.layout.layout_save_address));
            tagsByLayout.put("layout/new_user_location_map_0", Integer.valueOf(R.layout.new_user_location_map));
        }
    }

    static {
        // These indices select the switch cases in getDataBinder. An index added here without a
        // matching case there falls through the switch, and getDataBinder returns null.
        SparseIntArray sparseIntArray = new SparseIntArray(11);
        sLayoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_address_form, 1);
        sLayoutIds.put(R.layout.activity_location_search, 2);
        sLayoutIds.put(R.layout.activity_save_share_address, 3);
        sLayoutIds.put(R.layout.fragment_location_search, 4);
        sLayoutIds.put(R.layout.fragment_new_user_location, 5);
        sLayoutIds.put(R.layout.layout_audio_player, 6);
        sLayoutIds.put(R.layout.layout_location_audio, 7);
        sLayoutIds.put(R.layout.layout_location_header_v2, 8);
        sLayoutIds.put(R.layout.layout_location_map, 9);
        sLayoutIds.put(R.layout.layout_save_address, 10);
        sLayoutIds.put(R.layout.new_user_location_map, 11);
    }

    /**
     * The runtime also consults these six mappers, so layouts from those libraries resolve even
     * though this class knows only its own eleven.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
        arrayList.add(new com.zomato.restaurantkit.DataBinderMapperImpl());
        arrayList.add(new com.zomato.ui.android.DataBinderMapperImpl());
        arrayList.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
        arrayList.add(new com.zomato.ui.lib.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // A result of 0 (key absent) or lower means the layout belongs to another module, so null
        // is returned without touching the view. Example: R.layout.layout_audio_player gives 6,
        // the view's tag must then equal "layout/layout_audio_player_0", and a
        // LayoutAudioPlayerBinding is built.
        int localizedLayoutId = sLayoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A known layout whose root view has no tag throws RuntimeException. A tag belonging to a
        // different layout throws IllegalArgumentException, naming the expected layout and the tag
        // received.
        Object tag = view.getTag();
        if (tag != null) {
            switch (localizedLayoutId) {
                // Case numbers are the sLayoutIds indices, and each case builds the binding class
                // paired with its tag. For example, index 1 builds SubmitToolbarPageBinding and
                // index 11 builds MapPinCardBinding.
                case 1:
                    if ("layout/activity_address_form_0".equals(tag)) {
                        return new SubmitToolbarPageBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_address_form is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_location_search_0".equals(tag)) {
                        return new MapLocationBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_location_search is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_save_share_address_0".equals(tag)) {
                        return new SaveAddressSheetBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_save_share_address is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_location_search_0".equals(tag)) {
                        return new SearchHeaderBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_location_search is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_new_user_location_0".equals(tag)) {
                        return new LocationListBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_user_location is invalid. Received: " + tag);
                case 6:
                    if ("layout/layout_audio_player_0".equals(tag)) {
                        return new LayoutAudioPlayerBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_audio_player is invalid. Received: " + tag);
                case 7:
                    if ("layout/layout_location_audio_0".equals(tag)) {
                        return new LocationAudioBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_location_audio is invalid. Received: " + tag);
                case 8:
                    if ("layout/layout_location_header_v2_0".equals(tag)) {
                        return new AddressHeaderBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_location_header_v2 is invalid. Received: " + tag);
                case 9:
                    if ("layout/layout_location_map_0".equals(tag)) {
                        return new LocationMapBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_location_map is invalid. Received: " + tag);
                case 10:
                    if ("layout/layout_save_address_0".equals(tag)) {
                        return new SaveAddressBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_save_address is invalid. Received: " + tag);
                case 11:
                    if ("layout/new_user_location_map_0".equals(tag)) {
                        return new MapPinCardBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for new_user_location_map is invalid. Received: " + tag);
            }
        } else {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Multi-root form. It returns null for an empty array, an unknown layout, or a first view
        // that carries a tag, so no binding is ever built here; only a known layout whose first
        // view lacks a tag throws.
        if (views.length == 0 || sLayoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer num;
        // A null or unrecognised tag gives 0; a match unboxes the stored resource id.
        if (tag == null || (num = LayoutTags.tagsByLayout.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // No layout of this kit binds a named variable.
        return null;
    }
}
