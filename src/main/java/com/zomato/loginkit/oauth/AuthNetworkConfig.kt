package com.zomato.loginkit.oauth

import com.zomato.commons.network.NetworkConfig

/** The network settings of the sign-in service ("AUTH"): those of the app's config that it is given. */
class AuthNetworkConfig(config: NetworkConfig) : NetworkConfig by config
