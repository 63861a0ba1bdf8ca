/*
 * Helpers the tests share: starting the one feed server, pumping the main looper while the app's
 * own threads run, and building the activity that a screen asked to start.
 */
package mel.smsprof.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import feed.FeedServer;

/** What the tests share: the feed stand-in, waiting for the app's threads, following an intent. */
class Run {
	static void startFeed() throws Exception {
		try {
			// The server listens on the proxy port, so the app's requests reach it. A
			// BindException means an earlier test in this JVM already started it, and its visit
			// counts carry over.
			FeedServer.main(new String[] { System.getProperty("http.proxyPort") });
		} catch (BindException alreadyRunning) {
		}
	}

	/** Runs the main looper until the condition holds, for 10 s at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			// Advances the paused main looper by 20 ms, running anything posted or due by then,
			// such as runOnUiThread callbacks and delayed starts. The real 20 ms sleep then lets
			// background threads move on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Builds the activity that from asked to start, after checking that it is of the given class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the recorded intent off the queue, so a second call sees the next one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
