package app.jalvito.country

import java.util.Locale

/** Generic representation of a country code. */
internal data class CountryCode(val code: String) {
    companion object {
        /**
         * Built once per class load. The ISO codes are upper-case two-letter strings, so "gb" is
         * rejected.
         */
        private val validCountryCodes = Locale.getISOCountries()
            .toList()
            .plus("XK") // Not part of Locale.getISOCountries(), so it is added by hand.
            .toSet()

        /** Whether [code] is non-blank and one of the known country codes. */
        @JvmStatic
        fun isValid(code: String?): Boolean =
            (code ?: "").isNotBlank() && validCountryCodes.any { validCode -> validCode == code }
    }
}
