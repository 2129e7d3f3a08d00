package com.zomato.ui.lib.organisms.snippets.imagetext.type19

interface CarouselGalleryHost
