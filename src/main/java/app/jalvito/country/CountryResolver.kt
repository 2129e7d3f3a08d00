package app.jalvito.country

/** Resolves the country of a device, or null when it cannot. */
internal interface CountryResolver {
    fun resolve(deviceConfiguration: DeviceConfiguration): CountryCode?
}
