package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

interface ImageTextV3Type32Listener
