package com.zomato.ui.lib.organisms.snippets.imagetext.v3type49

interface ImageTextV3Type49Interaction
