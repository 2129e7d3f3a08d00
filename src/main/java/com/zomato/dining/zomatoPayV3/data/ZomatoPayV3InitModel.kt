package com.zomato.dining.zomatoPayV3.data

import java.io.Serializable

/**
 * What the pay cart page is opened with (its "init_model" extra), handed on to its fragment. No
 * caller reads a field of it yet.
 */
class ZomatoPayV3InitModel : Serializable
