package com.zomato.zdatakit.restaurantModals

import java.io.Serializable

/** A comment on a review, as a comment post's answer carries it. */
class ZComment : Serializable
