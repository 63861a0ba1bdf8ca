package mel.smsprof.com;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host (mvn -q test -Dtest=AppStart): Robolectric builds the launcher
 * SMSProfActivity, the splash runs on until it opens the menu, and each screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Run.startFeed();
		SMSProfActivity splash = Robolectric.buildActivity(SMSProfActivity.class).setup().get();
		print(splash.getWindow().getDecorView(), "SMSProfActivity: ");
		Run.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		SMSPro menu = Run.next(splash, SMSPro.class);
		print(menu.getWindow().getDecorView(), "SMSPro: ");
	}

	static void print(View view, String indent) {
		// Views without an id have a non-positive id and get no entry name.
		String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// Each child's indent turns every non-space of the parent's indent into a space and adds
		// two more, so "SMSPro: " (8 characters) gives its children 10 spaces.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), "  " + indent.replaceAll("\\S", " "));
	}
}
