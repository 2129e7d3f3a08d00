package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

/**
 * The upload database's type converters: the upload table keeps only numbers and bytes, which
 * Room stores as they are, so it needs no conversion.
 */
class UploadDBTypeConverters
