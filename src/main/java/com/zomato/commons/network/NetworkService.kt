package com.zomato.commons.network

/**
 * A kit's network service that an API call action may be sent through; the kit hands it to its
 * host with the action, and the host picks the service it posts with.
 */
interface NetworkService
