package com.zomato.ui.atomiclib.utils.rv.helper

/** The spacing configuration, as the list helpers import it. */
typealias SpacingConfiguration = com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
