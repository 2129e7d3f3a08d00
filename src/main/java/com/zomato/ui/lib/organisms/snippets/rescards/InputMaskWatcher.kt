package com.zomato.ui.lib.organisms.snippets.rescards

/** A card that is never greyed out when inactive (its image and texts keep their look). */
interface InputMaskWatcher
