package androidx.databinding;

/**
 * The app's binding component, written by hand in the shape of the generated one: the app declares no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
