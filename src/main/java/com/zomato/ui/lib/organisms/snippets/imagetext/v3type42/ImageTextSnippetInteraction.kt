package com.zomato.ui.lib.organisms.snippets.imagetext.v3type42

interface ImageTextSnippetInteraction
