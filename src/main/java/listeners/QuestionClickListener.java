/*
 * Turns the question screen's answer into the next screen's intent, chosen by the index fixed at
 * construction.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import callfilter.app.addReview_final;
import callfilter.app.addReview_positive;

/**
 * Answer buttons of the question screen. Index 0, the positive answer, opens the category screen;
 * index 1, the negative answer, opens the last screen with category "0" (none) and type "1". Both
 * pass on the activity's phone extra, null when it has none.
 */
public final class QuestionClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int index;

    public QuestionClickListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent next;
        // Any index other than 0 takes the negative branch.
        if (index == 0) {
            next = new Intent(activity, addReview_positive.class);
        } else {
            next = new Intent(activity, addReview_final.class);
            next.putExtra("category", "0");
            next.putExtra("type", "1");
        }
        // Set after the branch so that both targets receive the phone; getStringExtra gives null
        // when the question screen was started without one.
        next.putExtra("phone", activity.getIntent().getStringExtra("phone"));
        activity.startActivity(next);
    }
}
