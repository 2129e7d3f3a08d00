package app.jalvito.country

import java.util.Locale

/**
 * Resolves a country from a regional language variant. These locales will generally have the form:
 * <code>{language}-{REGION}</code> or <code>{language}_{REGION}</code> where the <code>{REGION}</code>
 * region part of the full code is a valid [country code][CountryCode].
 */
internal class LanguageCountryResolver : CountryResolver {
    override fun resolve(deviceConfiguration: DeviceConfiguration): CountryCode? {
        val locale = (deviceConfiguration as LocaleDeviceConfiguration).run {
            (presetLocale ?: getDefaultLocale()).language
        }

        // forLanguageTag only accepts hyphens, so "en_GB" becomes "en-GB" and gives GB. A tag with
        // no region gives an empty country, which is invalid.
        val country = Locale.forLanguageTag(locale.replace("_", "-")).country
        return if (CountryCode.isValid(country)) CountryCode(country) else null
    }
}
