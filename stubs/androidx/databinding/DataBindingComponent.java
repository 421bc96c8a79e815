// Stand-in for the DataBindingComponent the data-binding compiler generates (no binding adapters here).
package androidx.databinding;

/**
 * Written by hand in place of the one the data-binding compiler generates: the app declares no
 * binding adapters, so the component has no getters.
 */
public interface DataBindingComponent {
}
