package com.zomato.ui.atomiclib.utils

/** The rebind that tells an interactive snippet its api call failed (it undoes its optimistic state). */
class ApiCallFailurePayloadInInteractiveSnippet
