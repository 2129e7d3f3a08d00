/*
 * Snippet data with no fields, usable as a list item through UniversalRvData.
 */
package com.zomato.ui.lib.organisms.snippets.transactionsTabData

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class TransactionCategoryData : BaseSnippetData(), UniversalRvData
