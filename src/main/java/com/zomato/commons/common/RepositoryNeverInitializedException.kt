package com.zomato.commons.common

/** A screen asked its repository for data before the repository was set up. */
class RepositoryNeverInitializedException(message: String? = null) : RuntimeException(message)
