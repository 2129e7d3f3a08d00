package com.zomato.ui.android.mvvm.viewmodel.recyclerview

/** The load-more footer's item in a review list: the footer shows progress and binds no value. */
class ReviewLoadMoreViewModel : ItemViewDataModel<Any?>()
