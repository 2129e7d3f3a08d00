package com.zomato.dining.resPageV2

import java.io.Serializable

/** What opens the restaurant page (v2): its activity's "init_model" extra, handed to the page. */
class ResPageV2InitModel : Serializable
