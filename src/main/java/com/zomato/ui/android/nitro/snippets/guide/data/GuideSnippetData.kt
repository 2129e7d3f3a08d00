package com.zomato.ui.android.nitro.snippets.guide.data

/** The data of a guide snippet (an image, a tag and a title); its binding takes it as a whole. */
class GuideSnippetData
