/*
 * Activity that shows a toolbar with an empty title above a layout holding a recycler view, a
 * progress view and a no-content view.
 */
package com.zomato.ui.android.nitro.helper;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public class NitroRecyclerViewActivity extends ZToolBarActivity {

    /**
     * Declared final, so subclasses cannot replace this setup.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nitro_recylcerview_activity);
        // Runs after setContentView has installed the layout; the toolbar action listener is bound
        // to this activity.
        setupToolbar("", true, 0, new ToolbarActionListener(this));

        RecyclerView recyclerView = findViewById(R.id.root_recyclerview);
        ZProgressView progressView = findViewById(R.id.root_progressview);
        NoContentView noContentView = findViewById(R.id.root_nocontent);

    }

}
