package app.jalvito.country

import java.util.Locale

/** Implementation detail of the [DeviceConfiguration] based on the [Locale]. */
internal class LocaleDeviceConfiguration(
    val getDefaultLocale: () -> Locale,
    val presetLocale: Locale?
) : DeviceConfiguration
