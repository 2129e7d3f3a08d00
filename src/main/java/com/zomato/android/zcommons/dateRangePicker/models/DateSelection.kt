/*
 * A date range whose start defaults to creation time and whose end stays optional.
 */
package com.zomato.android.zcommons.dateRangePicker.models

import java.util.Date

open class DateSelection(val startDate: Date = Date(), val endDate: Date? = null)
