/*
 * Stateful per view: one listener instance remembers one view's original bottom padding across
 * repeated inset dispatches.
 */
package listeners;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a screen's root clear of the navigation bar: its bottom padding becomes the padding that it
 * had at the first call plus the navigation bar's height.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {

    /**
     * -1 means the original padding has not been captured yet.
     */
    private int initialBottom = -1;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the first call records the padding; otherwise later calls would read the padding
        // this listener set and add the bar again. For bars 48 then 30 on a view padded 0, this
        // gives 48 then 30, not 48 then 78.
        if (initialBottom < 0) {
            initialBottom = view.getPaddingBottom();
        }
        int navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                initialBottom + navigationBar);
        return insets;
    }
}
