package app.jalvito.country

/** Resolves the country of the preset locale, or else of the device's default locale. */
internal class DefaultLocaleCountryResolver : CountryResolver {
    override fun resolve(deviceConfiguration: DeviceConfiguration): CountryCode? {
        // Any other DeviceConfiguration type throws ClassCastException. A preset locale always
        // wins over the default locale.
        val country = (deviceConfiguration as LocaleDeviceConfiguration).run {
            (presetLocale ?: getDefaultLocale()).country
        }

        return if (CountryCode.isValid(country)) CountryCode(country)
        else null
    }
}
