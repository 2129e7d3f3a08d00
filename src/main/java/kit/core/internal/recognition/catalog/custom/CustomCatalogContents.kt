package kit.core.internal.recognition.catalog.custom

/**
 * What a custom catalog holds; see [DefaultCustomCatalogContents].
 */
interface CustomCatalogContents
