package app.jalvito.country

/** Can resolve a country using a list of prioritised [countryResolvers]. */
internal class CompositeCountryResolver(
    private val countryResolvers: List<CountryResolver>
) : CountryResolver {
    /**
     * Resolves a country using each of the [countryResolvers] until one can resolve a valid
     * country. If none can, it returns null.
     */
    override fun resolve(deviceConfiguration: DeviceConfiguration): CountryCode? =
        countryResolvers.asSequence().mapNotNull { it.resolve(deviceConfiguration) }.firstOrNull()
}
