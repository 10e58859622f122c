/*
 * Acts as the app's entry point under Robolectric. It resolves the manifest's launcher intent,
 * adds the phone from a system property, builds that activity through setup and draws its decor
 * view into a PNG file.
 */
package callfilter.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start. Android is the host; Robolectric stands in for it here and does the host's part:
 * it opens the manifest's launcher activity with the phone from -Dphone and draws the screen to
 * target/screen.png. Run: mvn test -Dtest=Start -Dphone=+15550100
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("callfilter.app");
        // System.getProperty returns null when -Dphone is missing, so the extra is then null.
        launch.putExtra("phone", System.getProperty("phone"));
        // Loads the class by the name the launch intent resolved to, so the run follows whichever
        // activity the manifest marks as launcher.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        View decor = Robolectric.buildActivity(screen, launch).setup().get().getWindow().getDecorView();
        // The decor has its size after setup's layout pass; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument has no effect; FileOutputStream throws if
            // the target folder does not exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + screen.getSimpleName() + "; screen: target/screen.png");
    }
}
