package com.zomato.dining;

/**
 * Declares no members, so nothing can be referenced through it.
 */
public class BR {}
