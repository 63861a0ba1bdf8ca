/*
 * Checks favourites end to end against a real Database on the Robolectric application. The screens
 * read the static SMSProfActivity.chehiwa and resxml, so each test sets these before building an
 * activity. It waits on the main looper for the work the activities run off it.
 */
package mel.smsprof.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 to 14: favourites, the saved item files and the network check. */
@RunWith(RobolectricTestRunner.class)
public class FavorisTest {
	/**
	 * The test's own handle on the store that Details and DetailsFavoris write to; stored() reads
	 * back through it.
	 */
	Database database;
	/**
	 * The ids "1" and "4" differ, so removing "1" can be seen to leave "4"; the "<br />" in the
	 * text checks how breaks are shown.
	 */
	Item first = new Item("1", "Nouveau poste", "Bravo.<br />Merci.", "12", "http://www.site.example/pict_/p1.png");
	Item second = new Item("4", "Réunion", "Lundi à 10 h.", "9", "http://www.site.example/pict_/p3.png");

	@Before
	public void setUp() throws Exception {
		Run.startFeed();
		database = new Database(RuntimeEnvironment.getApplication());
	}

	/**
	 * getChehiwate reloads chehiwa from the store first, so the count includes writes that the
	 * screens made since the last call.
	 */
	int stored() {
		database.getChehiwate();
		return database.chehiwa.size();
	}

	@Test
	public void detailsAddsAFavouriteOnce() {
		// Details shows whatever is in this static field, so it is set before the activity is
		// built.
		SMSProfActivity.chehiwa = first;
		Details details = Robolectric.buildActivity(Details.class).setup().get();
		details.findViewById(R.id.favoris).performClick();
		// The second click adds no second row (the count stays at 1), and the latest toast is
		// still the success text.
		details.findViewById(R.id.favoris).performClick();
		assertEquals("أضيف بنجاح إلى المفضلة", ShadowToast.getTextOfLatestToast());
		assertEquals(1, stored());
		assertEquals("Nouveau poste", database.chehiwa.get(0).titre);
	}

	@Test
	public void favorisListsTheStoredItemsAndBackGivesHomeItsList() throws Exception {
		database.addChehiwa(first);
		database.addChehiwa(second);
		// Opens Home on category "100", whose feed has three messages; back from Favoris must give
		// these back.
		Home home = MessagesTest.home("100");
		home.findViewById(R.id.favorite).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Favoris.class.getName(), intent.getComponent().getClassName());
		ActivityController<Favoris> controller = Robolectric.buildActivity(Favoris.class, intent).setup();
		Favoris favoris = controller.get();
		ListView list = (ListView) favoris.findViewById(R.id.list);
		// Rows exist only once laid out; two children means both favourites are shown.
		Run.waitFor(() -> list.getChildCount() == 2);
		assertEquals("Nouveau poste", MessagesTest.text(list.getChildAt(0).findViewById(R.id.texte)));

