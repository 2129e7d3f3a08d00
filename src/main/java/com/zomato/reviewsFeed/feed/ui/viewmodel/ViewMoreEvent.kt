package com.zomato.reviewsFeed.feed.ui.viewmodel

/** The payload that tells a post's rows that its next page of comments is being loaded. */
class ViewMoreEvent
