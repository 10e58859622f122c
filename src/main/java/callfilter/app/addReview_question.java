/*
 * Shows a two-button question screen, using the same theme selection, layout inflation and
 * required-view checks as the other review screens. A missing view throws a NullPointerException
 * naming it. Once both buttons are found, each gets its own QuestionClickListener built with this
 * activity and a distinct index, 0 for the first and 1 for the second. The home/up item closes the
 * screen.
 */
package callfilter.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import bindings.ActivityBinding;

import insets.InsetsSupport;

import listeners.InsetsListener;
import listeners.QuestionClickListener;

import lookup.ViewLookup;

import screen.WindowSetup;

import viewpairs.ViewPair;

public final class addReview_question extends AppCompatActivity {

    /**
     * Non-null only after both buttons have been found; it pairs the root coordinator with a
     * ViewPair of the two buttons.
     */
    public ActivityBinding binding;
    /**
     * This is the same object as binding.content, cast back so first and second can be reached
     * with their type.
     */
    public ViewPair contentBinding;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // need to apply theme before create layout
        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        // A key present with a null value returns null, which the check below replaces with
        // "default".
        String theme = prefs.getString("theme_key", "default");

        if (theme == null) {
            theme = "default";
        }

        // Any name other than "blue_grey" or "pixel_like" gives the base theme.
        if (theme.equals("blue_grey")) {
            setTheme(R.style.Theme_CallFilter_BlueGrey);
        } else if (theme.equals("pixel_like")) {
            setTheme(R.style.Theme_CallFilter_PixelLike);
        } else {
            setTheme(R.style.Theme_CallFilter);
        }

        super.onCreate(savedInstanceState);

        WindowSetup.apply(this);

        // inflate layout and bind views
        View root = getLayoutInflater().inflate(R.layout.activity_add_review_question, null, false);
        // The layout's root must be a CoordinatorLayout, or this cast throws ClassCastException.
        CoordinatorLayout coordinator = (CoordinatorLayout) root;
        View content = ViewLookup.findChildViewById(root, R.id.content_question);
        if (content == null) {
            String message = "Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.content_question));
            throw new NullPointerException(message);
        }
        // id of the view that is checked last, reported if it is missing
        int missingId = R.id.button14;
        // missingId starts at button14 and becomes button15 only once button14 is found, so the
        // throw reports whichever of the two was missing first.
        Button button14 = (Button) ViewLookup.findChildViewById(content, R.id.button14);
        if (button14 != null) {
            missingId = R.id.button15;
            Button button15 = (Button) ViewLookup.findChildViewById(content, R.id.button15);
            if (button15 != null) {
                ViewPair views = new ViewPair(button14, button15);
                binding = new ActivityBinding(coordinator, views);
                setContentView(coordinator);
                contentBinding = (ViewPair) binding.content;
                // This is called after setContentView, so findViewById can reach the add_question
                // view.
                InsetsSupport.setInsetsListener(this.findViewById(R.id.add_question), new InsetsListener());

                ActionBar actionBar = this.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }

                // set listener for buttons
                contentBinding.first.setOnClickListener(new QuestionClickListener(this, 0));

                // The second button gets index 1, which separates its clicks from the first
                // button's listener built with 0.
                contentBinding.second.setOnClickListener(new QuestionClickListener(this, 1));
                return;
            }
        }
        // Only reached when a button lookup returns null; content was already confirmed non-null
        // above.
        String message = "Missing required view with ID: ".concat(content.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onOptionsItemSelected(final @NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The activity finishes on the up arrow, and super still handles the item and supplies the
        // return value.
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
