/*
 * Shows one saved favourite from SMSProfActivity.chehiwa with its text, its vote field and its
 * downloaded image, and lets the user share a fixed app-store link or delete the item. onCreate
 * fills the text and opens a cancelable progress dialog. onStart downloads the image on a worker
 * thread into bm and posts to the handler, which shows it and dismisses the dialog on the UI
 * thread. Deleting removes the row by id from the Database and finishes the activity, and here the
 * image download runs for every URL.
 */
package mel.smsprof.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DetailsFavoris extends Activity {
	Bitmap bm;
     InputStream is;
    private AdView adView;
	TextView textview;
	
	public ProgressDialog m_ProgressDialog = null;

		/**
		 * Created as a field, so it runs on the UI thread. It is the only place the downloaded
		 * bitmap reaches the view, and it closes the dialog opened in onCreate.
		 */
		Handler handler = new Handler() {             
			 @SuppressWarnings("deprecation")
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
		    
	
	    Thread Loadimage = new Thread() {
	        public void run() {
	        

	            handler.sendEmptyMessage(0);
	        
	         }
	    };
	private void showProgressDialog() {
	    
		  
	    m_ProgressDialog = new ProgressDialog(this, R.layout.customdialog);
	   m_ProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	   m_ProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    m_ProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    m_ProgressDialog.setMessage("تحميل ...");
	    m_ProgressDialog.setTitle("شهيوات");
	    m_ProgressDialog.show();
	}
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detailfavoris);

	
		textview = (TextView) findViewById(R.id.Text1);
		// The text is wrapped in a dark font tag before HTML parsing. The item comes from the
		// static selection that the favourites list sets before starting this activity.
		textview.setText(Html.fromHtml(
				"<font color=#004445 size=4>"
						+ SMSProfActivity.chehiwa.content_text + " "));
		textview.setMovementMethod(new ScrollingMovementMethod());
		TextView textviewnbrp = (TextView) findViewById(R.id.prepa);
		textviewnbrp.setText(Html.fromHtml(SMSProfActivity.chehiwa.vote));

		// Cancelable and indeterminate; it is closed by the handler, or by the catch in onStart's
		// thread when loading throws.
		m_ProgressDialog = ProgressDialog.show(DetailsFavoris.this,
				" شهيوات", "    تحميل ...   ",
				true, true);
		m_ProgressDialog.setCancelable(true);

		Button myButton = (Button) findViewById(R.id.share);
		myButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				// Shares the app's store link, not the item's own text.
				shareIntent
						.putExtra(
								android.content.Intent.EXTRA_TEXT,
								"https://play.google.com/store/apps/details?id=mel.nokate.com");
				startActivity(Intent.createChooser(shareIntent, "Share..."));

			}

		});
		Button favd = (Button) findViewById(R.id.favorisd);
		favd.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					del_favoris();
				} catch (IOException e) {
					e.printStackTrace();
				}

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
				 try{
			        	
				 Log.i("run load", "run threa load bitmap");
					BitmapFactory.Options bmOptions;
					bmOptions = new BitmapFactory.Options();
					bmOptions.inSampleSize = 1;
					// Downloads at full resolution with a sample size of 1. bm may be null when
					// the request or decode fails, and the handler then clears the image.
					bm = LoadImage(
							SMSProfActivity.chehiwa.image,bmOptions);

		             handler.sendMessage(handler.obtainMessage());
		             
	} catch (Exception e) {
		m_ProgressDialog.dismiss();
		
		
		Log.i("Exception run load", "Exception run threa load bitmap");
	}
			}
		}).start();

	
       

	}
    /**
     * Returns null on IOException. A null stream from a non-200 reply makes the close throw an
     * unchecked exception, which the onStart thread catches and answers by dismissing the dialog.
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
	 * Only a 200 reply yields a stream. Other status codes and exceptions thrown inside the try
	 * give null, while a malformed URL is thrown to the caller.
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
	 * Inserts the current item through a fresh helper. A duplicate id leaves the stored row as it
	 * was, yet the toast still appears.
	 */
	public void add_favoris() throws IOException {
		Database myDbHelperfav = new Database(getApplicationContext());
		
		myDbHelperfav.getWritableDatabase();
		Log.i("idno,productname,productprice", SMSProfActivity.chehiwa.id
				+ " - "+ SMSProfActivity.chehiwa.titre);
		
		myDbHelperfav.addChehiwa(SMSProfActivity.chehiwa);
		Toast.makeText(this, "حذف بنجاح",
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Deletes by id, then finish returns to the list, whose onStart reloads favourites from the
	 * database so the removed row no longer shows.
	 */
	public void del_favoris() throws IOException {
		Database myDbHelperfav = new Database(getApplicationContext());
		myDbHelperfav.getWritableDatabase();
		Log.i("idno,productname,Deleted", " Deleted " + SMSProfActivity.chehiwa.id
				+ " - "+ SMSProfActivity.chehiwa.titre);
		myDbHelperfav.removeChehiwa(SMSProfActivity.chehiwa.id);
		Toast.makeText(this, "", Toast.LENGTH_LONG)
				.show();
		finish();
	}
	/**
	 * Checks Wi-Fi first, then mobile, and toasts which kind is available. It returns true for
	 * either and false when neither reports available.
	 */
	public Boolean checkNetworkStatus() {
		Boolean status = false;
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mMobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE );
		if (activeNetworkInfo.isAvailable()) {
			Toast.makeText(this, "Wifi", Toast.LENGTH_LONG).show();
			status = true;
		} else if (mMobile.isAvailable()) {
			Toast.makeText(this, "Mobile 3G ", Toast.LENGTH_LONG)
					.show();
			status = true;
		} else {
			Toast.makeText(this, "No Network ", Toast.LENGTH_LONG)
					.show();
			status = false;
		}
		return status;
	}
}
