package com.zomato.ui.lib.organisms.snippets.imagetext.v3type15

interface ImageTextV3Type15Interaction
