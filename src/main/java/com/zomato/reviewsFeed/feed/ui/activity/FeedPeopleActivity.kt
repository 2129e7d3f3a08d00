/*
 * Opens a people list screen from a TypeData passed in the intent and closes at once when it is
 * absent. The type picks the toolbar title. A view model is built from a repository, curator,
 * event bus, action observable and IO dispatcher. A fragment that receives the same TypeData is
 * then put in the container.
 */
package com.zomato.reviewsFeed.feed.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.events.EventBusImpl
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator2
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.repo.FeedPeopleRepoImpl
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPeopleFragment
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPeopleViewModel
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPeopleViewModelFactory
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import kotlinx.coroutines.Dispatchers

class FeedPeopleActivity : BaseFeedActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_people)

        val typeData = intent.getSerializableExtra(TYPE_DATA) as? FeedPeopleFragment.TypeData
        if (typeData == null) finish() else {
            val screenType = typeData.type
            // Type 3 shows the likes header; every other type shows the foodies-to-follow title.
            val headerTitle = if (screenType == 3) {
                getString(R.string.likes_screen_header)
            } else {
                getString(R.string.foodies_to_follow)
            }
            setupToolbar(headerTitle)
            val service = MxDiningHelper.createService(FeedApiService::class.java)
            val factory  = FeedPeopleViewModelFactory(
                FeedPeopleRepoImpl(service),
                FeedCurator2(screenType),
                EventBusImpl,
                ReviewUserActionObservable.getInstance(),
                Dispatchers.IO
            )

            // The result is not kept: the call creates the view model with this factory in the
            // activity's store before the fragment is added, so a later lookup there with this
            // activity as owner returns that instance.
            ViewModelProvider(this, factory).get(FeedPeopleViewModel::class.java)

            val fragment = FeedPeopleFragment()
            // The fragment gets the TypeData under "key_type_data", a key distinct from the
            // intent's TYPE_DATA.
            fragment.arguments = Bundle().apply { putSerializable("key_type_data", typeData) }
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, fragment)
                commit()
            }
        }
    }
}
