/*
 * Immutable holder of the last screen's three views. SendReviewClickListener reads input's text
 * and switchIsHuman's checked state from it when the send button is clicked.
 */
package contentviews;

import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Views of the last review screen: the send button, the review text and the "a person called"
 * switch.
 */
public final class ContentViews {

    public final Button action;
    public final EditText input;
    public final SwitchMaterial switchIsHuman;

    public ContentViews(Button action, EditText input, SwitchMaterial switchIsHuman) {
        this.action = action;
        this.input = input;
        this.switchIsHuman = switchIsHuman;
    }
}
