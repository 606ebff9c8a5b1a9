// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (not served): the type only.
package androidx.databinding;

public interface DataBindingComponent {
}
