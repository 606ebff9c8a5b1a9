// Stand-in for androidx.databinding:databinding-runtime's DataBindingUtil (not served): the default binding component.
package androidx.databinding;

public final class DataBindingUtil {

    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }
}
