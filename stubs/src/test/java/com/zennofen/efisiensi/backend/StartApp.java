// The start command (README: mvn -B test -Dtest=StartApp): Robolectric, the Android host here,
// launches MainActivity against the backend stand-in and prints what its screen shows.
package com.zennofen.efisiensi.backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.zennofen.efisiensi.MainActivity;
import com.zennofen.efisiensi.R;
import com.wdjk.jrweidlib.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Points the app at the server, gives the device an ANDROID_ID and launches MainActivity. */
    public static MainActivity launch(StubServer server) {
        System.setProperty("stub.server", server.url());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "stub-device-1");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        try {
            MainActivity activity = launch(server);
            TextView content = activity.findViewById(R.id.tv_content);
            SharedPreferences preferences = activity.getSharedPreferences(SpUtils.FILE_NAME, 0);
            await(() -> server.requests.size() >= 3 && content.length() > 0
                    && preferences.getBoolean("is_upload_activation", false));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("screen: " + content.getText());
            System.out.println("is_upload_activation: " + preferences.getBoolean("is_upload_activation", false));
        } finally {
            server.stop();
            System.clearProperty("stub.server");
        }
    }
}
