// Stand-in for android.viewbinding.ViewBinding (the view-binding interface that no registry serves in this
// package): the generated *Binding classes implement it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
