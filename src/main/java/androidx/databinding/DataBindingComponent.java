/*
 * The component interface that the data binding compiler generates for every app. This app
 * declares no binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
