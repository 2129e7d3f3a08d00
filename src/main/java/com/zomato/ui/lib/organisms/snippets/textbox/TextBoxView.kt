package com.zomato.ui.lib.organisms.snippets.textbox

/** The form's text box under the name its focus handler uses. */
typealias TextBoxView = TextFieldView
