/*
 * Shows five category buttons that use the same theme, layout and view-check steps as the other
 * review screens, with the same exception for a missing view. Each button opens addReview_final
 * with a fixed category number from 1 to 5. The phone extra from this screen's intent is passed on
 * unchanged, and type is always set to "5". The home/up item closes this screen.
 */
package callfilter.app;

import android.content.Intent;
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

import contentviews.CategoryButtons;

import insets.InsetsSupport;

import listeners.InsetsListener;

import lookup.ViewLookup;

import screen.WindowSetup;

public final class addReview_positive extends AppCompatActivity {

    /**
     * Assigned only after all five buttons have been found; it holds the root coordinator and a
     * CategoryButtons object.
     */
    public ActivityBinding binding;
    /**
     * This is the same object as binding.content, cast back so each button can be reached by name.
     */
    public CategoryButtons contentBinding;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // need to apply theme before create layout
        SharedPreferences prefs = this.getSharedPreferences("app_prefs", MODE_PRIVATE);
        // The null check below keeps the equals calls safe if a null was stored under the key.
        String theme = prefs.getString("theme_key", "default");

        if (theme == null) {
            theme = "default";
        }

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
        View root = getLayoutInflater().inflate(R.layout.activity_add_review_positive, null, false);
        // A root that is not a CoordinatorLayout makes this cast throw ClassCastException.
        CoordinatorLayout coordinator = (CoordinatorLayout) root;
        View content = ViewLookup.findChildViewById(root, R.id.content_positive);
        if (content == null) {
            String message = "Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.content_positive));
            throw new NullPointerException(message);
        }
        // id of the view that is checked last, reported if it is missing
        int missingId = R.id.button10;
        // The buttons are checked in the order button10, 11, 12, 13 and then 9, and missingId is
        // advanced before each lookup so the throw names the first one missing; e.g. a missing
        // button12 reports R.id.button12.
        Button button10 = (Button) ViewLookup.findChildViewById(content, R.id.button10);
        if (button10 != null) {
            missingId = R.id.button11;
            Button button11 = (Button) ViewLookup.findChildViewById(content, R.id.button11);
            if (button11 != null) {
                missingId = R.id.button12;
                Button button12 = (Button) ViewLookup.findChildViewById(content, R.id.button12);
                if (button12 != null) {
                    missingId = R.id.button13;
                    Button button13 = (Button) ViewLookup.findChildViewById(content, R.id.button13);
                    if (button13 != null) {
                        missingId = R.id.button9;
                        Button button9 = (Button) ViewLookup.findChildViewById(content, R.id.button9);
                        if (button9 != null) {
                            CategoryButtons views = new CategoryButtons(button10, button11, button12, button13, button9);
                            this.binding = new ActivityBinding(coordinator, views);
                            this.setContentView(coordinator);
                            this.contentBinding = (CategoryButtons) this.binding.content;
                            // This runs after setContentView because findViewById needs the
                            // content view to be set.
                            InsetsSupport.setInsetsListener(this.findViewById(R.id.add_positive), new InsetsListener());

                            ActionBar actionBar = this.getSupportActionBar();
                            if (actionBar != null) {
                                actionBar.setDisplayHomeAsUpEnabled(true);
                            }

                            // set listeners for category buttons
                            contentBinding.button9.setOnClickListener(e -> {
                                openFinalReview(1);
                            });

                            contentBinding.button10.setOnClickListener(e -> {
                                openFinalReview(2);
                            });

                            contentBinding.button11.setOnClickListener(e -> {
                                openFinalReview(3);
                            });

                            contentBinding.button12.setOnClickListener(e -> {
                                openFinalReview(4);
                            });

                            contentBinding.button13.setOnClickListener(e -> {
                                openFinalReview(5);
                            });
                            return;
                        }
                    }
                }
            }
        }
        // Reached only from a failed nested lookup; content cannot be null here because it was
        // checked earlier.
        String message = "Missing required view with ID: ".concat(content.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Finishing on the up arrow still lets super handle the item and return its result.
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The int is sent as a string extra, e.g. 3 becomes "3". phone is null when the incoming
     * intent has no "phone" extra. This screen stays on the back stack, so going back from
     * addReview_final returns here.
     */
    public final void openFinalReview(int category) {
        final String phone = this.getIntent().getStringExtra("phone");
        Intent next = new Intent(this, addReview_final.class);
        next.putExtra("category", String.valueOf(category));
        next.putExtra("phone", phone);
        next.putExtra("type", "5");
        startActivity(next);
    }
}
