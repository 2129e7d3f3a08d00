// Stand-in for Compose's ui-tooling-preview `@Preview`, which the registry does not serve: it only
// marks a composable for an IDE's preview pane, and nothing reads it at run time.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class Preview
