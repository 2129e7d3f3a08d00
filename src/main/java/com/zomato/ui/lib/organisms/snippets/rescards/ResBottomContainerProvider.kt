package com.zomato.ui.lib.organisms.snippets.rescards

interface ResBottomContainerProvider
