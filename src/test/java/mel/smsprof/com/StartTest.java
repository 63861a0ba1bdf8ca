/*
 * Checks the splash, the category menu and the ad requests. The ad stubs log each load under
 * "Ads", so the tests count requests by reading those log lines back.
 */
package mel.smsprof.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1, 2 and 15: the splash, the category menu and the ads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheMenuAfterAboutThreeSeconds() throws Exception {
		long start = System.currentTimeMillis();
		SMSProfActivity splash = Robolectric.buildActivity(SMSProfActivity.class).setup().get();
		assertNotNull(((ImageView) splash.findViewById(R.id.splash)).getDrawable());
		// The first "Ads" line is the interstitial's load, so the splash asks for it before
		// anything else logs under that tag.
		assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("interstitial"));

		Run.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// A lower bound just under the three seconds named in the test.
		assertTrue(System.currentTimeMillis() - start >= 2500);
		assertTrue(splash.isFinishing());
		Run.next(splash, SMSPro.class);
	}

	@Test
	public void tapOnTheSplashOpensHome() {
		SMSProfActivity splash = Robolectric.buildActivity(SMSProfActivity.class).setup().get();
		// A tap opens Home at once instead of the menu.
		splash.findViewById(R.id.splash).performClick();
		Run.next(splash, Home.class);
	}

	@Test
	public void eachCategoryOpensHomeWithItsCode() {
		SMSPro menu = Robolectric.buildActivity(SMSPro.class).setup().get();
		LinearLayout layout = (LinearLayout) menu.findViewById(R.id.smsmainlayout);
		// The banner is the layout's last child.
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);

		int[] buttons = { R.id.felicitation, R.id.invitation, R.id.regret, R.id.aide, R.id.information };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(Home.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			// The buttons give codes in order: felicitation "100" through information "104".
			assertEquals(String.valueOf(100 + i), SMSPro.sms);
		}
	}

	@Test
	public void tapOnHomeOrFavorisAsksForANewAd() {
		for (Class<? extends Activity> screen : java.util.List.of(Home.class, Favoris.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			// Each tap must add exactly one "Ads" line, which is one new load request.
			int asked = ShadowLog.getLogsForTag("Ads").size();
			activity.findViewById(R.id.mainlayout).performClick();
			assertEquals(asked + 1, ShadowLog.getLogsForTag("Ads").size());
		}
	}
}
