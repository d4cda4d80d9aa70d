package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for AndroidX's view binding interface (androidx.databinding:viewbinding, which no
 * reachable registry serves): the generated *Binding classes implement it.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
