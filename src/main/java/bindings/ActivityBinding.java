/*
 * A final, immutable holder: once constructed, content cannot be reassigned, so a screen reads the
 * same views object every time.
 */
package bindings;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binding of a review screen. content holds the screen's own views; each screen casts it to its
 * type.
 */
public final class ActivityBinding {

    public final Object content;

    public ActivityBinding(CoordinatorLayout root, Object content) {
        this.content = content;
    }
}
