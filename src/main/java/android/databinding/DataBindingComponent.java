package android.databinding;

/**
 * The (empty) component interface that the data-binding compiler generates for an app without binding adapters.
 */
public interface DataBindingComponent {
}
