package com.zomato.android.zcommons.utils

import com.zomato.ui.atomiclib.utils.rv.data.PagingConfig

/** The page indicator that a list's paging config asks for (see PagingConfig.indicatorTypeToInt). */
fun indicatorTypeToInt(config: PagingConfig): Int = PagingConfig.indicatorTypeToInt(config.indicatorType)
