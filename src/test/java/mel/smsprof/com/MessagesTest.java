package mel.smsprof.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import feed.FeedServer;

/** Jobs 3 to 8: a category's messages, reload, sharing, a message's details and the vote. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Before
	public void setUp() throws Exception {
		Run.startFeed();
		SMSProfActivity.resxml = null;
	}

	/** Opens Home for a category and waits until its list is built. */
	static Home home(String category) throws Exception {
		// Home reads its category from this static field, so it is set before the activity is
		// built.
		SMSPro.sms = category;
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		// A set adapter with its dialog closed means the background fetch and parse have finished.
		Run.waitFor(() -> home.adapter != null && !home.m_ProgressDialog.isShowing());
		return home;
	}

	static View row(Home home, int position) throws Exception {
		ListView list = (ListView) home.findViewById(R.id.list);
		// Rows exist only once laid out, so it waits until the row at position is there.
		Run.waitFor(() -> list.getChildCount() > position);
		return list.getChildAt(position);
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static String chooserText(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The shared intent is wrapped in a chooser; the text is the EXTRA_TEXT of the inner
		// intent.
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	static int votes(String category, String id) {
		// Fetches the category again on every call, so the count is the server's current one.
		for (Item item : new XmlParserURL(category).chehiwa)
			if (item.id.equals(id))
				return Integer.parseInt(item.vote);
		throw new AssertionError("no message " + id);
	}

	static void device(String id) {
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Home reports this id to nokates.php, where FeedServer.visits counts it.
		shadowOf(phone).setDeviceId(id);
	}

	@Test
	public void homeListsTheCategoryAfterTheDeviceVisit() throws Exception {
		device("device-42");
		Home home = home("100");

		assertEquals(1, (int) FeedServer.visits.get("device-42"));
		// Category "100" has three messages.
		assertEquals(3, ((ListView) home.findViewById(R.id.list)).getAdapter().getCount());
		View row = row(home, 0);
		assertEquals("Nouveau poste", text(row.findViewById(R.id.texte)));
		assertEquals("12", text(row.findViewById(R.id.nbrlike)));
		ImageView picture = (ImageView) row.findViewById(R.id.image);
		Run.waitFor(() -> picture.getDrawable() != null);
		// The row's bitmap is decoded from the served picture, which is 40 pixels wide.
		assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void eachCategoryShowsItsOwnMessagesAndComingBackKeepsTheList() throws Exception {
		device("device-back");
		home("100");
		// The controller is built before the category changes, and setup then creates a Home that
		// reads "101".
		ActivityController<Home> second = Robolectric.buildActivity(Home.class);
		SMSPro.sms = "101";
		Home home = second.setup().get();
		Run.waitFor(() -> home.adapter != null && !home.m_ProgressDialog.isShowing());
		assertEquals("Réunion", text(row(home, 0).findViewById(R.id.texte)));

		LazyAdapter adapter = home.adapter;
		XmlParserURL messages = SMSProfActivity.resxml;
		second.pause().stop().restart().resume();
		// There is one visit for each Home created and one more on the restart: 1 + 1 + 1 = 3. The
		// restart reports the visit but must keep the adapter and the parsed feed.
		Run.waitFor(() -> FeedServer.visits.get("device-back") == 3);
		// The sleep and the idle give any late main-thread post time to land, so assertSame isn't
		// passed only because a reload was still pending.
		Thread.sleep(100);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertSame(adapter, home.adapter);
		assertSame(messages, SMSProfActivity.resxml);
	}

	@Test
	public void reloadShowsTheCountsOfNow() throws Exception {
		Home home = home("102");
		LazyAdapter before = home.adapter;
		new URL("http://site.example/voter.php?id=6&vot=1").openStream().close();
		home.findViewById(R.id.reload).performClick();
		// Waits for a new adapter, so the row read afterwards comes from the reload.
		Run.waitFor(() -> home.adapter != before && !home.m_ProgressDialog.isShowing());
		assertEquals("6", text(row(home, 0).findViewById(R.id.nbrlike)));
	}

	@Test
	public void homeSharesTheStoreLink() throws Exception {
		Home home = home("103");
		home.findViewById(R.id.share).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=mel.smsprof.com", chooserText(home));
	}

	@Test
	public void aTappedRowShowsItsDetails() throws Exception {
		Home home = home("100");
		ListView list = (ListView) home.findViewById(R.id.list);
		// Row 2 of category "100" is "Contrat signé"; its details show the text with a newline for
		// each break.
		list.performItemClick(row(home, 2), 2, 2);
		Details details = Run.next(home, Details.class);
		Run.waitFor(() -> !details.m_ProgressDialog.isShowing());

		assertEquals("Félicitations à toute l'équipe pour ce contrat.\nUn beau travail. ", text(details.findViewById(R.id.Text1)));
		assertEquals("7", text(details.findViewById(R.id.prepa)));
		BitmapDrawable picture = (BitmapDrawable) ((ImageView) details.findViewById(R.id.pic)).getDrawable();
		assertEquals(64, picture.getBitmap().getWidth());
		assertEquals(48, picture.getBitmap().getHeight());
	}

	@Test
	public void noPictureForTheMarkersNorForOneThatDoesNotCome() throws Exception {
		for (String image : new String[] { "http://www.site.example/pict_/nokat.jpg",
				"http://www.site.example/pict_/missing.png" }) {
			SMSProfActivity.chehiwa = new Item("1", "t", "texte", "3", image);
			Details details = Robolectric.buildActivity(Details.class).setup().get();
			Run.waitFor(() -> !details.m_ProgressDialog.isShowing());
			assertNull(((ImageView) details.findViewById(R.id.pic)).getDrawable());
		}
	}

	@Test
	public void aMessageIsSharedWithBreaksAsSpaces() {
		SMSProfActivity.chehiwa = new Item("4", "Réunion", "Lundi.<br />Merci.", "9",
				"http://www.site.example/pict_/talks.jpg");
		Details details = Robolectric.buildActivity(Details.class).setup().get();
		details.findViewById(R.id.share).performClick();
		// When sharing, "<br />" becomes a space rather than the newline used on screen.
		assertEquals("Lundi. Merci.", chooserText(details));
	}

	@Test
	public void aVoteHidesTheButtonAndCountsOnTheServer() throws Exception {
		int before = votes("104", "10");
		SMSProfActivity.chehiwa = new Item("10", "Fermeture", "texte", "8", "http://www.site.example/pict_/p3.png");
		Details details = Robolectric.buildActivity(Details.class).setup().get();
		details.findViewById(R.id.votep).performClick();
		// The button hides at once; the count on the server is polled because the vote is sent off
		// the main thread.
		assertEquals(View.GONE, details.findViewById(R.id.votep).getVisibility());
		Run.waitFor(() -> votes("104", "10") == before + 1);
	}

	@Test
	public void aFeedThatDoesNotAnswerLeavesTheListEmpty() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// Points the proxy at port 9, where no feed answers, so Home must end with an empty list.
		// The port is restored in finally for later tests.
		System.setProperty("http.proxyPort", "9");
		try {
			Home home = home("100");
			assertEquals(0, home.adapter.getCount());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
