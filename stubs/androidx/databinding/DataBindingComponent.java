// Stand-in for androidx.databinding.DataBindingComponent (the generated component interface); no binding
// adapter of this tree needs an instance member.
package androidx.databinding;

public interface DataBindingComponent {
}
