/*
 * Splash screen that also holds the static state shared between screens. It loads an interstitial
 * ad and shows it from onReceiveAd. Tapping the logo opens Home and finishes the splash. Otherwise
 * a background thread waits, finishes the splash and opens SMSPro, unless a tap has already
 * finished it.
 */
package mel.smsprof.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class SMSProfActivity extends Activity implements AdListener {

	public static XmlParser xml=null;
	/**
	 * Written by Home's loading threads and read by Home's handler and row clicks.
	 */
	public static XmlParserURL resxml=null;
	
	/**
	 * The Item picked in Home's list, set just before Details is started.
	 */
	public static Item chehiwa;

	private InterstitialAd interstitial;
	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		// Create an interstitial ad
		interstitial = new InterstitialAd(this,  "ca-app-pub-0000000000000000/0000000003");
		// Create ad request
		AdRequest adRequest = new AdRequest();

		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
	

		setContentView(R.layout.main);

		ImageView logo = (ImageView) SMSProfActivity.this.findViewById(R.id.splash);

		logo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent OptionsIntent = new Intent(SMSProfActivity.this, Home.class);
				startActivity(OptionsIntent);
				finish();

			}
		});
		
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				// waited grows by 100 for each 50 ms sleep, so it reaches 6000 after 60 loops,
				// about 3 seconds.
				int waited = 0;
				try {

					while (waited < 6000 ) {
						sleep(50);
						waited += 100;
					}

				} catch (InterruptedException e) {

				} finally {
					// A tap on the splash has already finished it and opened Home.
					boolean tapped = SMSProfActivity.this.isFinishing();
					// The finally block also runs when the wait is interrupted. tapped is read
					// before this finish call, because afterwards isFinishing would be true in
					// both cases and SMSPro would never open.
					SMSProfActivity.this.finish();
					Log.d("RN ","Excep before finish : ");
					try{
						Intent OptionsIntent = new Intent(SMSProfActivity.this, SMSPro.class);
						if (!tapped)
							startActivity(OptionsIntent);

					}catch (Exception e) {
						Log.d("Dev catch grash ","Excep after finish : "+e);

					}
					
					Log.d("RN ","Excep after finish _________________: ");
				}
			}			
		};

		splashThread.start();


		
		

	}
 

	
	public void onDismissScreen(Ad arg0) {
		
	}

	
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}


	public void onLeaveApplication(Ad arg0) {
		
	}


	public void onPresentScreen(Ad arg0) {
		
	}


	public void onReceiveAd(Ad ad) {
		Log.d("OK", "Received ad");
		// Only the interstitial is shown; callbacks from any other ad are ignored.
		if (ad == interstitial) {
			interstitial.show();
		}
	}
}
