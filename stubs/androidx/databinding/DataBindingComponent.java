// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (not served). The
// generated code only passes it along; nothing is ever called on it.
package androidx.databinding;

public interface DataBindingComponent {
}
