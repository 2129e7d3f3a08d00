package com.zomato.ui.lib.organisms.snippets.imagetext.type43

interface ImageTextType43Listener
