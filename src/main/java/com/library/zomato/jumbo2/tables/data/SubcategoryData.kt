package com.library.zomato.jumbo2.tables.data

/** One entry of the menu tracking table's SubcategoryData column. */
class SubcategoryData
