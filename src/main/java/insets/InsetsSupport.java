/*
 * Registers an InsetsListener through ViewCompat, which then calls it whenever window insets are
 * dispatched to the view.
 */
package insets;

import android.view.View;

import androidx.core.view.ViewCompat;

import listeners.InsetsListener;

public final class InsetsSupport {

    public static void setInsetsListener(View view, InsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
