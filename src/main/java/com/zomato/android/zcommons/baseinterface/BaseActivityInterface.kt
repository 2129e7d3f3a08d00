package com.zomato.android.zcommons.baseinterface

/**
 * Marks the kits' base activities (the feed screens') as the commons kit's activities.
 */
interface BaseActivityInterface
