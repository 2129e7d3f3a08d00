package com.zomato.library.locations.address.utils

import com.zomato.library.locations.address.snippets.locationheadertype1.LocationHeaderType1View
import com.zomato.library.locations.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2View
import com.zomato.library.locations.address.snippets.locationsnippetinputtype3.LocationSnippetInputType3View
import com.zomato.library.locations.address.snippets.locationsnippettype1.LocationSnippetType1View
import com.zomato.library.locations.address.snippets.locationsnippettype2.LocationSnippetView

/** What the address form's rows tell their page: one interaction for every row type. */
interface AddressFormSnippetInteractionProvider :
    LocationHeaderType1View.Interaction,
    LocationSnippetInputType2View.LocationSnippetInputType2Listener,
    LocationSnippetInputType3View.LocationSnippetInputType3Interaction,
    LocationSnippetType1View.LocationSnippetType1Interaction,
    LocationSnippetView.InteractionListener
