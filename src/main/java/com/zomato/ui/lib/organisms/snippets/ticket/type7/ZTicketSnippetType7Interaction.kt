package com.zomato.ui.lib.organisms.snippets.ticket.type7

interface ZTicketSnippetType7Interaction
