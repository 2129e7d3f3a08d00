/*
 * Binds the location map screen's layout to typed view references and applies its two fixed
 * colors. The public constructor has ViewDataBinding.mapBindings walk the root view into a 41-slot
 * array, placing each view whose id is in VIEW_IDS at its mapped slot. The private constructor
 * then casts the slots, passes most of them to LocationMapBindingBase and keeps the three button
 * views itself. Construction ends with invalidateAll, which sets bit 1 of dirtyFlags and requests
 * a rebind, so the next executeBindings paints gpsIndicator and pinTriangle from color resources.
 * Within these methods only invalidateAll sets a dirty bit.
 */
package com.zomato.library.locations.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;
import com.zomato.ui.lib.atom.ripplePulse.RippleBackground;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.lib.snippets.ZTriangle;

public final class LocationMapBinding extends LocationMapBindingBase  {
    /** The map's button (LocationMapFragment.setupButton), its container and the shadow above. */
    public final FrameLayout buttonContainer;
    public final View buttonShadow;
    public final ZButton button;
    /**
     * Maps a layout view id to its slot in the array that mapBindings returns. Slots 0, 1 and 2
     * are not listed; the private constructor reads them as the root layout, pinTriangle and
     * gpsIndicator. Adding a view needs an entry here, a larger count in the mapBindings call and
     * a matching cast.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 1 means the color bindings still have to run. The field starts with every bit set, and
     * the constructor's invalidateAll narrows it to exactly 1 before any binding pass.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.poi_title_container, 3);
        VIEW_IDS.put(R.id.map_toolbar, 4);
        VIEW_IDS.put(R.id.toolbar_close, 5);
        VIEW_IDS.put(R.id.toolbar_text, 6);
        VIEW_IDS.put(R.id.map_top_info, 7);
        VIEW_IDS.put(R.id.map_top_info_text, 8);
        VIEW_IDS.put(R.id.search_bar, 9);
        VIEW_IDS.put(R.id.my_location_v2, 10);
        VIEW_IDS.put(R.id.my_location_v2_icon_font, 11);
        VIEW_IDS.put(R.id.my_location_v2_text_view, 12);
        VIEW_IDS.put(R.id.search_bar_bottom, 13);
        VIEW_IDS.put(R.id.search_bar_icon_font, 14);
        VIEW_IDS.put(R.id.search_bar_bottom_text_view, 15);
        VIEW_IDS.put(R.id.my_location_v3, 16);
        VIEW_IDS.put(R.id.my_location_v3_icon_font, 17);
        VIEW_IDS.put(R.id.content, 18);
        VIEW_IDS.put(R.id.pin_map_pin, 19);
        VIEW_IDS.put(R.id.poi_layout_v2, 20);
        VIEW_IDS.put(R.id.poi_title_pin_v2, 21);
        VIEW_IDS.put(R.id.guide_center_horizontal, 22);
        VIEW_IDS.put(R.id.pin_message_layout, 23);
        VIEW_IDS.put(R.id.barrier_start, 24);
        VIEW_IDS.put(R.id.barrier_end, 25);
        VIEW_IDS.put(R.id.pin_message_error_text_layout, 26);
        VIEW_IDS.put(R.id.pin_error_text, 27);
        VIEW_IDS.put(R.id.pin_message_text_layout, 28);
        VIEW_IDS.put(R.id.pin_title, 29);
        VIEW_IDS.put(R.id.pin_subtitle, 30);
        VIEW_IDS.put(R.id.gps_message_layout_v2, 31);
        VIEW_IDS.put(R.id.gps_message_text_layout_v2, 32);
        VIEW_IDS.put(R.id.gps_message_title_v2, 33);
        VIEW_IDS.put(R.id.gps_message_subtitle_v2, 34);
        VIEW_IDS.put(R.id.prompt_layout, 35);
        VIEW_IDS.put(R.id.prompt_title, 36);
        VIEW_IDS.put(R.id.prompt_subtitle, 37);
        VIEW_IDS.put(R.id.button_container, 38);
        VIEW_IDS.put(R.id.button_shadow, 39);
        VIEW_IDS.put(R.id.button, 40);
    }

    public LocationMapBinding(DataBindingComponent bindingComponent, View root) {
        // 41 is the array size, one past the highest slot (40, button); the null argument means
        // there are no included layouts to map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, null, VIEW_IDS));
    }

    private LocationMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows LocationMapBindingBase's constructor, not slot order. For
        // example, gpsMessageLayout is slot 31 (gps_message_layout_v2) and rootLayout is slot 0,
        // the root view itself. If the layout changes a view's type, the cast throws
        // ClassCastException.
        super(bindingComponent, root, (RippleBackground) bindings[18], (LinearLayout) bindings[31], (ZTextView) bindings[34], (LinearLayout) bindings[32], (ZTextView) bindings[33], (ZTriangle) bindings[2], (ConstraintLayout) bindings[0], (LinearLayout) bindings[4], (FrameLayout) bindings[7], (ZTextView) bindings[8], (LinearLayout) bindings[10], (ZIconFontTextView) bindings[11], (ZTextView) bindings[12], (LinearLayout) bindings[16], (ZIconFontTextView) bindings[17], (ZTextView) bindings[27], (ZImageView) bindings[19], (LinearLayout) bindings[26], (ConstraintLayout) bindings[23], (LinearLayout) bindings[28], (ZTextView) bindings[30], (ZTextView) bindings[29], (LinearLayout) bindings[20], (FrameLayout) bindings[3], (ZTextView) bindings[21], (LinearLayout) bindings[35], (ZTextView) bindings[37], (ZTextView) bindings[36], (VSearchBar) bindings[9], (LinearLayout) bindings[13], (ZIconFontTextView) bindings[5], (ZTextView) bindings[6], (ZTriangle) bindings[1]);
        // Views present in the layout but not exposed as fields
        Barrier barrierEnd = (Barrier) bindings[25];
        Barrier barrierStart = (Barrier) bindings[24];
        Guideline guideCenterHorizontal = (Guideline) bindings[22];
        ZTextView searchBarBottomTextView = (ZTextView) bindings[15];
        ZIconFontTextView searchBarIconFont = (ZIconFontTextView) bindings[14];
        this.buttonContainer = (FrameLayout) bindings[38];
        this.buttonShadow = (View) bindings[39];
        this.button = (ZButton) bindings[40];
        // Clears the tags on the root and on the two triangles, which are the views not reached
        // through VIEW_IDS.
        this.gpsIndicator.setTag(null);
        this.rootLayout.setTag(null);
        this.pinTriangle.setTag(null);
        // Storing this binding under R.id.dataBinding lets it be retrieved from the root view
        // later.
        root.setTag(R.id.dataBinding, this);
        // Must come last, because it schedules the first executeBindings, which reads gpsIndicator
        // and pinTriangle, both assigned by the super call above.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object variable, int i) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // When bit 1 is set, gpsIndicator gets map_gps_color and pinTriangle gets map_pin_color.
        // Each resource is resolved through the triangle's own view.
        if ((dirtyFlags2 & 1) != 0) {
            ZTriangle zTriangle = this.gpsIndicator;
            zTriangle.setColor(ViewDataBinding.getColorFromResource(zTriangle, R.color.map_gps_color));
            ZTriangle zTriangle2 = this.pinTriangle;
            zTriangle2.setColor(ViewDataBinding.getColorFromResource(zTriangle2, R.color.map_pin_color));
        }
    }
}
