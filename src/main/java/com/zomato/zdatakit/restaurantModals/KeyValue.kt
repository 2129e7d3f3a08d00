package com.zomato.zdatakit.restaurantModals

import java.io.Serializable

/** One key and value pair of a model's metadata (an editorial review's ads meta data); nothing reads its fields. */
class KeyValue : Serializable
