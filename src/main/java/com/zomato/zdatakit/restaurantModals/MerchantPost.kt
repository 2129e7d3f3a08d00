package com.zomato.zdatakit.restaurantModals

/** A restaurant's post in its feed; each kind of post (e.g. [GenericPost]) adds its own fields. */
open class MerchantPost
