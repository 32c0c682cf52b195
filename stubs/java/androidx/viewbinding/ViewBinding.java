// Stand-in for androidx.viewbinding:viewbinding (not on Maven Central): the interface that the
// committed view binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
