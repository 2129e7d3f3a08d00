package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3

interface V2ImageTextType3ClickListener
