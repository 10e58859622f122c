/*
 * Builds the review form on the main thread from the intent's extras and the screen's views, then
 * posts it on a new thread. The result is posted back to the UI thread, which shows a toast and,
 * only on a 2xx answer, finishes the activity.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import callfilter.app.R;
import callfilter.app.addReview_final;

/**
 * Send button of the last review screen. It posts phone, category, type, text and isHuman as a form
 * to the review service (string review_url) off the main thread. Sent: a toast and the screen
 * closes. Refused or unreachable: a toast and the screen stays.
 */
public final class SendReviewClickListener implements View.OnClickListener {

    private final addReview_final activity;

    public SendReviewClickListener(addReview_final activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = activity.getIntent();
        // Uri.Builder percent-encodes each value, and getEncodedQuery returns the pairs joined by
        // '&' with no leading '?', so "Polite & brief" cannot break the form into extra fields.
        String form = new Uri.Builder()
                .appendQueryParameter("phone", extra(intent, "phone"))
                .appendQueryParameter("category", extra(intent, "category"))
                .appendQueryParameter("type", extra(intent, "type"))
                .appendQueryParameter("text", activity.contentBinding.input.getText().toString())
                .appendQueryParameter("isHuman", String.valueOf(activity.contentBinding.switchIsHuman.isChecked()))
                .build().getEncodedQuery();
        // Read on the main thread before the worker starts, so the worker only needs the two
        // strings.
        String url = activity.getString(R.string.review_url);
        // Network calls must run off the main thread, where Android throws
        // NetworkOnMainThreadException.
        new Thread(() -> {
            boolean sent = post(url, form);
            // Toasts and finish must run on the UI thread, so the result is handed back through
            // runOnUiThread.
            activity.runOnUiThread(() -> {
                Toast.makeText(activity, sent ? R.string.review_sent : R.string.review_failed,
                        Toast.LENGTH_SHORT).show();
                if (sent) {
                    activity.finish();
                }
            });
        }).start();
    }

    /**
     * Missing extras become empty strings, so every field is always present in the form, empty
     * when absent.
     */
    private static String extra(Intent intent, String name) {
        String value = intent.getStringExtra(name);
        return value == null ? "" : value;
    }

    /** Returns whether the service answered 2xx. */
    private static boolean post(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode waits for the server's status line; a 4xx or 5xx status is returned
            // here rather than thrown.
            int code = connection.getResponseCode();
            connection.disconnect();
            // Integer division keeps the hundreds digit: 204 / 100 is 2 and counts as sent, while
            // 400 / 100 is 4 and does not.
            return code / 100 == 2;
        } catch (IOException e) {
            return false;
        }
    }
}
