/*
 * Label list for one interactive child, serializable along with its parent data.
 */
package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

data class ZiaInteractiveChildContent(val labels: List<ZiaLabelText>): Serializable
