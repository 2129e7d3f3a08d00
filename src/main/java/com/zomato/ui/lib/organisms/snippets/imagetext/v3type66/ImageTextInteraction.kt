package com.zomato.ui.lib.organisms.snippets.imagetext.v3type66

interface ImageTextInteraction
