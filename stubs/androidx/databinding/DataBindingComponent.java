// Stand-in for the androidx data-binding runtime, which no registry here serves (only
// databinding-common is): the parts of the runtime the app's bindings use.
package androidx.databinding;

/**
 * Supplies binding adapters to bindings; the app's layouts use none, so it declares nothing.
 */
public interface DataBindingComponent {
}
