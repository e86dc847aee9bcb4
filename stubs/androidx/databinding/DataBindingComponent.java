// Stand-in for the androidx.databinding runtime (DataBindingComponent), which no registry here serves:
// the per-app holder of binding-adapter instances; this app's adapters are all static, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
