package com.brinenor.aenterprise;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brinenor.aenterprise.stub.NotaryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the host's part and no more. Starts the server stand-in on loopback, resolves the
 * launcher activity from the manifest as a phone's home screen does, starts it under Robolectric and
 * saves a screenshot of what it shows to target/screens/start.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        NotaryServer server = new NotaryServer(18080).start();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0).get(0);
            Class<? extends Activity> main =
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
            View screen = ShadowDialog.getLatestDialog() != null
                    ? ShadowDialog.getLatestDialog().getWindow().getDecorView()
                    : activity.getWindow().getDecorView();
            save(activity.getWindow().getDecorView(), "start.png");
            save(screen, "start-dialog.png");
        } finally {
            server.stop();
        }
    }

    static void save(View view, String name) throws Exception {
        int w = view.getWidth() > 0 ? view.getWidth() : 360;
        int h = view.getHeight() > 0 ? view.getHeight() : 640;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
