/*
 * Immutable record of the category screen's five buttons, set once by the constructor. The test
 * expects button9 through button13, in that order, to send categories 1 to 5 with type 5.
 */
package contentviews;

import android.widget.Button;

/**
 * The five category buttons of the category screen, named by their view ids.
 */
public final class CategoryButtons {

    public final Button button10;
    public final Button button11;
    public final Button button12;
    public final Button button13;
    /**
     * button9 comes last in field and parameter order even though the test treats it as the first
     * category.
     */
    public final Button button9;

    public CategoryButtons(Button button10, Button button11, Button button12, Button button13,
            Button button9) {
        this.button10 = button10;
        this.button11 = button11;
        this.button12 = button12;
        this.button13 = button13;
        this.button9 = button9;
    }
}
