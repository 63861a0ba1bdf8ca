/*
 * Plain holder for one feed entry: id, title, text, vote and image strings, filled by the XML
 * parsers, with getTag rendering it back as an XML fragment.
 */
package mel.smsprof.com;

public class Item {
	public String id;
	public String titre;
	public String content_text;

	public String vote;
	public String image;
	
	public Item(String id1, String titre1, String content_text1, String vote1, String image1) {

		id = id1;
		titre = titre1;
		content_text = content_text1;
		vote = vote1;
		image = image1;
			}

	public Item() {
	}

	public String getTag() {
		String tag = "";
		tag += ("<id>" + id + "</id>\n");
		tag += ("<titre><![CDATA[" + titre + " ]]></titre>\n");
		tag += ("<ingredients><![CDATA[" + content_text + " ]]></ingredients>\n");
		tag += ("<preparation><![CDATA[" + vote + " ]]></preparation>\n");
		tag += ("<image>" + image + "</image>\n");

		return tag;
	}

}
