// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry
// reachable here serves. Holder of instance binding adapters; the app's adapters are all static, so
// bindings get null for it.
package androidx.databinding;

public interface DataBindingComponent {
}
