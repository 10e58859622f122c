/*
 * Robolectric tests of the review flow. They start screens with string extras, click buttons and
 * check the intent that each started screen receives. Theme, up arrow and navigation-bar padding
 * are checked on all three screens. Sending is checked against a local HttpServer bound to
 * review_url's port, waiting on the main looper until a toast appears.
 */
package callfilter.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewFlowTest {

    /**
     * The three screens that must share theme, up arrow and inset behaviour.
     */
    private static final List<Class<? extends AppCompatActivity>> SCREENS =
            List.of(addReview_question.class, addReview_positive.class, addReview_final.class);

    /**
     * extras come as name, value pairs, so an odd count throws ArrayIndexOutOfBoundsException at
     * the last name.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Every caller starts its screen with phone +15550100, so this helper checks that phone on
     * each started intent.
     */
    private static Intent click(Activity screen, int button, Class<?> next) {
        screen.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so repeated clicks on one screen
        // each check their own start.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        assertEquals("+15550100", started.getStringExtra("phone"));
        return started;
    }

    @Test
    public void launcherOpensTheQuestionWhoseAnswersPassThePhoneOn() {
        // Adding the phone to the resolved launch intent mimics an outside caller that opens the
        // app for a number.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("callfilter.app").putExtra("phone", "+15550100");
        Activity question = Robolectric.buildActivity(addReview_question.class, launch).setup().get();
        // The launch intent must resolve to the question screen, the manifest's launcher.
        assertEquals(addReview_question.class.getName(), launch.getComponent().getClassName());
        click(question, R.id.button14, addReview_positive.class);
        Intent negative = click(question, R.id.button15, addReview_final.class);
        assertEquals("0", negative.getStringExtra("category"));
        assertEquals("1", negative.getStringExtra("type"));
    }

    @Test
    public void categoryButtonsOpenTheLastScreenWithTheirCategory() {
        Activity positive = start(addReview_positive.class, "phone", "+15550100");
        // Listed in category order: button9 must send "1" and so on up to button13, which sends
        // "5", all with type "5".
        int[] buttons = {R.id.button9, R.id.button10, R.id.button11, R.id.button12, R.id.button13};
        for (int i = 0; i < buttons.length; i++) {
            Intent next = click(positive, buttons[i], addReview_final.class);
            assertEquals(String.valueOf(i + 1), next.getStringExtra("category"));
            assertEquals("5", next.getStringExtra("type"));
        }
    }

    @Test
    public void everyScreenTakesItsThemeShowsTheUpArrowAndClearsTheNavigationBar() {
        // The third name is one the app does not know, so its colour checks the fallback theme.
        String[] themes = {"blue_grey", "pixel_like", "unknown"};
        int[] primaries = {0xFF546E7A, 0xFF1A73E8, 0xFF00695C};
        for (Class<? extends AppCompatActivity> screen : SCREENS) {
            for (int i = 0; i < themes.length; i++) {
                // Screens read theme_key from app_prefs when created, so the key is written with
                // commit, synchronously, before each start.
                RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
                        .putString("theme_key", themes[i]).commit();
                TypedValue primary = new TypedValue();
                // resolveAttribute with true follows references, so data holds the final colour
                // int.
                start(screen).getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
                assertEquals(screen + " " + themes[i], primaries[i], primary.data);
            }

            AppCompatActivity activity = start(screen);
            // The first child of android.R.id.content is the screen's own root, where the inset
            // listener is registered.
            View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            // Two dispatches in a row show that padding is added to the first padding, not the
            // current one: starting from 0, 48 gives 48 and then 30 gives 30, not 78.
            for (int navigationBar : new int[] {48, 30}) {
                ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder().setInsets(
                        WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, navigationBar)).build());
                assertEquals(navigationBar, root.getPaddingBottom()); // its first padding is 0
            }

            assertEquals(ActionBar.DISPLAY_HOME_AS_UP,
                    activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
            // Clicking the home item must finish the screen.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }

    /** Sends a review to a server on review_url's port that answers status; returns the form sent. */
    private static String send(int status, addReview_final screen) throws Exception {
        // A one-element array lets the handler, which runs on the server's thread, hand the body
        // back.
        String[] form = new String[1];
        // Binding to review_url's own port on localhost lets the app's real URL reach this server.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost",
                Uri.parse(screen.getString(R.string.review_url)).getPort()), 0);
        server.createContext("/review", exchange -> {
            form[0] = new String(exchange.getRequestBody().readAllBytes());
            // A length of -1 sends no body; the app reads only the status.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        try {
            ((EditText) screen.findViewById(R.id.editText)).setText("Polite & brief");
            ((CompoundButton) screen.findViewById(R.id.switchIsHuman)).setChecked(true);
            screen.findViewById(R.id.button8).performClick();
            // The worker thread posts its toast to the main looper, which Robolectric runs only
            // when idled, so the loop sleeps and idles up to 200 times, about 5 seconds, until a
            // toast exists.
            for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopped in finally so that a failed wait does not leave the port bound for the next
            // test.
            server.stop(0);
        }
        return form[0];
    }

    @Test
    public void sentReviewCarriesAllFieldsAndClosesTheScreen() throws Exception {
        addReview_final screen = start(addReview_final.class, "phone", "+15550100", "category", "3", "type", "5");
        // Prefixing '?' lets Uri parse the form body as a query and decode each value.
        Uri form = Uri.parse("?" + send(200, screen));
        assertEquals("+15550100 3 5 Polite & brief true", String.join(" ", form.getQueryParameter("phone"),
                form.getQueryParameter("category"), form.getQueryParameter("type"),
                form.getQueryParameter("text"), form.getQueryParameter("isHuman")));
        assertEquals(screen.getString(R.string.review_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedReviewKeepsTheScreenAndItsText() throws Exception {
        // Started without extras, so phone, category and type are sent empty; the server answers
        // 400 whatever it receives.
        addReview_final screen = start(addReview_final.class);
        send(400, screen);
        assertEquals(screen.getString(R.string.review_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The typed text survives because the screen did not finish.
        assertEquals("Polite & brief", ((EditText) screen.findViewById(R.id.editText)).getText().toString());
    }
}
