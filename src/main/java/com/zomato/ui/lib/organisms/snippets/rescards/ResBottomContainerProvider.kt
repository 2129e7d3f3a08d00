package com.zomato.ui.lib.organisms.snippets.rescards

/** A card with a bottom container whose items take turns (the card's view switcher shows them). */
interface ResBottomContainerProvider : ResCardsData
