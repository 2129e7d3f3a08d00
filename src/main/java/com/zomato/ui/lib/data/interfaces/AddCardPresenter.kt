package com.zomato.ui.lib.data.interfaces

import java.io.Serializable

/**
 * Extra data a page attaches to a card snippet for itself.
 */
interface AddCardPresenter : Serializable
