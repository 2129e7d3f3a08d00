package com.zomato.ui.lib.organisms.snippets.imagetext.v2type32

interface ImageTextInteraction
