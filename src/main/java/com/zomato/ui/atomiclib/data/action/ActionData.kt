package com.zomato.ui.atomiclib.data.action

import java.io.Serializable

/** The payload of an ActionItemData; each action type has its own. */
interface ActionData : Serializable
