/*
 * Serves as the libGDX entry point. It registers tween accessors, starts on a LoadingScreen and,
 * on each launch, may show a download or rate prompt through the platform handler, counting
 * launches in the "dati" preferences. Screens requested through setNextScreen are switched in only
 * after the current frame has rendered.
 */
package the.prison_break.prison.castle.escape;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.GregorianCalendar;
import java.util.Random;

import the.prison_break.prison.castle.escape.common.ActorAccessor;
import the.prison_break.prison.castle.escape.common.CommentiDialogHandler;
import the.prison_break.prison.castle.escape.common.ConfirmInterface;
import the.prison_break.prison.castle.escape.common.ParticleEffectAccessor;
import the.prison_break.prison.castle.escape.scene.GameScreen;
import the.prison_break.prison.castle.escape.scene.LoadingScreen;
import the.prison_break.prison.castle.escape.scene.ScreenManager;

public class MainGame extends Game  {

	public AssetManager assets;
	/**
	 * Static and set by the second constructor; while it is null, create shows no prompts and
	 * track does nothing.
	 */
	public static CommentiDialogHandler commentiDialogHandler = null;
	GameScreen nextScreen;
	public static MainGame istanza  ;

	public MainGame() {
		istanza=this;
	}
	public MainGame(CommentiDialogHandler commentiDialogHandler) {
		this.commentiDialogHandler = commentiDialogHandler;

		istanza = this;
	}

	public void create() {
		istanza = this;

		Tween.setWaypointsLimit(5);

		Tween.registerAccessor(Actor.class, new ActorAccessor());

		Tween.registerAccessor(ParticleEffect.class,
				new ParticleEffectAccessor());

		// Catching back sends that key to the game instead of letting the system close the
		// activity.
		Gdx.input.setCatchBackKey(true);

		ScreenManager.getInstance().initialize(this);

		setScreen(new LoadingScreen(MainGame.this));
	
		// Before a fixed cutoff date, the download dialog appears on the first launch (numRun6
		// still 0) and after that on roughly one launch in three, from nextInt(3) == 0. After the
		// cutoff the rate flow below is used instead.
		if(commentiDialogHandler!= null){
			GregorianCalendar g = new GregorianCalendar();
			GregorianCalendar fine = new GregorianCalendar(2013,11,30);
			if(g.before(fine)){
				Preferences myPrefs = Gdx.app.getPreferences("dati");
				int numRun = myPrefs.getInteger("numRun6", 0);
				if(numRun == 0){
				
					commentiDialogHandler.showDownloadDialog(new ConfirmInterface() {
						
						@Override
						public void rate() {}
						
						@Override
						public void remind() {}
						
						@Override
						public void no() {}
					});
				} else {
					Random rand = new Random();
					if(rand.nextInt(3)==0){
						commentiDialogHandler.showDownloadDialog(new ConfirmInterface() {
							
							@Override
							public void rate() {}
							
							@Override
							public void remind() {}
							
							@Override
							public void no() {}
						});
					}
				}
				numRun++;
				myPrefs.putInteger("numRun6", numRun);
				myPrefs.flush();
				
			}else {
				Preferences myPrefs = Gdx.app.getPreferences("dati");
				int numRun = myPrefs.getInteger("numRun", 0);
				boolean noShow = myPrefs.getBoolean("noShow", false);
							
				// numRun is 0, 1 and 2 on the first three launches, so the rate dialog can appear
				// from the fourth launch on, with a 1 in 2 chance, until rate or no stores noShow;
				// remind leaves it unset so it can appear again.
				if(numRun<3) noShow = true; //mostra dopo 3 aperture
				
				
				Random rand = new Random();
				if(rand.nextInt(2)==0 && !noShow) {
					commentiDialogHandler.showCommentDialog(new ConfirmInterface() {
						
						@Override
						public void rate() {
							myPrefs.putBoolean("noShow", true);
							myPrefs.flush();
						}
						
						@Override
						public void remind() {
							
							
						}
						
						@Override
						public void no() {
							myPrefs.putBoolean("noShow", true);
							myPrefs.flush();
						}
						
					});
				}
				// The counter grows on every launch, whether or not the dialog appeared.
				myPrefs.putInteger("numRun", numRun+1);
				myPrefs.flush();
			}
		}
	
		
	}

public void setNextScreen(GameScreen nextScreen){
	this.nextScreen = nextScreen;
	
}

	public void render() {
		super.render();
		// Switching only after super.render lets the current screen finish its frame first;
		// clearing nextScreen makes the switch happen just once.
		if(nextScreen!=null){
			setScreen(nextScreen);
			nextScreen = null;
		}
		
	}

	public static void track(String dato) {
		if (commentiDialogHandler != null) {
			commentiDialogHandler.track(dato);
		}
	}
}
