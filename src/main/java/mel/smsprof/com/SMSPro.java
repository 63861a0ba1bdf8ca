/*
 * Category menu. Each of five buttons starts Home and sets the static sms to a category code from
 * "100" to "104", which Home passes to XmlParserURL as the cat query value. A banner ad is added
 * at the bottom of the layout.
 */
package mel.smsprof.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class SMSPro extends Activity {

	AdView adView;
	private final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000002";
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.smsprof);
		Button b = (Button) this.findViewById(R.id.felicitation);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

	
				// startActivity only queues the launch, and Home's callbacks run on this main
				// thread after this click returns. Setting sms after the call therefore still
				// happens before Home reads it.
				Intent OptionsIntent = new Intent( SMSPro.this, Home.class);
				startActivity(OptionsIntent);
				sms = "100";
				

			}
		});
		
		b = (Button) this.findViewById(R.id.invitation);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

	
				Intent OptionsIntent = new Intent( SMSPro.this, Home.class);
				startActivity(OptionsIntent);
				sms = "101";
				

			}
		});
		
		b = (Button) this.findViewById(R.id.regret);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

	
				Intent OptionsIntent = new Intent( SMSPro.this, Home.class);
				startActivity(OptionsIntent);
				sms = "102";
				

			}
		});
		
		b = (Button) this.findViewById(R.id.aide);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

	
				Intent OptionsIntent = new Intent( SMSPro.this, Home.class);
				startActivity(OptionsIntent);
				sms = "103";
				

			}
		});
		
		b = (Button) this.findViewById(R.id.information);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

	
				Intent OptionsIntent = new Intent( SMSPro.this, Home.class);
				startActivity(OptionsIntent);
				sms = "104";
				

			}
		});
		
		// Create the adView
				adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID );
				// Lookup the LinearLayout
				LinearLayout layout = (LinearLayout)findViewById(R.id.smsmainlayout);
				// Add the adView to it
				layout.addView(adView);
				// Initiate a generic request to load it with an ad
				AdRequest ad = new AdRequest();
				adView.loadAd(ad);
				

	}
	
	/**
	 * Static so the selected code outlives this activity and can be read by Home. It stays null
	 * until a category button is tapped.
	 */
	public static String sms;
}
