package app.jalvito.country

internal class CountryResolutionProvider(
    private val deviceConfiguration: DeviceConfiguration,
    private val countryResolver: CountryResolver
) : CountryResolution {
    companion object {
        /**
         * Every instance shares this one StoreFront, whose id is "-".
         */
        private val storeFront = StoreFront("-")
    }
}
