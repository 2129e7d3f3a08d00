package com.zomato.ui.lib.organisms.snippets.inforail.type5

interface InfoRailType5Interaction
