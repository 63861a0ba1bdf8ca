package mel.smsprof.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Vector;

public class Favoris extends Activity {
	public ListView maListViewPerso;
	ImageView imgView;
	public int _indeximage = 0;
	LazyAdapter adapter;
	private AdView adView;
    /* Your ad unit id. Replace with your actual ad unit id. */
    private final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	/**
	 * Keeps the main list's items while the shared resxml list is borrowed to show favourites.
	 */
	public Vector<Item> echehiwa = new Vector<Item>();
	@Override
	public void onBackPressed() {
		 // Puts the saved items back before finishing so the previous screen shows its own list
		 // again.
		 SMSProfActivity.resxml.chehiwa.removeAllElements();
			for (int i = 0; i < echehiwa.size(); i++) {
				SMSProfActivity.resxml.chehiwa.add(echehiwa.get(i));
			}
		this.finish();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.favoris);

		  adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

	        // Lookup the LinearLayout that holds the ad.
	        LinearLayout layout = (LinearLayout)findViewById(R.id.mainlayout);

	        // Add the adView to it.
	        layout.addView(adView);

	        // Initiate a generic request to load it with an ad.
	        AdRequest ad =  new AdRequest();
	        adView.loadAd(ad);
	        
		
	}
	  /** Requests a new ad. */
	  public void onClick(View view) {
	      if (adView != null) {
	        AdRequest adRequest = new AdRequest();
	         adView.loadAd(adRequest);
	      }
	  }

	  /** Called before the activity is destroyed. */
	  @Override
	  public void onDestroy() {
	    // Destroy the AdView.
	    adView.destroy();
	    super.onDestroy();
	  }
	
	// Need handler for callbacks to the UI thread
		public ProgressDialog m_ProgressDialog = null; 
		 /**
		  * Rebuilds the list from resxml, which onStart has just filled with the stored rows.
		  */
		 Handler handler=new Handler() {           
			 @Override
		      public void handleMessage(Message msg) {
				 Log.i("Handler load", "handler update load xml");
					  m_ProgressDialog.dismiss();

						// Get the Activity ListView
					  maListViewPerso = (ListView) findViewById(R.id.list);

						// Construct the new data array
						adapter = new LazyAdapter(Favoris.this,SMSProfActivity.resxml.getArray());

						// Assign the ListView to the Array
						maListViewPerso.setAdapter(adapter);

						// What happens when the user click on a ListView item
						maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								public void onItemClick(AdapterView<?> a,
										View v, int position, long id) {
									maListViewPerso
											.getItemAtPosition(position);
									AlertDialog.Builder adb = new AlertDialog.Builder(Favoris.this);
									adb.setTitle("Sélection Item");
									// Relies on the click position matching the order of
									// resxml.chehiwa.
									SMSProfActivity.chehiwa = SMSProfActivity.resxml.chehiwa.get(position);

									Intent OptionsIntent = new Intent(Favoris.this,DetailsFavoris.class);
									startActivity(OptionsIntent);
									adb.setPositiveButton("Ok", null);
									
								}
							});
					         
			}
		 };

	@Override
	protected void onStart() {
		super.onStart();
		try{
		m_ProgressDialog = ProgressDialog.show(Favoris.this, "شهيوات",
				"تحميل ...          ", true, true);
		m_ProgressDialog.setCancelable(true);

		// The current items are copied aside on the first start, because the shared list is
		// cleared and refilled with database rows below; on later starts it holds favourites.
		Database myDbHelper = new Database(getApplicationContext());
		myDbHelper.getWritableDatabase();
		int i;
		if (adapter == null) {
			for (i = 0; i < SMSProfActivity.resxml.chehiwa.size(); i++) {
				echehiwa.add(SMSProfActivity.resxml.chehiwa.get(i));
			}
		}
		SMSProfActivity.resxml.chehiwa.removeAllElements();
		myDbHelper.getChehiwate();
		for (i = 0; i < myDbHelper.chehiwa.size(); i++) {
			SMSProfActivity.resxml.chehiwa.add(myDbHelper.chehiwa.get(i));
		
		}
		 // Posted rather than run directly, so the list is built after onStart returns.
		 handler.sendMessage(handler.obtainMessage());
		 
		
	} catch (Exception e) {
		Log.i("Handler load", " ** * favoris load = " + e);
		m_ProgressDialog.dismiss();
	}

	}

}
