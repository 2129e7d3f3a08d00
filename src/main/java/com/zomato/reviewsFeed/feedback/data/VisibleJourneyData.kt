package com.zomato.reviewsFeed.feedback.data

/** A journey row that a collapsed section hides. */
interface VisibleJourneyData : JourneyData, FeedbackVisibilityData
