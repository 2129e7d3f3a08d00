/*
 * Pairs a device configuration with a country resolver and shares one fixed StoreFront.
 */
package app.jalvito.country

internal class CountryResolutionProvider(
    val deviceConfiguration: DeviceConfiguration,
    val countryResolver: CountryResolver
) : CountryResolution {
    companion object {
        val storeFront = StoreFront("-")
    }
}
