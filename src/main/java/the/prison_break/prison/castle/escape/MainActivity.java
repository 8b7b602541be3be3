/*
 * Hosts the libGDX game inside an Android activity and places ads, a +1 button and native dialogs
 * over it. onCreate builds a RelativeLayout that holds the game view, a banner pinned bottom-right
 * and the +1 view pinned top-left. It then sets up Chartboost and an AdMob interstitial that
 * reuses the banner's AdRequest. The game reaches this class through the CommentiDialogHandler
 * methods, and each of those posts its work to gameView or to runOnUiThread so that views and
 * intents are handled on the UI thread. Chartboost is told about onCreate, onStart, onStop,
 * onDestroy and back presses, so each of those overrides forwards to cb.
 */
package the.prison_break.prison.castle.escape;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;

import the.prison_break.prison.castle.escape.common.CommentiDialogHandler;
import the.prison_break.prison.castle.escape.common.ConfirmInterface;
import the.prison_break.prison.castle.escape.common.Costanti;

public class MainActivity extends AndroidApplication implements
		CommentiDialogHandler {

	/**
	 * Static, so it is shared by every instance; onCreate starts it, track and onResume report
	 * through it, and onDestroy stops it.
	 */
	public static GoogleAnalyticsTracker tracker;
	/**
	 * The libGDX surface; the dialog and store methods call its post method so their Runnables run
	 * on the UI thread.
	 */
	View gameView;

	private Chartboost cb;
	private InterstitialAd interstitial;
	int numRetry = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

		// Keeps the display awake while the game runs, even with no touches.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start(Costanti.ANALYTICS_ID, 10, this);
		tracker.trackEvent("100Crypts", /* category */"Start", /* action */
				"", /* label */0); /* value */

		// Enables the accelerometer and compass so the game can read them.
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		cfg.useCompass = true;
		
			RelativeLayout layout = new RelativeLayout(this);

			// Android only accepts requestWindowFeature before setContentView, so it must stay
			// ahead of the setContentView call further down.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			
			// Do the stuff that initialize() would do for you
			gameView= initializeForView(new MainGame(this), cfg);

			// SMART_BANNER makes the banner match the screen width.
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(Costanti.ADMOB_ID);

			// Kept in a field because the interstitial and every reload in showFullPageAD2 reuse
			// this request; the emulator is registered as a test device so it gets test ads.
			adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.build();

			adView.loadAd(adRequest);

			// Add the libgdx view
			layout.addView(gameView);

			// Add the AdMob view
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Both rules together pin the banner to the bottom-right corner, on top of the game
			// view added before it.
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			layout.addView(adView, adParams);

			// Add the +1 button view
			LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent because popupView is added to the layout below with its own
			// params; the +1 button found inside it is only initialized in onResume.
			View popupView = layoutInflater.inflate(R.layout.plus, null);
			mPlusOneButton = popupView
					.findViewById(R.id.plus_one_button);

			RelativeLayout.LayoutParams adParams2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			adParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layout.addView(popupView, adParams2);
			
			// Hook it all up
			setContentView(layout);
			
		// initChartboost also calls showInterstitial, so a Chartboost ad can appear as soon as the
		// activity is created.
		initChartboost();

		// Prepare an Interstitial Ad Listener
		interstitial = new InterstitialAd(this);
		// Loaded right away so that showFullPageAD2 finds an ad ready; until it loads, that method
		// falls back to Chartboost.
		interstitial.setAdUnitId(Costanti.ADMOB_INTERSTITIAL);

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

	}

	/**
	 * Declared after onCreate but assigned in it; adRequest is shared by the banner and the
	 * interstitial.
	 */
	AdView adView;
	PlusOneButton mPlusOneButton;
	AdRequest adRequest;
	
	/**
	 * Puts back the sticky immersive flags once the system bars have been revealed; onKeyDown
	 * posts it after a volume key.
	 */
	private Runnable resetImmersive = new Runnable() {
		@SuppressLint("NewApi")
		public void run() {
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	};

	/**
	 * Created while the activity is being constructed, so it is bound to the main thread and
	 * resetImmersive runs there.
	 */
	private Handler mHandler = new Handler();

	@SuppressLint("NewApi")
	@Override
	protected synchronized void onResume() {
		super.onResume();
		// Immersive sticky flags exist only from KitKat on; older devices keep just the fullscreen
		// window flags set in onCreate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			final int flags = 0
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
			findViewById(android.R.id.content).setSystemUiVisibility(flags);
		}
		tracker.trackPageView("/100Natali");
		// The +1 button is set up again on every resume with the store URL built from
		// PACKAGE_NAME; a click starts the +1 intent with request code 0.
		mPlusOneButton.initialize(
				"https://market.android.com/details?id="
						+ Costanti.PACKAGE_NAME,
				new PlusOneButton.OnPlusOneClickListener() {

					@Override
					public void onPlusOneClick(Intent intent) {
						startActivityForResult(intent, 0);
					}

				});

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// From KitKat on, back finishes the activity and a volume key schedules resetImmersive for
		// 500 ms later. Below KitKat nothing is done here. In every case the key still goes to the
		// superclass afterwards.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (keyCode == KeyEvent.KEYCODE_BACK)
				finish();
			else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
					|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				// If a volume key is pressed, the nav bar will re-appear, so
				// hide it again after a delay.
				mHandler.postDelayed(resetImmersive, 500);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tracker != null)
			tracker.stop();
		if (adView != null)
			adView.destroy();
		// cb is not null-checked, so this relies on initChartboost having run in onCreate.
		cb.onDestroy(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		cb.onStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		cb.onStop(this);
	}
	
	@Override
	public void onBackPressed() {
	  // cb.onBackPressed returns true when it closed a Chartboost view; only when it returns false
	  // does the default back handling run.
	  if (cb.onBackPressed())
	    ; // If a Chartboost view exists, close it and return
	  else
	    super.onBackPressed();
	}

	@Override
	public void track(String dati) {
		// Reached from MainGame.track with a page path chosen by the game.
		tracker.trackPageView(dati);

	}

	/**
	 * Opens the store page for the given package; posted to gameView because the game calls this
	 * from its own thread.
	 */
	public void showRate(final String packageName) {
		gameView.post(new Runnable() {

			@Override
			public void run() {
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + packageName));

				MainActivity.this.startActivity(goToMarket);

			}
		});

	}

	
	  /**
	   * Rate calls confirmInterface.rate, then opens this app's store page. No thanks calls no and
	   * remind calls remind. Every button dismisses the dialog, and all callbacks run on the UI
	   * thread, not on the game thread.
	   */
	  public void showCommentDialog(final ConfirmInterface confirmInterface) {
	        
		  	
		  gameView.post(new Runnable() {
	  		
			@Override
			public void run() {
		  		
				final Dialog dialog = new Dialog(MainActivity.this);
	            dialog.setTitle(MainActivity.this.getString(
	            		R.string.rate_title));
	            dialog.setContentView(R.layout.comment);
	            Button rateBtn = dialog.findViewById(R.id.rateBtn);
	            rateBtn.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// The game callback runs before the dialog closes and the store opens, so
						// any state it saves is recorded first.
						confirmInterface.rate();
						dialog.dismiss();
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + Costanti.PACKAGE_NAME));

						MainActivity.this.startActivity(goToMarket);
						
					}
	            	
	            });
	            Button noThanksBtn = dialog.findViewById(R.id.noThanksBtn);
	            noThanksBtn.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						confirmInterface.no();
						dialog.dismiss();
						
					}
	            	
	            });
	            Button remindBtn = dialog.findViewById(R.id.remindBtn);
	            remindBtn.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						confirmInterface.remind();
						dialog.dismiss();
						
					}
	            	
	            });
	            dialog.show();
			  }
		  });
	  }
	  
	  
	  /**
	   * The download button and the image both call rate and open the store page of
	   * DOWNLOAD_PACKAGE_NAME; no thanks calls no. This layout has no remind button, so remind is
	   * never called from here.
	   */
	  public void showDownloadDialog(final ConfirmInterface confirmInterface) {
	        
		  	
		  gameView.post(new Runnable() {
	  		
			@Override
			public void run() {
		  		
				final Dialog dialog = new Dialog(MainActivity.this);
	            dialog.setTitle(MainActivity.this.getString(
	            		R.string.centoCrypts));
	            dialog.setContentView(R.layout.crypt);
	            Button rateBtn = dialog.findViewById(R.id.downloadBtn);
	            rateBtn.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						confirmInterface.rate();
						dialog.dismiss();
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + Costanti.DOWNLOAD_PACKAGE_NAME));

						MainActivity.this.startActivity(goToMarket);
						
					}
	            	
	            });
	            ImageView imageBabbo = dialog.findViewById(R.id.imageBabbo);
	            imageBabbo.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						confirmInterface.rate();
						dialog.dismiss();
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + Costanti.DOWNLOAD_PACKAGE_NAME));

						MainActivity.this.startActivity(goToMarket);
						
					}
	            	
	            });
	            Button noThanksBtn = dialog.findViewById(R.id.noThanksBtn);
	            noThanksBtn.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						confirmInterface.no();
						dialog.dismiss();
						
					}
	            	
	            });
	           
	            dialog.show();
			  }
		  });
	  }

	/**
	 * Neither button here starts an intent: rate and no are only passed back to the game, which
	 * decides what to do.
	 */
	@Override
	public void showSkipDialog(final ConfirmInterface confirmInterface) {
		gameView.post(new Runnable() {

			@Override
			public void run() {
				final Dialog dialog = new Dialog(MainActivity.this);
				dialog.setTitle(MainActivity.this.getString(R.string.magic_coins));
				dialog.setContentView(R.layout.coin);
				Button rateBtn = dialog.findViewById(R.id.rateBtn);
				rateBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmInterface.rate();
						dialog.dismiss();

					}

				});
				Button noThanksBtn = dialog
						.findViewById(R.id.noThanksBtn);
				noThanksBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmInterface.no();
						dialog.dismiss();

					}

				});
				dialog.show();
			}
		});
	}
	
	
	 /**
	  * The title is filled in with MINUTI_ATTESA_CHIAVE and the body with the caller's messaggio;
	  * the single OK button reports rate.
	  */
	 public void showTimeDialog(final ConfirmInterface confirmInterface, final String messaggio) {
		  gameView.post(new Runnable() {
	  		@Override
			public void run() {
		Dialog dialog = new Dialog(MainActivity.this);
        String titleFormat = getResources()
				.getString(R.string.time_title);
        // Concatenating with "" turns the number into a String before it goes to String.format as
        // the title argument.
        String titleMsg = String.format(titleFormat, Costanti.MINUTI_ATTESA_CHIAVE+"");

        dialog.setTitle(titleMsg);
        dialog.setContentView(R.layout.time);
        
        
        TextView textView = dialog.findViewById(R.id.textview);
		String waitFormat = getResources().getString(
				R.string.wait_text);
		
		String waitMsg = String.format(waitFormat, messaggio);
		textView.setText(waitMsg);
        
        
        Button rateBtn = dialog.findViewById(R.id.okBtn);
        rateBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				confirmInterface.rate();
				dialog.dismiss();
			}
        });
        
        dialog.show();
		  }});}

	 
	/**
	 * Posted to gameView so WallActivity is started from the UI thread.
	 */
	@Override
	public void showWall() {

		gameView.post(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(MainActivity.this, WallActivity.class);
				MainActivity.this.startActivity(intent);

			}
		});

	}
	
	
	/**
	 * Uses the shared Chartboost instance and a delegate that allows interstitials to be requested
	 * and shown, including in the first session. Its should methods say no to displaying More Apps
	 * and to its loading view. Then it starts the session and asks for an interstitial straight
	 * away.
	 */
	private void initChartboost() {
		
		// Initialize Chartboost and prepare the Interstitial Ad
        cb = Chartboost.sharedChartboost();
        cb.onCreate(this, Costanti.CHARTBOOST_APPID, Costanti.CHARTBOOST_APP_SIGNATURE,
                new ChartboostDelegate() {

                    @Override
                    public boolean shouldRequestMoreApps() {
                        return true;
                    }

                    @Override
                    public boolean shouldRequestInterstitialsInFirstSession() {
                        return true;
                    }

                    @Override
                    public boolean shouldRequestInterstitial(String location) {
                        return true;
                    }

                    @Override
                    public boolean shouldDisplayMoreApps() {
                        return false;
                    }

                    @Override
                    public boolean shouldDisplayLoadingViewForMoreApps() {
                        return false;
                    }

                    @Override
                    public boolean shouldDisplayInterstitial(String location) {
                        return true;
                    }

                    @Override
                    public void didShowMoreApps() {
                    }

                    @Override
                    public void didShowInterstitial(String location) {
                    }

                    public void didFailToLoadMoreApps() {
                    }

                    public void didFailToLoadInterstitial(String location) {
                    }

                    @Override
                    public void didDismissMoreApps() {
                    }

                    @Override
                    public void didDismissInterstitial(String location) {
                        // Immediately re-cache an interstitial
                        cb.cacheInterstitial();
                    }

                    @Override
                    public void didCloseMoreApps() {
                    }

                    @Override
                    public void didCloseInterstitial(String location) {
                    }

                    @Override
                    public void didClickMoreApps() {
                    }

                    @Override
                    public void didClickInterstitial(String location) {
                    }

                    @Override
                    public void didCacheMoreApps() {
                    }

                    @Override
                    public void didCacheInterstitial(String location) {
                    }

					@Override
					public void didFailToLoadInterstitial(String location,
							CBError.CBImpressionError error) {
						
					}

					@Override
					public void didFailToLoadMoreApps(CBError.CBImpressionError error) {
						
					}

					@Override
					public void didFailToRecordClick(String uri,
							CBError.CBClickError error) {
						
					}

					// Returning false means clicks never wait for an age-gate confirmation.
					@Override
					public boolean shouldPauseClickForConfirmation(
							Chartboost.CBAgeGateConfirmation confirmation) {
						return false;
					}
                });

        // Notify the beginning of a user session
        cb.startSession();
        
        // Show an ad
        cb.showInterstitial();
		
	}
	
	@Override
	public void showFullPageAD() {
		
		 // When nothing is cached, this call shows nothing; the cache request only prepares an ad
		 // for the next call.
		 if (cb.hasCachedInterstitial()) {
	            cb.showInterstitial();
	        } else {
	            // Cache an interstitial for the next request
		            cb.cacheInterstitial();
		        }
	}

	// AdMob interstitial, falling back to Chartboost
	@Override
	public void showFullPageAD2() {

		// Run on the UI thread because the game calls this from its own thread. AdMob is tried
		// first and Chartboost through showFullPageAD otherwise. A new load starts in both cases,
		// so an ad shown now is replaced for the next call.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// show full screen ad
				if (interstitial.isLoaded()) {
					interstitial.show();
				} else {
					showFullPageAD();
				}

				// reload the ad
				interstitial.loadAd(adRequest);
			}

		});

	}

	@Override
	public void showToast(final String message) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The message is captured as final so the Runnable can read it; it shows for the
				// short duration.
				Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
				toast.show();
			}

		});

	}
}
