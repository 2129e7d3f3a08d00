package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

interface ImageTextInteraction
