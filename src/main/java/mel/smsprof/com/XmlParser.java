/*
 * Builds a list of Items from up to five local files, xml1.txt to xml5.txt, at a fixed data path,
 * parsing each with DOM. A missing file is logged and skipped. err collects progress markers and
 * any exception text. The no-argument constructor parses at once, while the int constructor leaves
 * the list empty until parse() is called.
 */
package mel.smsprof.com;

import android.util.Log;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class XmlParser {

	NodeList list;
	boolean update = true;
	int index = 0;
	int selctedList = 1;

	public String texte = "";
	public String titre = "";
	public String image = "";
	public Vector<Item> chehiwa = new Vector<Item>();
	String imageInvite = "";
	String textInvite = "";
	int chargement = 0;
	public String err = "";
	public XmlParser() {
		
		// All five files share one try, so an exception stops the remaining files, while Items
		// from earlier files stay in chehiwa.
		try {
			ParsingXML(1);
			ParsingXML(2);
			ParsingXML(3);
			ParsingXML(4);
			ParsingXML(5);
		} catch (Exception e) {
			Log.d("XML","XML : "+e);
			err += "XML  " + e;
		}
	}

	public XmlParser(int a) {
		
	}
	
	public void parse (){
		try {
			ParsingXML(1);
			ParsingXML(2);
			ParsingXML(3);
			ParsingXML(4);
			ParsingXML(5);
		} catch (Exception e) {
			Log.d("XML","XML Parss without Thread: "+e);
			err += "XML  " + e;
		}
		
	}
	public void ParsingXML(int index) throws Exception  {

		System.out.println("salam Parse RSS");
		err += "start ";

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		File fc;
		fc = new File("data/data/mel.chehiwate.com/xml" + index + ".txt");

		if(!fc.exists()){
			Log.d("XML", "XML " + fc.getCanonicalPath()  + " don't existe");
		}else{
			Document doc = db.parse(fc);
			doc.getDocumentElement().normalize();
			err += " doc.getDocumentElement().normalize(); ";

			list = doc.getElementsByTagName("item");
			
			// Each field is taken by position from document-wide tag lists, so the file needs one
			// id, titre, ingredients, preparation and image element per item, in order. An empty
			// element makes item(0) null and throws.
			for (int i = 0; i < list.getLength(); i++) {

				
				String ii =doc.getElementsByTagName("id").item(i)
				.getChildNodes().item(0).getNodeValue().trim();
				String t = 
						doc.getElementsByTagName("titre").item(i)
								.getChildNodes()
								.item(0).getNodeValue().trim();
				String in = doc.getElementsByTagName("ingredients").item(i)
						.getChildNodes().item(0).getNodeValue().trim();
				String pr = doc.getElementsByTagName("preparation").item(i)
						.getChildNodes().item(0).getNodeValue().trim();
				
				// The stored image is this prefix followed by the element's trimmed text.
				String im = "http://photos.example/photo/" + doc.getElementsByTagName("image").item(i)
				.getChildNodes().item(0).getNodeValue().trim();
				chehiwa.add(new Item(
						ii, 
						t, 
						in, 
						pr, 
						im
					)
				);
			}
		}
	}

	public void removeItem() {

	}

	/**
	 * Returns the image string of every Item in chehiwa order; an empty list gives an empty array.
	 */
	public String[] getArray(int tab, int col) {
		int s = chehiwa.size();
		String[] t = new String[s];

		for (int i = 0; i < s; i++) {
			t[i] = chehiwa.get(i).image;
		}
		return t;
	}

}
