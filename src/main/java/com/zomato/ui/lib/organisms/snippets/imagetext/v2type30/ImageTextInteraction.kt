package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30

interface ImageTextInteraction
