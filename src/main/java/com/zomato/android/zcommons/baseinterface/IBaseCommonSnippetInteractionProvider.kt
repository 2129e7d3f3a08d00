package com.zomato.android.zcommons.baseinterface

/**
 * The snippet interactions a screen hands to the commons kit's sheets and to the kits' action
 * handling (the reviews feed's `handleAction`, the generic form sheet, the consumer bottom sheet).
 * Its members are added by the commons kit as its callers need them.
 */
interface IBaseCommonSnippetInteractionProvider
