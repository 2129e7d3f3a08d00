package com.zomato.ui.lib.organisms.snippets.imagetext.type17

interface ImageTextType17ClickListener
