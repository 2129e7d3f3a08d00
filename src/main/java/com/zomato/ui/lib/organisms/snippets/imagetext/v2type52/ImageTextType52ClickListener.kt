package com.zomato.ui.lib.organisms.snippets.imagetext.v2type52

interface ImageTextType52ClickListener
