package com.jalmevel.mxdiningv2.app

import com.zomato.commons.network.NetworkConfig

/**
 * The network settings of the sign-in service ("AUTH"), which sits behind the app's own gateway:
 * those of the app's config that it is given.
 */
class AuthConfigProvider(config: NetworkConfig) : NetworkConfig by config
