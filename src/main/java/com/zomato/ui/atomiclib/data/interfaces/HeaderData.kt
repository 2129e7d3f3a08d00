package com.zomato.ui.atomiclib.data.interfaces

/** A list item that heads a section. */
interface HeaderData
