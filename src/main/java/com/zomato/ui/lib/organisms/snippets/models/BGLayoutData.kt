package com.zomato.ui.lib.organisms.snippets.models

import java.io.Serializable

/** The data of one kind of background layout behind a horizontal list. */
open class BGLayoutData : HeaderFooterUtilsData(), Serializable
