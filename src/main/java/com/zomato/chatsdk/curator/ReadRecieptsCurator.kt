package com.zomato.chatsdk.curator

/** Turns a message's read receipts into the rows of its read-receipts page. */
class ReadRecieptsCurator
