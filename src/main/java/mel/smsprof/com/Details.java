/*
 * Shows the item held in SMSProfActivity.chehiwa: its content_text and vote as HTML text, its
 * image downloaded from its URL, and a banner ad. onCreate opens a cancelable progress dialog.
 * onStart starts a worker thread that fetches the bitmap into the bm field and posts to the
 * handler, which sets the image and dismisses the dialog on the UI thread. The buttons share the
 * text, insert the item into the favourites database, or send a one-time vote request on a
 * background thread.
 */
package mel.smsprof.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Details extends Activity 
 {
   /**
    * Built as a field, so it binds to the thread that constructs the activity, the UI thread; view
    * changes from the download thread have to pass through here. It reads bm, which the worker
    * assigns before sending the message, so a null bm clears the image.
    */
   Handler handler = new Handler() {           
		 @Override
	      public void handleMessage(Message msg) {
			
			 Log.i("Handler load", "handler update load bitmap");
				ImageView bmImage = (ImageView) findViewById(R.id.pic);
				bmImage.setImageBitmap(bm);
				bmImage.invalidate();
				m_ProgressDialog.dismiss();
				
				((ImageView) findViewById(R.id.pic)).setImageBitmap(bm);
		}
		
	 };
   
   private AdView adView;
    /* Your ad unit id. Replace with your actual ad unit id. */
    private final String MY_AD_UNIT_ID ="ca-app-pub-0000000000000000/0000000000";
    
   TextView textview;
   Thread Loadimage = new Thread() {
       public void run() {
       	try {
           handler.sendEmptyMessage(0);
       	} catch (Exception e) {
				m_ProgressDialog.dismiss();
			}
        }
   };
   Bitmap bm; 
   InputStream is;
   public ProgressDialog m_ProgressDialog = null;

   private void showProgressDialog() {
	    
	  
	    m_ProgressDialog = new ProgressDialog(this, R.layout.customdialog);
	   m_ProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	   m_ProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    m_ProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    m_ProgressDialog.setMessage("تحميل ...");
	    m_ProgressDialog.setTitle("نكت");
	    m_ProgressDialog.show();
	}
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail);

	
		textview = (TextView) findViewById(R.id.Text1);
		// The item text is wrapped in a white font tag before HTML parsing, so markup inside the
		// text is rendered rather than shown literally.
		textview.setText(Html.fromHtml(
				"<font color=#FFFFFF size=7>"
						+ SMSProfActivity.chehiwa.content_text + " "));
		textview.setMovementMethod(new ScrollingMovementMethod());
		TextView textviewnbrp = (TextView) findViewById(R.id.prepa);
		  textviewnbrp.setText(Html.fromHtml(SMSProfActivity.chehiwa.vote)); 

        adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

        // Lookup the LinearLayout that holds the ad.
        LinearLayout layout = (LinearLayout)findViewById(R.id.mainlayout2);

        // Add the adView to it.
        layout.addView(adView);

        // Initiate a generic request to load it with an ad.
        AdRequest ad =  new AdRequest();
        adView.loadAd(ad);
        
        // Indeterminate and cancelable. It closes when the handler runs or when the onStart thread
        // catches an exception, and the user may also dismiss it earlier.
        m_ProgressDialog = ProgressDialog.show(Details.this,
				" SMS Profesionnels", "    Chargement ...   ",
				true, true);
		m_ProgressDialog.setCancelable(true);
		
		Button myButton = (Button) findViewById(R.id.share);
		myButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				// Line-break tags become spaces for plain-text sharing, e.g. "one<br />two" is
				// sent as "one two"; other tags are left as they are.
				shareIntent.putExtra(
						android.content.Intent.EXTRA_TEXT,
						""
								+ SMSProfActivity.chehiwa.content_text
										.replace("<br />", " "));
				startActivity(Intent.createChooser(shareIntent, "Share..."));

			}

		});
		Button fav = (Button) findViewById(R.id.favoris);
		fav.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					add_favoris();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		});
		 Button votep = (Button) findViewById(R.id.votep);
			votep.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Hiding the button before the request allows one vote press per screen instance,
				// and it stays hidden even if the request fails.
				findViewById(R.id.votep).setVisibility(View.GONE);
				new Thread(new Runnable() {
					public void run() {

						
						try {

							// The item id is appended to the query along with vot=1. The reply is
							// parsed as XML only to complete the request, and the resulting
							// document is not used.
							URL url = new URL(
									"http://site.example/voter.php?id="
											+ SMSProfActivity.chehiwa.id  +"&vot=1");

							DocumentBuilderFactory dbf = DocumentBuilderFactory
									.newInstance();
							// Entity references in the reply are kept as nodes instead of being
							// expanded; any failure below is only printed.
							dbf.setExpandEntityReferences(false);
							DocumentBuilder db = dbf.newDocumentBuilder();
							db.parse(new InputSource(url
									.openStream()));

						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (ParserConfigurationException e) {
							e.printStackTrace();
						} catch (SAXException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}

					}
				}).start();
			}
		}); 

	
	}
    

	/** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
      
        super.onDestroy();
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		
	    new Thread(new Runnable() {
			public void run() {
				try {
					// For either of these two fixed image URLs, no download is made and the dialog
					// is simply closed. A null image makes equalsIgnoreCase throw, and the catch
					// below turns that into a dismissed dialog with no picture.
					if (SMSProfActivity.chehiwa.image
							.equalsIgnoreCase("http://www.site.example/pict_/talks.jpg")
							|| SMSProfActivity.chehiwa.image
									.equalsIgnoreCase("http://www.site.example/pict_/nokat.jpg")) {

						m_ProgressDialog.dismiss();
					} 
						else {
							Log.i("run load", "run threa load bitmap");
							BitmapFactory.Options bmOptions;
							bmOptions = new BitmapFactory.Options();
							// A sample size of 1 decodes the image at full resolution.
							bmOptions.inSampleSize = 1;
							bm = LoadImage(	SMSProfActivity.chehiwa.image,bmOptions);
							handler.sendMessage(handler.obtainMessage());
						}
				} catch (Exception e) {
					m_ProgressDialog.dismiss();
				}
			
			}
		}).start();
	  	    
	}
	    /**
	     * Returns null when the connection or the decode throws IOException. When
	     * OpenHttpConnection returns null, closing the stream throws an unchecked exception. That
	     * exception escapes this method and reaches the catch in onStart's thread, which dismisses
	     * the dialog without setting an image.
	     */
	    private Bitmap LoadImage(String URL, BitmapFactory.Options options) {
			Bitmap bitmap = null;
			Log.i("Bitma load", "image load bitmap");
			InputStream in = null;
			try {
				in = OpenHttpConnection(URL);
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
			} catch (IOException e1) {
			}
			return bitmap;
		}

		/**
		 * Returns the body stream only for a 200 reply and null otherwise. Any exception after the
		 * connection object is built, including a cast failure for a non-HTTP URL, is swallowed
		 * and also gives null. A malformed URL throws before the try and reaches the caller.
		 */
		private InputStream OpenHttpConnection(String strURL) throws IOException {
			InputStream inputStream = null;
			URL url = new URL(strURL);
			URLConnection conn = url.openConnection();

			try {
				HttpURLConnection httpConn = (HttpURLConnection) conn;
				httpConn.setRequestMethod("GET");
				httpConn.connect();

				if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					inputStream = httpConn.getInputStream();
				}
			} catch (Exception ex) {
			}
			return inputStream;
		}
    
    
	/**
	 * Uses a fresh helper each time, and getWritableDatabase creates the table if it is missing.
	 * The success toast is shown even when the insert is rejected for a duplicate id.
	 */
	public void add_favoris() throws IOException {
		Database myDbHelperfav = new Database(getApplicationContext());
		
		myDbHelperfav.getWritableDatabase();
		Log.i("idno,productname,productprice",SMSProfActivity.chehiwa.id + " - "+ SMSProfActivity.chehiwa.titre);
		
		myDbHelperfav.addChehiwa(SMSProfActivity.chehiwa);
		Toast.makeText(this, "أضيف بنجاح إلى المفضلة",
				Toast.LENGTH_LONG).show();
	}
       
   
}
