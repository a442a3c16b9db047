package androidx.databinding;

/**
 * Written here as the data binding compiler would: the app declares no binding adapters, so the
 * component has no members.
 */
public interface DataBindingComponent {
}
