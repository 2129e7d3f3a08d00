package com.zomato.ui.lib.organisms.snippets.instructions.v4

/** The voice instruction pill of the v4 instructions, as its binders name it. */
typealias AddCardView = InstructionsSnippetType4
