package android.databinding;

/**
 * The component interface the data-binding compiler normally generates per app. The binding
 * classes only pass it on; this app has no binding adapters that need an instance.
 */
public interface DataBindingComponent {
}
