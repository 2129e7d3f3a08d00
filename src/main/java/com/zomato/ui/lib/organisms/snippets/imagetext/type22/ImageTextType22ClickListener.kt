package com.zomato.ui.lib.organisms.snippets.imagetext.type22

interface ImageTextType22ClickListener
