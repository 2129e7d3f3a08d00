package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

/** A tap on one of the collection's tiles. */
interface ImageCollectionSnippetType1Listener {
    fun onImageCollectionSnippetType1Clicked(data: ContainerData?)
}
