/*
 * Holds the map screen's views as public final fields that callers use directly. They are filled
 * once, by the constructor LocationMapBinding calls with views cast from its mapBindings array.
 * The last superclass argument, 0, tells ViewDataBinding that the layout observes no fields, which
 * matches LocationMapBinding.onFieldChange returning false unconditionally. DEFAULT_VALUE is set
 * to 0 in the static block.
 */
package com.zomato.library.locations.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;
import com.zomato.ui.lib.atom.ripplePulse.RippleBackground;
import com.zomato.ui.lib.snippets.ZTriangle;

public abstract class LocationMapBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Field names drop the suffixes of the layout ids. This field is slot 31
     * (gps_message_layout_v2), and myLocationV2Icon is slot 11 (my_location_v2_icon_font).
     */
    public final LinearLayout gpsMessageLayout;
    public final ZTextView gpsMessageSubtitle;
    public final LinearLayout gpsMessageTextLayout;
    public final ZTextView gpsMessageTitle;
    /**
     * gpsIndicator (slot 2) and pinTriangle (slot 1) are the two ZTriangles not listed in
     * VIEW_IDS. LocationMapBinding.executeBindings sets their colors.
     */
    public final ZTriangle gpsIndicator;
    /**
     * The root view itself, slot 0, typed as ConstraintLayout; the cast fails if the layout's root
     * changes type.
     */
    public final ConstraintLayout rootLayout;
    public final LinearLayout mapToolbar;
    public final ZTextView mapTopInfoText;
    public final LinearLayout myLocationV2;
    public final ZIconFontTextView myLocationV2Icon;
    public final ZTextView myLocationV2Text;
    public final LinearLayout myLocationV3;
    public final ZIconFontTextView myLocationV3Icon;
    public final ZTextView pinErrorText;
    public final ZImageView pinMapPin;
    /**
     * Assigned from the parameter pinMessageErrorTextLayout, which is slot 26
     * (pin_message_error_text_layout).
     */
    public final LinearLayout pinMessageErrorLayout;
    public final ConstraintLayout pinMessageLayout;
    public final LinearLayout pinMessageTextLayout;
    public final ZTextView pinSubtitle;
    public final ZTextView pinTitle;
    public final LinearLayout poiLayout;
    public final ZTextView poiTitlePin;
    public final LinearLayout promptLayout;
    public final ZTextView promptSubtitle;
    public final ZTextView promptTitle;
    public final VSearchBar searchBar;
    public final LinearLayout searchBarBottom;
    public final ZIconFontTextView toolbarClose;
    public final ZTextView toolbarText;
    public final ZTriangle pinTriangle;
    public final FrameLayout mapTopInfo;
    public final FrameLayout poiTitleContainer;

    /**
     * The RippleBackground from slot 18, id content. It is declared last here but is the first
     * view passed to the constructor.
     */
    public final RippleBackground rippleBackground;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order must match the argument order in LocationMapBinding's private
     * constructor. The view parameters are positional and many share a type, so swapping two
     * ZTextView or LinearLayout arguments still compiles and binds the wrong view to a field.
     */
    public LocationMapBindingBase(Object _bindingComponent, View _root, RippleBackground _rippleBackground, LinearLayout _gpsMessageLayout, ZTextView _gpsMessageSubtitle, LinearLayout gpsMessageTextLayout2, ZTextView _gpsMessageTitle, ZTriangle _gpsIndicator, ConstraintLayout _rootLayout, LinearLayout _mapToolbar, FrameLayout _mapTopInfo, ZTextView _mapTopInfoText, LinearLayout _myLocationV2, ZIconFontTextView _myLocationV2Icon, ZTextView _myLocationV2Text, LinearLayout _myLocationV3, ZIconFontTextView _myLocationV3Icon, ZTextView _pinErrorText, ZImageView _pinMapPin, LinearLayout pinMessageErrorTextLayout, ConstraintLayout _pinMessageLayout, LinearLayout pinMessageTextLayout2, ZTextView _pinSubtitle, ZTextView _pinTitle, LinearLayout _poiLayout, FrameLayout _poiTitleContainer, ZTextView _poiTitlePin, LinearLayout promptLayout2, ZTextView _promptSubtitle, ZTextView _promptTitle, VSearchBar _searchBar, LinearLayout _searchBarBottom, ZIconFontTextView _toolbarClose, ZTextView _toolbarText, ZTriangle _pinTriangle) {
        // The 0 is the number of local observable fields ViewDataBinding tracks for this binding.
        super(_bindingComponent, _root, 0);
        this.rippleBackground = _rippleBackground;
        this.gpsMessageLayout = _gpsMessageLayout;
        this.gpsMessageSubtitle = _gpsMessageSubtitle;
        this.gpsMessageTextLayout = gpsMessageTextLayout2;
        this.gpsMessageTitle = _gpsMessageTitle;
        this.gpsIndicator = _gpsIndicator;
        this.rootLayout = _rootLayout;
        this.mapToolbar = _mapToolbar;
        this.mapTopInfo = _mapTopInfo;
        this.mapTopInfoText = _mapTopInfoText;
        this.myLocationV2 = _myLocationV2;
        this.myLocationV2Icon = _myLocationV2Icon;
        this.myLocationV2Text = _myLocationV2Text;
        this.myLocationV3 = _myLocationV3;
        this.myLocationV3Icon = _myLocationV3Icon;
        this.pinErrorText = _pinErrorText;
        this.pinMapPin = _pinMapPin;
        this.pinMessageErrorLayout = pinMessageErrorTextLayout;
        this.pinMessageLayout = _pinMessageLayout;
        this.pinMessageTextLayout = pinMessageTextLayout2;
        this.pinSubtitle = _pinSubtitle;
        this.pinTitle = _pinTitle;
        this.poiLayout = _poiLayout;
        this.poiTitleContainer = _poiTitleContainer;
        this.poiTitlePin = _poiTitlePin;
        this.promptLayout = promptLayout2;
        this.promptSubtitle = _promptSubtitle;
        this.promptTitle = _promptTitle;
        this.searchBar = _searchBar;
        this.searchBarBottom = _searchBarBottom;
        this.toolbarClose = _toolbarClose;
        this.toolbarText = _toolbarText;
        this.pinTriangle = _pinTriangle;
    }
}
