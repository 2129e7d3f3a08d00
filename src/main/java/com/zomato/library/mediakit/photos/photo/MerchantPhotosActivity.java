/*
 * Shows a restaurant's merchant photos in a PhotoFragment. On create it copies the restaurant id,
 * name, locality, thumb image and photo album from the intent extras into the presenter. It then
 * builds the fragment's arguments from the presenter's values and places the fragment in its
 * container. Without a res_id or a non-empty res_name, the screen finishes instead. The
 * presenter's view reference is cleared on destroy.
 */
package com.zomato.library.mediakit.photos.photo;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.library.mediakit.photos.photo.fragments.PhotoFragment;
import com.zomato.ui.android.utils.ActivityUtils;
import com.zomato.zdatakit.restaurantModals.PhotoAlbum;

public class MerchantPhotosActivity extends ZToolBarActivity implements MerchantPhotosView {

    public MerchantPhotosPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_photos);
        setupToolbar("", true, 0, null);
        findViewById(R.id.merchant_photos_root);
        presenter = new MerchantPhotosPresenter(this);
        Bundle arguments = null;
        if (getIntent() != null) {
            arguments = getIntent().getExtras();
        }
        MerchantPhotosPresenter presenter = this.presenter;
        // Both checks must pass, res_id present and res_name non-empty; any other case closes the
        // activity in the else branch.
        if (arguments != null && arguments.containsKey("res_id")
                && !TextUtils.isEmpty(arguments.getString("res_name"))) {
            presenter.resId = arguments.getInt("res_id");
            presenter.resName = arguments.getString("res_name");
            presenter.resLocalityVerbose = arguments.getString("res_locality_verbose");
            presenter.resThumbImage = arguments.getString("res_thumb_image");
            presenter.photoAlbum = (PhotoAlbum) arguments.getSerializable("photo_album");
            MerchantPhotosActivity activity = (MerchantPhotosActivity) presenter.view;
            PhotoAlbum photoAlbum = activity.presenter.photoAlbum;
            Bundle fragmentArguments = new Bundle();
            fragmentArguments.putSerializable("photo_fragment_data", photoAlbum);
            // The photo_album extra must hold a PhotoAlbum, because its total photo count is read
            // here with no null check.
            fragmentArguments.putInt("total_photo_count", photoAlbum.getTotalPhotoCount());
            fragmentArguments.putInt("res_id", activity.presenter.resId);
            fragmentArguments.putString("res_name", activity.presenter.resName);
            fragmentArguments.putString("res_locality_verbose", activity.presenter.resLocalityVerbose);
            fragmentArguments.putString("res_thumb_image", activity.presenter.resThumbImage);
            // Marks the fragment's source as merchant photos.
            fragmentArguments.putSerializable("photo_fragment_source", PhotoConstants.Source.MERCHANT_PHOTO);
            Fragment fragment = new PhotoFragment();
            fragment.setArguments(fragmentArguments);
            ActivityUtils.showFragment(fragment, R.id.merchant_photo_fragment_container, activity.getSupportFragmentManager(),
                    "MerchantPhotosActivity");
        } else {
            ((MerchantPhotosActivity) presenter.view).finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the presenter's reference to this activity before the activity goes away, so the
        // presenter does not keep holding it.
        presenter.view = null;
        super.onDestroy();
    }

}
