/*
 * Fetches the feed for category req over HTTP and parses it into Items in chehiwa. The constructor
 * does the fetch synchronously, which is why Home builds it on background threads. Any failure is
 * printed and leaves chehiwa empty or partly filled. getArray supplies the image strings that Home
 * hands to LazyAdapter.
 */
package mel.smsprof.com;

import android.util.Log;

import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlParserURL {

	NodeList list;
	boolean update = true;
	int index = 0;
	int selctedList = 1;
	public Vector<Item> chehiwa = new Vector<Item>();
	public String req = "";

	int chargement = 0;
	public String err = "";
	public XmlParserURL(String req1) {
		req = req1;
		try {
			ParsingXML();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void ParsingXML() throws Exception {

		System.out.println("salam Parse RSS");
		err += "start ";
		// req is appended as is: "100" gives cat=100, and a null req gives cat=null.
		URL url = new URL(
				"http://sms-feed.example/feedx.php?cat="+req);
		// Parse RSS at this position
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Refuse DOCTYPE declarations where the parser supports it
		try {
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException ignored) {
		}
		// Entity references are kept as nodes instead of being replaced by their text.
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = dbf.newDocumentBuilder();

		Document doc = db.parse(new InputSource(url.openStream()));
		doc.getDocumentElement().normalize();
		err += " doc.getDocumentElement().normalize(); ";

		list = doc.getElementsByTagName("item");

		System.out.println("salam Parse RSS list len " + list.getLength()
				+ " cat " + req);

		// Fields are matched by position across document-wide tag lists: texte goes to
		// content_text and vote to vote, one of each tag per item in order.
		for (int i = 0; i < list.getLength(); i++) {

			String ii = doc.getElementsByTagName("id").item(i)
					.getChildNodes().item(0).getNodeValue().trim();
			String t = doc.getElementsByTagName("titre").item(i)
					.getChildNodes().item(0).getNodeValue().trim();
			String in = doc.getElementsByTagName("texte").item(i)
					.getChildNodes().item(0).getNodeValue().trim();
			String pr = doc.getElementsByTagName("vote").item(i)
					.getChildNodes().item(0).getNodeValue().trim();

			String im = doc.getElementsByTagName("image").item(i)
					.getChildNodes().item(0).getNodeValue().trim();
			chehiwa.add(new Item(ii, t, in, pr, im));
		}
	}

	public void removeItem() {

	}

	/**
	 * Index i of the array matches index i of chehiwa, which Home relies on to map a clicked row
	 * back to its Item.
	 */
	public String[] getArray() {
		String[] t = new String[chehiwa.size()];

		for (int i = 0; i < chehiwa.size(); i++) {
			t[i] = chehiwa.get(i).image;
			Log.i("Log titre", "chehiwate titre "
					+ SMSProfActivity.resxml.chehiwa.get(i).image);
		}
		return t;
	}

}