		// Started again, as on the way back from DetailsFavoris.
		controller.pause().stop().restart().resume();
		// After the restart, back must finish Favoris and leave resxml with category 100's three
		// messages, the third being "Contrat signé".
		favoris.onBackPressed();
		assertTrue(favoris.isFinishing());
		assertEquals(3, SMSProfActivity.resxml.chehiwa.size());
		assertEquals("Contrat signé", SMSProfActivity.resxml.chehiwa.get(2).titre);
	}

	@Test
	public void aTappedFavouriteShowsItsDetails() throws Exception {
		database.addChehiwa(first);
		// A fresh parser replaces whatever an earlier test left in the static field.
		SMSProfActivity.resxml = new XmlParserURL("999");
		Favoris favoris = Robolectric.buildActivity(Favoris.class).setup().get();
		ListView list = (ListView) favoris.findViewById(R.id.list);
		Run.waitFor(() -> list.getChildCount() == 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		DetailsFavoris details = Run.next(favoris, DetailsFavoris.class);
		// DetailsFavoris loads in the background; its dialog closing marks the end.
		Run.waitFor(() -> !details.m_ProgressDialog.isShowing());

		// "Bravo.<br />Merci." is shown as "Bravo.\nMerci. ": the break becomes a newline and a
		// trailing space follows.
		assertEquals("Bravo.\nMerci. ", MessagesTest.text(details.findViewById(R.id.Text1)));
		assertEquals("12", MessagesTest.text(details.findViewById(R.id.prepa)));
		// 40 is the width of p1.png as the feed serves it.
		assertEquals(40, ((BitmapDrawable) ((ImageView) details.findViewById(R.id.pic)).getDrawable()).getBitmap().getWidth());
		details.findViewById(R.id.share).performClick();
		assertTrue(MessagesTest.chooserText(details).startsWith("https://play.google.com/store/apps/details?id="));
	}

	@Test
	public void removingAFavouriteLeavesTheOthers() throws Exception {
		database.addChehiwa(first);
		database.addChehiwa(second);
		SMSProfActivity.resxml = new XmlParserURL("999");
		ActivityController<Favoris> controller = Robolectric.buildActivity(Favoris.class).setup();
		SMSProfActivity.chehiwa = first;
		DetailsFavoris details = Robolectric.buildActivity(DetailsFavoris.class).setup().get();
		// Removes the shown item, id "1", and closes the details.
		details.findViewById(R.id.favorisd).performClick();
		assertTrue(details.isFinishing());
		assertEquals(1, stored());

		// Restarting Favoris makes it read the store again. The wait covers both the adapter count
		// and the laid-out row.
		controller.pause().stop().restart().resume();
		ListView list = (ListView) controller.get().findViewById(R.id.list);
		Run.waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
		assertEquals("Réunion", MessagesTest.text(list.getChildAt(0).findViewById(R.id.texte)));
	}

	@Test
	public void databaseReadsBackWhatItStoresAndRemovesById() {
		database.addChehiwa(first);
		database.addChehiwa(second);
		database.removeChehiwa("1");
		assertEquals(1, stored());
		Item back = database.chehiwa.get(0);
		// All five fields come back in the constructor's order: id, titre, content_text, vote,
		// image.
		assertArrayEquals(new String[] { "4", "Réunion", "Lundi à 10 h.", "9", "http://www.site.example/pict_/p3.png" },
				new String[] { back.id, back.titre, back.content_text, back.vote, back.image });
		database.emptyProduct();
		assertEquals(0, stored());
	}

	@Test
	public void savedItemFilesAreReadAndMissingOnesSkipped() throws Exception {
		// A relative folder under the working directory, where the no-argument XmlParser finds the
		// xmlN.txt files. xml2.txt is left out, so the parser must skip it and still read
		// xml3.txt: items 1 and 2 take positions 0 and 1, and item 3 takes position 2.
		File folder = new File("data/data/mel.chehiwate.com");
		folder.mkdirs();
		try {
			Files.writeString(new File(folder, "xml1.txt").toPath(), "<items><item>" + new Item("1", "a", "b", "2", "x.jpg").getTag()
					+ "</item><item>" + new Item("2", "c", "d", "3", "y.jpg").getTag() + "</item></items>");
			Files.writeString(new File(folder, "xml3.txt").toPath(),
					"<items><item>" + new Item("3", "e", "f", "4", "z.jpg").getTag() + "</item></items>");
			XmlParser saved = new XmlParser();
			assertEquals("c", saved.chehiwa.get(1).titre);
			assertEquals("4", saved.chehiwa.get(2).vote);
			assertArrayEquals(new String[] { "http://photos.example/photo/x.jpg", "http://photos.example/photo/y.jpg",
					"http://photos.example/photo/z.jpg" }, saved.getArray(0, 0));
		} finally {
			// Runs in finally, so the files are gone even when an assertion fails.
			for (File f : folder.listFiles())
				f.delete();
			folder.delete();
		}
	}

	@Test
	public void networkStatusTellsWifiMobileOrNone() {
		DetailsFavoris details = Robolectric.buildActivity(DetailsFavoris.class).setup().get();
		ConnectivityManager connectivity = (ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each pair is {wifi, mobile} availability. Wifi only gives true and "Wifi", mobile only
		// gives true and "Mobile 3G ", and neither gives false and "No Network ", trailing spaces
		// included.
		boolean[][] cases = { { true, false }, { false, true }, { false, false } };
		String[] said = { "Wifi", "Mobile 3G ", "No Network " };
		for (int i = 0; i < cases.length; i++) {
			// The state is DISCONNECTED in every case, so only the availability flag, the fourth
			// argument, changes.
			shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
					null, ConnectivityManager.TYPE_WIFI, 0, cases[i][0], NetworkInfo.State.DISCONNECTED));
			shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
					null, ConnectivityManager.TYPE_MOBILE, 0, cases[i][1], NetworkInfo.State.DISCONNECTED));
			assertEquals(i < 2, details.checkNetworkStatus());
			assertEquals(said[i], ShadowToast.getTextOfLatestToast());
		}
	}
}
