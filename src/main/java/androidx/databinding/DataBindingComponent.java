package androidx.databinding;

/**
 * The component that the data binding compiler generates for an app: it would hand out the
 * instances of non-static binding adapters. Every adapter the bindings use is static, so it has
 * no members, and the bindings pass it on as {@code null} or as given.
 */
public interface DataBindingComponent {
}
