package com.zomato.sushilib.atoms.views

/** A Sushi view with rounded corners. */
interface RoundedView : CornerRadiusView
