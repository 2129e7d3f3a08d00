package com.zomato.ui.lib.organisms.snippets.headers

interface HeaderType3Listener
