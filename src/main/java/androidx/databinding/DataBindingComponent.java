package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler would generate. The app's bindings
 * set no adapter instances through it, so it declares no getters.
 */
public interface DataBindingComponent {
}
