package com.zomato.ui.lib.organisms.snippets.helper

interface StickyOnTopProvider
