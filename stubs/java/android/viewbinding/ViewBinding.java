// Stand-in for android.viewbinding.ViewBinding (the view-binding runtime interface, which no registry
// serves here). The data-binding runtime's ViewDataBinding implements it; it only names the root view.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
