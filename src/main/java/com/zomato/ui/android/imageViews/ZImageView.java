/*
 * Custom ImageView that sizes itself from one of a fixed set of presets, chosen by an XML
 * attribute or by setImageViewType. Each constructor reads the attribute when attrs are given, and
 * then applyTypeConfig turns the type into a scale type and the width, height and corner-radius
 * fields. onMeasure and setImageBitmap later read those fields. Bitmaps and resource images go
 * through a rounding helper for most types. setCountryFlag fetches a country's flag URL
 * asynchronously and hands it to the image-URL binding.
 */
package com.zomato.ui.android.imageViews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.application.zomato.partner.dining.R;
import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.UiStyleables;
import com.zomato.ui.android.countrychooser.network.CountriesApi;
import com.zomato.ui.android.countrychooser.network.CountriesResponse;
import com.zomato.ui.android.helpers.Country;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.utils.ViewUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ZImageView extends ImageView {

    /**
     * DEFAULT keeps the platform's own measuring; every other value except EMPTY_CASE gets a fixed
     * size in onMeasure.
     */
    public static enum ZImageViewType {
        DEFAULT,
        RESTAURANT_SMALL,
        RESTAURANT_NORMAL,
        RESTAURANT_BIG,
        USER,
        USER_CIRCULAR,
        USER_CIRCULAR_BIG,
        USER_SMALL,
        EMPTY_CASE,
    }

    /**
     * width and height are whole pixels filled by applyTypeConfig, and they stay 0 until a type
     * that sets them is applied; mCornerRadius is read only by setImageBitmap.
     */
    public ZImageViewType mType = ZImageViewType.DEFAULT;
    public int width;
    public int height;
    public int mCornerRadius;

    /**
     * With no attributes the type stays DEFAULT, so applyTypeConfig changes nothing here.
     */
    public ZImageView(Context context) {
        super(context);
        applyTypeConfig();
    }

    public ZImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        applyTypeConfig();
    }

    public ZImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        applyTypeConfig();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        applyTypeConfig();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, UiStyleables.attrsR);
        // The value at index 0 of UiStyleables.attrsR is mapped explicitly, not by enum order: a
        // missing attribute gives -1, and -1, 5 or any other unlisted number falls to DEFAULT; for
        // example 7 gives USER_CIRCULAR.
        int type = typedArray.getInt(0, -1);
        if (type == 0) {
            mType = ZImageViewType.USER;
        } else if (type == 1) {
            mType = ZImageViewType.RESTAURANT_BIG;
        } else if (type == 2) {
            mType = ZImageViewType.RESTAURANT_NORMAL;
        } else if (type == 3) {
            mType = ZImageViewType.RESTAURANT_SMALL;
        } else if (type == 4) {
            mType = ZImageViewType.USER_SMALL;
        } else if (type == 6) {
            mType = ZImageViewType.EMPTY_CASE;
        } else if (type == 7) {
            mType = ZImageViewType.USER_CIRCULAR;
        } else if (type == 8) {
            mType = ZImageViewType.USER_CIRCULAR_BIG;
        } else {
            mType = ZImageViewType.DEFAULT;
        }

        // The TypedArray must be recycled only after all values are read from it.
        typedArray.recycle();
    }

    public final void applyTypeConfig() {
        // In the layout preview this returns early, so width, height and radius keep their earlier
        // values, which are 0 on a new view.
        if (isInEditMode()) return;

        if (mType == ZImageViewType.RESTAURANT_SMALL) {
            setScaleType(ScaleType.CENTER_CROP);
            // getDimension returns pixels as a float and the cast truncates, so 48.5 becomes 48.
            width = (int) getResources().getDimension(R.dimen.zimageview_restaurant_small_width);
            height = (int) getResources().getDimension(R.dimen.zimageview_restaurant_small_height);
            mCornerRadius = (int) getResources().getDimension(R.dimen.zimageview_restaurant_normal_corner_radius);
        } else if (mType == ZImageViewType.RESTAURANT_NORMAL) {
            setScaleType(ScaleType.CENTER_CROP);
            width = (int) getResources().getDimension(R.dimen.zimageview_restaurant_normal_width);
            height = (int) getResources().getDimension(R.dimen.zimageview_restaurant_normal_height);
        } else if (mType == ZImageViewType.RESTAURANT_BIG) {
            setScaleType(ScaleType.CENTER_CROP);
            width = (int) getResources().getDimension(R.dimen.zimageview_restaurant_big_width);
            height = (int) getResources().getDimension(R.dimen.zimageview_restaurant_big_height);
            mCornerRadius = (int) getResources().getDimension(R.dimen.zimageview_restaurant_normal_corner_radius);
        } else if (mType == ZImageViewType.USER) {
            setScaleType(ScaleType.FIT_XY);
            width = (int) getResources().getDimension(R.dimen.zimageview_user_width);
            height = (int) getResources().getDimension(R.dimen.zimageview_user_height);
        } else if (mType == ZImageViewType.USER_CIRCULAR) {
            setScaleType(ScaleType.FIT_XY);
            width = (int) getResources().getDimension(R.dimen.zimageview_user_width);
            height = (int) getResources().getDimension(R.dimen.zimageview_user_height);
            // The radius is twice the pixel width, truncated before doubling: a 40.5 dimension
            // becomes 40, giving a radius of 80.
            mCornerRadius = 2 * (int) getResources().getDimension(R.dimen.zimageview_user_width);
        } else if (mType == ZImageViewType.USER_CIRCULAR_BIG) {
            setScaleType(ScaleType.FIT_XY);
            width = (int) getResources().getDimension(R.dimen.ziamgeview_user_circular_big_width);
            height = (int) getResources().getDimension(R.dimen.ziamgeview_user_circular_big_height);
            mCornerRadius = 2 * (int) getResources().getDimension(R.dimen.ziamgeview_user_circular_big_width);
        } else if (mType == ZImageViewType.USER_SMALL) {
            setScaleType(ScaleType.FIT_XY);
            width = (int) getResources().getDimension(R.dimen.zimageview_user_small_width);
            height = (int) getResources().getDimension(R.dimen.zimageview_user_small_height);
            mCornerRadius = 2 * (int) getResources().getDimension(R.dimen.zimageview_user_small_width);
        } else if (mType == ZImageViewType.EMPTY_CASE) {
            // EMPTY_CASE sets only width, which onMeasure uses as a maximum; height and radius
            // keep whatever they held before.
            setScaleType(ScaleType.FIT_CENTER);
            width = (int) getResources().getDimension(R.dimen.image_emptycase_size);
        }
    }

    public ZImageViewType getImageViewType() {
        return mType;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first, so DEFAULT and EMPTY_CASE keep the platform's measurement, while every
        // other type overwrites it with the fixed width and height and ignores the parent's specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mType != ZImageViewType.DEFAULT) {
            if(mType == ZImageViewType.EMPTY_CASE){
                // EMPTY_CASE caps the width and lets the drawable's aspect ratio set the bounds;
                // the change takes effect on the layout pass requested here.
                setMaxWidth(width);
                setAdjustViewBounds(true);
                requestLayout();
            } else {
                setMeasuredDimension(width, height);
            }
        }
    }

    public void setCountryFlag(int countryId) {
        // An id of zero or less is ignored and the current image is left in place.
        if(countryId <= 0) return;
        // The image is cleared before the request so an earlier flag is not shown while the new
        // one loads.
        ViewModelBindings.setImageUrl(this, "");
        // The URL is built by inserting the id into CountriesApi.countryUrlFormat, and the request
        // runs asynchronously with the callbacks below updating this view.
        MxDiningHelper.createService(CountriesApi.class).fetchCountries(String.format(CountriesApi.countryUrlFormat, countryId), NetworkUtils.getDefaultParams())
                .enqueue(new APICallback<CountriesResponse>() {

                    @Override
                    public final void handleError(Call<CountriesResponse> call, Throwable t) {
                        // failure: clear the flag image
                        ViewModelBindings.setImageUrl(ZImageView.this, "");
                    }

                    @Override
                    public final void handleSuccess(Call<CountriesResponse> call, Response<CountriesResponse> response) {
                        // Only a successful response with a body is read; otherwise it fails.
                        if (response.isSuccessful() && response.body() != null) {
                            CountriesResponse countriesResponse = response.body();
                            // The status must equal "success" exactly; calling equals on the
                            // literal also handles a null status.
                            if ("success".equals(countriesResponse.getStatus())) {
                                ArrayList<Country> countries = countriesResponse.getCountries();
                                if (ListUtils.isNullOrEmpty(countries)) {
                                    onFailure(call, new Throwable("Invalid API response"));
                                    return;
                                }

                                // Only the first country is used, and a null entry leaves flagURL
                                // empty.
                                Country country0 = countries.get(0);
                                String flagURL = "";
                                if(country0 != null) flagURL = country0.getCountryFlagUrl();
                                // The view is made visible only when there is a non-empty URL and
                                // is never hidden here, so a view hidden earlier stays hidden; the
                                // URL is still passed on to the binding even when it is empty.
                                if(!TextUtils.isEmpty(flagURL)) {
                                    setVisibility(View.VISIBLE);
                                }
                                ViewModelBindings.setImageUrl(ZImageView.this, flagURL);

                            } else {
                                onFailure(call, new Throwable("Invalid API response"));
                            }

                        } else {
                            onFailure(call, new Throwable("Invalid API response"));
                        }

                    }
                });

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // USER and RESTAURANT_NORMAL bitmaps are shown as given; every other type, DEFAULT
        // included, goes through getRoundedBitmap with the current mCornerRadius.
        if (mType == ZImageViewType.USER || mType == ZImageViewType.RESTAURANT_NORMAL) {
            super.setImageBitmap(bm);
        } else {
            super.setImageBitmap(ViewUtils.getRoundedBitmap(mCornerRadius, bm));
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Decoding the resource to a Bitmap sends it through setImageBitmap, so it gets the same
        // rounding as a bitmap.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), resId);
        setImageBitmap(bm);
    }

    public void setImageViewType(ZImageViewType type){
        // A layout is requested here, so a new size applies on the next measure. DEFAULT
        // changes nothing, so the earlier scale type remains.
        mType = type;
        applyTypeConfig();
        requestLayout();
    }

}
