package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding library, which is not served: a binding only holds the root of the
 * layout it was inflated from. The build generates one subclass per widget layout
 * (generate-bindings.sh), as the data binding compiler would.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
