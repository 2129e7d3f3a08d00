package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

interface ImageCollectionSnippetType1Listener
