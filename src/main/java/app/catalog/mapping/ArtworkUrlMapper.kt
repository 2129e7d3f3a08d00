/*
 * Builds an artwork image URL by filling the {w}, {h} and {f} placeholders of the artwork's URL
 * template. It returns null when the template is blank or names a size the artwork lacks. Height
 * is capped and width is scaled by the same factor, so the aspect ratio is kept.
 */
package app.catalog.mapping

import com.sytavio.jalvito.internal.catalog.shazam.server.model.Artwork
import java.net.URL

object ArtworkUrlMapper : (Artwork) -> URL? {
    /**
     * Throws only when the placeholder is present and no value is given; otherwise it returns the
     * receiver unchanged when the placeholder is absent.
     */
    private fun String.replaceTemplate(int: Int?, replacement: String): String {
        return if (this.contains(replacement)) {
            requireNotNull(int) { "String contained $replacement but no replacement was passed" }
                .toString()
                .let { replace(replacement, it) }
        } else {
            this
        }
    }

    override fun invoke(artwork: Artwork): URL? {
        val url = artwork.url
        val width = artwork.width
        val height = artwork.height
        if (url.isNullOrBlank()) {
            return null
        }

        // This check runs first so that the requireNotNull in replaceTemplate never fails for {w}
        // or {h}.
        if ((url.contains("{w}") && width == null) || (url.contains("{h}") && height == null)) {
            return null
        }

        // Example: a height of 1600 and a width of 1200 give h = 800 and f = 0.5, so w = 600. With
        // no height, f is 1 and the width is used as is.
        val h = height?.coerceAtMost(ART_MAX_H)
        // scale the width by the same factor the height was capped by
        val f = height?.let { h!!.toFloat() / it } ?: 1f
        val w = width?.let { (it * f).toInt() }
        // The java.net.URL constructor throws MalformedURLException if the filled-in string is not
        // a valid URL.
        return url
            .replaceTemplate(w, "{w}")
            .replaceTemplate(h, "{h}")
            .replace("{f}", "jpg")
            .let(::URL)
    }

    private const val ART_MAX_H = 800
}
