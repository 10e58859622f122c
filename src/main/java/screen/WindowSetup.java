/*
 * Turns off decor fitting, so each screen must pad itself for the system bars, as its root does
 * through InsetsListener.
 */
package screen;

import android.app.Activity;

import androidx.core.view.WindowCompat;

public final class WindowSetup {

    /**
     * Lets the activity's window draw behind the system bars (edge to edge).
     */
    public static void apply(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
