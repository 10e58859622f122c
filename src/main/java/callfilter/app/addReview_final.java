/*
 * Builds a review-entry screen by reading the saved theme name from the "app_prefs" preferences
 * and applying it before the activity is created, then inflating its layout and confirming that
 * every required child view exists. Lookups stop at the first missing view, and onCreate then
 * throws a NullPointerException carrying that view's resource name. Once every view is found, they
 * are wrapped in a ContentViews object held by an ActivityBinding. The input view is given focus,
 * and clicks on the action view go to a SendReviewClickListener built with this activity. The
 * home/up item closes the screen.
 */
package callfilter.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import bindings.ActivityBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import contentviews.ContentViews;

import insets.InsetsSupport;

import listeners.InsetsListener;
import listeners.SendReviewClickListener;

import lookup.ViewLookup;

import screen.WindowSetup;

public final class addReview_final extends AppCompatActivity {

    /**
     * Set only after every required view has been found, so it is never half-built; it pairs the
     * root coordinator with the content views.
     */
    public ActivityBinding binding;
    /**
     * This is the same object as binding.content, cast back to ContentViews so input and action
     * can be reached with their type.
     */
    public ContentViews contentBinding;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // need to apply theme before create layout
        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        // getString returns the stored value whenever the key exists, so the null check below
        // still guards the equals calls.
        String theme = prefs.getString("theme_key", "default");

        if (theme == null) {
            theme = "default";
        }

        // Only "blue_grey" and "pixel_like" pick a special style; "default" and any unknown name
        // fall to the base theme.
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
        View root = getLayoutInflater().inflate(R.layout.activity_add_review_final, null, false);
        // The cast assumes the layout's root is a CoordinatorLayout; any other root type fails
        // here with ClassCastException.
        CoordinatorLayout coordinator = (CoordinatorLayout) root;
        View content = ViewLookup.findChildViewById(root, R.id.content_final);
        if (content == null) {
            String message = "Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.content_final));
            throw new NullPointerException(message);
        }
        // id of the view that is checked last, reported if it is missing
        int missingId = R.id.button8;
        // missingId is moved forward just before each lookup, so a failed lookup leaves it naming
        // that view; e.g. a null editText leaves R.id.editText for the throw at the end.
        Button button = (Button) ViewLookup.findChildViewById(content, R.id.button8);
        if (button != null) {
            missingId = R.id.editText;
            EditText editText = (EditText) ViewLookup.findChildViewById(content, R.id.editText);
            if (editText != null) {
                missingId = R.id.switchIsHuman;
                SwitchMaterial switchIsHuman = (SwitchMaterial) ViewLookup.findChildViewById(content, R.id.switchIsHuman);
                if (switchIsHuman != null) {
                    missingId = R.id.textInputLayout2;
                    // textInputLayout2 must exist but is not kept; only its presence is checked.
                    if ((TextInputLayout) ViewLookup.findChildViewById(content, R.id.textInputLayout2) != null) {
                        ContentViews views = new ContentViews(button, editText, switchIsHuman);
                        binding = new ActivityBinding(coordinator, views);
                        setContentView(coordinator);
                        contentBinding = (ContentViews) binding.content;
                        // findViewById works only after setContentView, because before that the
                        // activity has no view hierarchy to search.
                        InsetsSupport.setInsetsListener(this.findViewById(R.id.add_final), new InsetsListener());

                        ActionBar actionBar = this.getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setDisplayHomeAsUpEnabled(true);
                        }

                        // request focus for edit text
                        this.contentBinding.input.requestFocus();

                        // set listener for button
                        this.contentBinding.action.setOnClickListener(new SendReviewClickListener(this));
                        // Returning here skips the throw below, which is meant only for a failed
                        // lookup.
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four nested lookups found nothing; content is known to be
        // non-null because of the earlier check.
        String message = "Missing required view with ID: ".concat(content.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow closes this activity, but the item is still passed to super and super's
        // result is returned in either case.
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
