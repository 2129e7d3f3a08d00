/*
 * Hosts the new-user location screen. It reads a serializable init config from the launching
 * intent and closes itself if the config is missing or of another type. It then sets up the
 * toolbar and adds one location fragment that carries the config into the root container.
 */
package com.zomato.library.locations.newuser.ui.activities

import android.os.Bundle
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.library.locations.address.snippets.locationsnippettype2.LocationSnippetClickListener
import com.zomato.library.locations.newuser.models.NewUserLocationInitConfig
import com.zomato.library.locations.newuser.ui.fragments.NewUserLocationFragment
import com.zomato.library.locations.newuser.utils.setupToolbar

class NewUserLocationActivity : BaseCommonsActivity() {
    companion object {}
    private lateinit var initConfig: NewUserLocationInitConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_user_location)

        val data = intent.getSerializableExtra("extra_init_model")
        (data as? NewUserLocationInitConfig)?.let {
            initConfig = it
        } ?: run {
            // Returning right after finish() stops the rest of onCreate, so the lateinit
            // initConfig is never read while it is unset.
            finish()
            return
        }
        setupToolbar(
            "",
            LocationSnippetClickListener(this, 1)
        )

        // When the activity is recreated, the fragment manager restores the tagged fragment by
        // itself, so adding it again would stack a second copy.
        if (supportFragmentManager.findFragmentByTag("NewUserLocationFragment") != null) return
        val fragment = NewUserLocationFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("arg_init_config", initConfig)
        }
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()

        transaction.add(
            R.id.root,
            fragment,
            "NewUserLocationFragment"
        ).commit()
    }
}
