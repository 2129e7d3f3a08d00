package app.jalvito.country

/** What a [CountryResolver] reads the country from. */
internal interface DeviceConfiguration
