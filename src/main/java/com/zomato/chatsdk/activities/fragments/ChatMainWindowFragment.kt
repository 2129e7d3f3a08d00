package com.zomato.chatsdk.activities.fragments

import androidx.fragment.app.Fragment

/** The chat's main window: the conversation screen its header's buttons belong to. */
class ChatMainWindowFragment : Fragment()
