/*
 * Searches the subtrees under a root view without ever returning the root itself.
 */
package lookup;

import android.view.View;
import android.view.ViewGroup;

public final class ViewLookup {

    /**
     * Returns the view with the given id below root, or null. root itself is not matched.
     */
    public static View findChildViewById(View root, int id) {
        // A view that is not a ViewGroup has no children, so the result is null.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // findViewById on each child also checks the child itself and its descendants, so
                // the first match in child order wins.
                View view = group.getChildAt(i).findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }
}
