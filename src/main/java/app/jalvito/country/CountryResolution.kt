package app.jalvito.country

/** Gives the store front that remote requests are made for; see [CountryResolutionProvider]. */
internal interface CountryResolution
