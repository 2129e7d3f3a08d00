package com.zomato.dining.commons.ui

import java.io.Serializable

/**
 * The offers carousel's new-offer card that a screen is told was tapped.
 */
class InfoSnippetData : Serializable
