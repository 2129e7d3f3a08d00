package com.zomato.ui.atomiclib.utils.rv.data

import java.io.Serializable

/** The size of a staggered section's grid, as the layout sends it. */
class SectionDimension : Serializable
