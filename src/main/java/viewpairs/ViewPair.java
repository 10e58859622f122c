/*
 * Immutable pair set once by the constructor; neither button can be replaced later.
 */
package viewpairs;

import android.widget.Button;

/**
 * The two answer buttons of the question screen.
 */
public final class ViewPair {

    public final Button first;
    public final Button second;

    public ViewPair(Button first, Button second) {
        this.first = first;
        this.second = second;
    }
}
