/*
 * Hosts one personal-details fragment inside a toolbar activity. On first creation it has the
 * subclass build the fragment, hands it the launching intent's extras as arguments, and adds it to
 * the fragment container under the "PersonalDetails" tag. Back presses go to that fragment before
 * the activity.
 */
package com.zomato.ui.android.activities.personaldetails;

import android.content.Intent;
import android.os.Bundle;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.ui.android.fragments.ZomatoFragment;

public abstract class BasePersonalDetailsActivity extends ZToolBarActivity {
    public Bundle extras;
    public ZomatoFragment fragment = null;

    @Override
    public final void onBackPressed() {
        // With no fragment in the container, super handles back. Otherwise super runs only when the
        // fragment leaves the press unhandled.
        ZomatoFragment base = (ZomatoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (base == null || !base.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_layout);
        Intent intent = getIntent();
        if (intent != null) {
            this.extras = intent.getExtras();
        }
        // Without extras no fragment is added at all, so the container stays empty and back
        // presses go straight to super.
        if (this.extras != null) {
            if (this.extras.containsKey("requestcode")) {
                this.extras.getInt("requestcode");
            }
            if (this.extras.containsKey("res_id")) {
                this.extras.getInt("res_id");
            }
            // After recreation the fragment manager restores the earlier fragment, so adding
            // another would stack a second copy. In that case createFragment is not called and the
            // fragment field stays null.
            if (savedInstanceState == null) {
                // createFragment must assign the fragment field before the next line, or
                // setArguments throws a NullPointerException.
                createFragment();
                this.fragment.setArguments(this.extras);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment, this.fragment, "PersonalDetails").commit();
            }
        }
        setUpToolbar("", true, 0, null);
    }

    // Implementations assign the fragment field.
    public abstract void createFragment();

    public abstract void onPersonalDetailsSubmitted(String userName, String phoneNumber);
}
