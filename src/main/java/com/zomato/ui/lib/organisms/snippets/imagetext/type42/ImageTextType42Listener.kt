package com.zomato.ui.lib.organisms.snippets.imagetext.type42

interface ImageTextType42Listener
