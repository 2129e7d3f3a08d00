/*
 * Shows a restaurant's photos under a custom header. The standard action bar is hidden, the photos
 * header is swapped for the ORP header, and its title, restaurant-name subtitle and add-photo
 * action are filled in. The add action opens SelectMediaActivity with this screen's extras and a
 * PHOTO_UPLOAD source. The same extras become the arguments of a PhotosParentFragment placed in
 * rootLayout.
 */
package com.zomato.library.mediakit.photos.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource;
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity;
import com.zomato.library.mediakit.photos.photo.fragments.PhotosParentFragment;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public class PhotosActivity extends ZToolBarActivity {
    public static final int DEFAULT_PAGE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        setupToolbar("",true,0,null);
        // The intent must carry extras, because they are read below with no null check; a missing
        // res_name falls back to an empty string.
        Bundle extras = getIntent().getExtras();
        ActionBar actionBar = getSupportActionBar();
        // The page draws its own header, so the action bar is hidden right after setup.
        if (actionBar != null) actionBar.hide();

        findViewById(R.id.photos_page_header).setVisibility(View.GONE);
        findViewById(R.id.orp_page_header).setVisibility(View.VISIBLE);

        ZIconFontTextView toolbarArrow = findViewById(R.id.toolbar_arrow_back);
        toolbarArrow.setTextColor(getResources().getColor(R.color.sushi_black));
        // A finishing page is not sent back twice.
        toolbarArrow.setOnClickListener(v -> {
            if (!isFinishing()) onBackPressed();
        });

        ZTextView pageTitle = findViewById(R.id.pageTitle);
        pageTitle.setText(getResources().getString(R.string.Photos));

        ZTextView pageSubTitle = findViewById(R.id.pageSubTitle);
        pageSubTitle.setText(extras.getString("res_name", ""));

        ZIconFontTextView rightActionIcon = findViewById(R.id.right_action_icon);
        rightActionIcon.setText(getResources().getString(R.string.icon_font_camera_add));

        ZTextView rightActionText = findViewById(R.id.right_action_text);
        rightActionText.setText(getResources().getString(R.string.add));

        LinearLayout rightActionContainer = findViewById(R.id.right_action_container);
        // The picker adds photos to this restaurant,
        // with the page's extras, as a photo upload.
        rightActionContainer.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectMediaActivity.class);
            // Passes on all of this page's extras, such as res_name, so the picker receives them
            // too.
            intent.putExtras(extras);
            intent.putExtra("source", SelectMediaSource.PHOTO_UPLOAD);
            startActivity(intent);
        });

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = new PhotosParentFragment();
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction().add(R.id.rootLayout, fragment).commit();
        }

    }
}
