/*
 * Loads and shows the list of feed entries for the category held in SMSPro.sms, and adds a banner
 * ad plus reload, favourites and share buttons. Two background threads, one started by onStart and
 * one by the reload button, build an XmlParserURL into the shared static SMSProfActivity.resxml
 * and then post an empty message. The handler then reads that static field on the main thread,
 * fills the list through LazyAdapter and dismisses the progress dialog. Tapping a row stores the
 * matching Item in SMSProfActivity.chehiwa before Details is opened.
 */
package mel.smsprof.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Home extends Activity {

	ListView list;
	LazyAdapter adapter;
	ImageView imgView;
	public ListView maListViewPerso;
	

	private AdView adView;
	
	private final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
	
	
	/**
	 * Filled from TelephonyManager in onCreate and appended to the request query in onStart's
	 * thread. It stays empty until onCreate has run.
	 */
	public String devid = "";


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		devid = telephonyManager.getDeviceId();
		
		// Create the adView
		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID );
		// Lookup the LinearLayout
		LinearLayout layout = (LinearLayout)findViewById(R.id.mainlayout);
		// Add the adView to it
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		AdRequest ad = new AdRequest();
		adView.loadAd(ad);

		
		
		
		// The dialog is created here, before onStart's thread can post, so the handler's dismiss
		// call has a dialog to close.
		m_ProgressDialog = ProgressDialog.show(Home.this, "SMS Profèssionnels","Chargement ...          ", true, true);
		m_ProgressDialog.setCancelable(true ) ;
		
		
		Button b = (Button) this.findViewById(R.id.reload);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				m_ProgressDialog = ProgressDialog.show(Home.this, "SMS Profèssionnels","Chargement ...          ", true, true);
				m_ProgressDialog.setCancelable(true) ;
				new Thread(new Runnable() {
					public void run() {
						
					
						
						// The constructor opens the network connection, so it runs off the main
						// thread. It replaces the shared static result that the handler reads
						// next.
						SMSProfActivity.resxml = new XmlParserURL( SMSPro.sms );
						
						// The message carries no data; it only signals completion, and the handler
						// takes the result from the static field.
						handler.sendMessage(handler
								.obtainMessage());
					}
				}).start();
			}
		});
		
		
		b = (Button) this.findViewById(R.id.favorite);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				 
					Intent OptionsIntent = new Intent( Home.this, Favoris.class);
					startActivity(OptionsIntent);

				
				 
				
			}
		});

		 

		b = (Button) this.findViewById(R.id.share);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				 
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain"); 
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=mel.smsprof.com"); 
				startActivity(Intent.createChooser(shareIntent, "Share..."));
 
				
			}
		});

	}	
	
	/**
	 * Requests a fresh banner ad, guarded against adView not yet being created.
	 */
	public void onClick(View view) {
		// When an Activity is tapped, request a new ad
		if (adView != null) {
			adView.loadAd(new AdRequest());
		}
	}
	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
	
	/**
	 * The Handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs there and can touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Log.i("Handler load","handler update load xml");

			m_ProgressDialog.dismiss();

			
			maListViewPerso = (ListView) findViewById(R.id.list);
	        
			// If resxml is null or getArray throws, the error is only logged and adapter stays
			// null, so the next onStart loads again.
			try {
				
				adapter = new LazyAdapter(Home.this, SMSProfActivity.resxml.getArray());
		        maListViewPerso.setAdapter(adapter);
			} catch (Exception e) {
				Log.i("Handler load"," ** * handler update load xml = "+e);
			}
	        

	        maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		            maListViewPerso.getItemAtPosition(position);
		           
		            
		            AlertDialog.Builder adb=new AlertDialog.Builder(Home.this);
		            adb.setTitle("Sélection Item");
		            // The clicked position indexes resxml.chehiwa because getArray built the
		            // adapter's strings in that same order, so row n maps to Item n.
		            SMSProfActivity.chehiwa = SMSProfActivity.resxml.chehiwa.get( position);
		            
		            Intent OptionsIntent = new Intent( Home.this, Details.class);
					startActivity(OptionsIntent);
		            adb.setPositiveButton("Ok", null);  
		            
		        }  
		    });

		}
	};

	public ProgressDialog m_ProgressDialog = null;
	
	public static Boolean photo =  false;
	public int _indeximage   = 0;
	
	
	@Override
	protected void onStart() {
		super.onStart();
		
		
		// Runs each time the activity becomes visible. It first requests the device-id URL and
		// discards the parsed result, with any failure only printed. It then loads the list only
		// while adapter is still null, so returning from another screen does not reload it.
		Thread ThdConnectNokates = new Thread(new Runnable() {
			public void run() {
				
				try {
					URL url;
					
					url = new URL("http://sms-feed.example/nokates.php?cat=home2.1&devid="+ devid );
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					// Refuse DOCTYPE declarations where the parser supports it
					try {
						dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					} catch (ParserConfigurationException ignored) {
					}
					dbf.setExpandEntityReferences(false);
					DocumentBuilder db = dbf.newDocumentBuilder();
					db.parse(new InputSource(url.openStream()));		
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if( adapter == null){
					
					SMSProfActivity.resxml = new XmlParserURL( SMSPro.sms);
					
					handler
					.sendMessage(handler
							.obtainMessage());
				}  
			}
		});
		ThdConnectNokates.start();
				
	}

	 
}
