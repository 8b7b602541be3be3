/*
 * Builds and drives a bottom bag bar: a background image, three shield slots holding collected
 * item images, a reload button that calls ScreenManager.nextLevel for scene numScena, a scene
 * number drawn from a digit strip, and, when Costanti.DEBUG is set, a coin that moves to scene
 * numScena+1. initSacca must run for each scene before the slot methods, since it sets the
 * TweenManager and creates the shields. The slot state sits in selezionato: 0 empty, 1 holds an
 * item, 2 selected, 3 removed. The insert, select, deselect and remove methods keep each shield's
 * frame in line with that state.
 */
package the.prison_break.prison.castle.escape.common;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Circ;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Calendar;
import java.util.Date;

import the.prison_break.prison.castle.escape.MainGame;
import the.prison_break.prison.castle.escape.scene.GameScreen;
import the.prison_break.prison.castle.escape.scene.ScreenManager;

public class SaccaSingleton 
{
	private static SaccaSingleton instance = null; 
	
	/**
	 * Taken from the screen, so these tweens advance only while that screen updates its manager.
	 */
	TweenManager manager;
	/**
	 * Index 0 is the normal shield frame, index 1 the selected one.
	 */
	TextureRegion[] animazioneFrames;
	
	private Image sacca;
	private Image reload;
	private Image coin;
	private Image home;
	
	int[] selezionato = new int[3];
	/**
	 * Kept per slot so that removeOggetto can hide the item later.
	 */
	Image[] oggetti = new Image[3];
	Image[] scudo = new Image[3];
	/**
	 * Read by the reload and coin callbacks at click time, so they use the scene passed to the
	 * latest initSacca.
	 */
	int numScena = 1;
	
	// the bag's textures, kept until the next scene's bag replaces them
	Texture saccaTexture, texture, reloadTexture, numeroTexture, coinTexture;
	
	/**
	 * Digit strip loaded when the instance is built, so getInstance must first run after the
	 * application's file system is available. Digit d sits at x = d*66, 66 by 73 pixels.
	 */
	private Pixmap pixFont = new Pixmap(Gdx.files.getFileHandle("data/numbers.png", Files.FileType.Internal));

	
	protected SaccaSingleton()
	{
		
	} 

	/**
	 * Created lazily on the first call; every screen shares the same slots and textures.
	 */
	public static SaccaSingleton getInstance()
    {
          if(instance == null)
          { 
                instance = new SaccaSingleton();
          }
                return instance;
    }
	
	
	/**
	 * Example: 42 copies digit 4 from x 264 to x 0 and digit 2 from x 132 to x 32, overlapping the
	 * first by 34 pixels. 7 copies from x 462 to x 0. The pixmap is disposed because the texture
	 * keeps its own copy.
	 */
	private Texture generaTextureNumeri(int numero)
	{
		Pixmap pix1  = new Pixmap(132, 73, Pixmap.Format.RGBA8888);
		Texture t = null;
		if (numero < 10)
		{
			pix1.drawPixmap(pixFont, 0, 0, numero*66, 0, 66, 73);
			t = new Texture(pix1);
		}
		else
		if (numero < 100)
		{
			int n1 = numero/10;
			int n2 = numero%10;
			pix1.drawPixmap(pixFont, 0, 0, n1*66, 0, 66, 73);
			pix1.drawPixmap(pixFont, 32, 0, n2*66, 0, 66, 73);
			t = new Texture(pix1);
		}
		else
		{
			pix1.drawPixmap(pixFont, 0, 0, 66, 0, 66, 73);
		}
		
		pix1.dispose();
		
		return t;
	}
	
	
	
	public void initSacca(Stage stage, final GameScreen screen, int num)
	{
		manager = screen.manager;
		numScena = num;
		
		// Releases the textures the previous call created before these fields are overwritten.
		Common.dispose(saccaTexture);
		Common.dispose(texture);
		Common.dispose(reloadTexture);
		Common.dispose(numeroTexture);
		Common.dispose(coinTexture);
		
		saccaTexture = new Texture(Gdx.files.internal("data/sacca.jpg"));
		sacca = new Image(saccaTexture);
		sacca.setPosition(0, 75);
		stage.addActor(sacca);
		
		
		texture = new Texture(Gdx.files.internal("data/scudo.png"));
		// two frames side by side: normal and selected shield
		animazioneFrames = TextureRegion.split(texture, texture.getWidth() / 2, texture.getHeight())[0];
		
		// Places the three shields at x 100, 195 and 290 and marks every slot empty.
		for (int i=0; i<scudo.length; i++)
		{
			scudo[i] = new Image(new TextureRegionDrawable(animazioneFrames[0]));
			scudo[i].setPosition(i*95+100, 88);
			selezionato[i] = 0;
			stage.addActor(scudo[i]);
		}
		
		//INIZIO RELOAD
		reloadTexture = new Texture(Gdx.files.internal("data/reload.png"));
		reload = new Image(reloadTexture);
		Common.centraOrigine(reload);
		reload.setPosition(380, 89);
		stage.addActor(reload);
		
		  
		reload.addListener(new ClickListener() 
        {
            @Override
            public void clicked(InputEvent event, float x, float y) 
            {
				// Shrinks the button to 0.85 and back over 0.4 s; the scene reloads only in the
				// callback, after the press has been shown.
				Timeline.createSequence().beginSequence()
				.push(Tween.to(reload, ActorAccessor.SCALE_XY, 0.2f).target(0.85f, 0.85f).ease(Linear.INOUT))
				.push(Tween.to(reload, ActorAccessor.SCALE_XY, 0.2f).target(1f, 1f).ease(Linear.INOUT))
				.end().setCallback(new TweenCallback() 
		        {
					@Override
					public void onEvent(int type, BaseTween<?> source) 
					{
						ScreenManager.getInstance().nextLevel(null, numScena, false);
						screen.init();
					}
				}).start(manager);
            } 
        });
		
		//FINE RELOAD

		
		//INIZIO MOSTRA NUMERO SCENA
		numeroTexture = generaTextureNumeri(num);
		Image numero = new Image(numeroTexture);
		
		// Two-digit numbers are wider, so they start further left.
		if (num < 10)
			numero.setPosition(30, 82);
		else
			numero.setPosition(16, 82);
		
		stage.addActor(numero);
		
		
		if (Costanti.DEBUG)
		{
			//INIZIO NEXT
			coinTexture = new Texture(Gdx.files.internal("data/coin.png"));
			coin = new Image(coinTexture);
			coin.setPosition(303, 93);
			// For scene 62 the coin is not added to the stage, so there is no next-scene button
			// there.
			if (numScena != 62)
			stage.addActor(coin);
			Common.centraOrigine(coin);
			coin.addListener(new ClickListener() 
	        {
	            @Override
	            public void clicked(InputEvent event, float x, float y) 
	            {
	            	Timeline.createSequence().beginSequence()
					.push(Tween.to(coin, ActorAccessor.SCALE_XY, 0.2f).target(0.85f, 0.85f).ease(Linear.INOUT))
					.push(Tween.to(coin, ActorAccessor.SCALE_XY, 0.2f).target(1f, 1f).ease(Linear.INOUT))
					.end().setCallback(new TweenCallback() 
			        {
						@Override
						public void onEvent(int type, BaseTween<?> source) 
						{
							if (Costanti.DEBUG)
							{
								ScreenManager.getInstance().nextLevel(null, numScena+1);
								screen.init();
							}
							else if (MainGame.commentiDialogHandler != null)
							{
								boolean mostraDialogo = false;
								Date data1 = Common.getDate();
								Date data2 = new Date();
								long dminutes = 0;
								if (data1 != null)
								{
									Calendar calendar1 = Calendar.getInstance();
									Calendar calendar2 = Calendar.getInstance();
									calendar1.setTime(data1);
									calendar2.setTime(data2);
									long milsecs1= calendar1.getTimeInMillis();
									long milsecs2 = calendar2.getTimeInMillis();
									dminutes = (milsecs2 -milsecs1) / (60 * 1000);
									if (dminutes > Costanti.MINUTI_ATTESA_CHIAVE)
									{
										mostraDialogo = true;
									}
								}
								else
									mostraDialogo = true;
								
								if (mostraDialogo)
								{
									MainGame.commentiDialogHandler.showSkipDialog(
										new ConfirmInterface() 
										{
											
											@Override
											public void remind()
											{
												
											}
											
											@Override
											public void rate()
											{
												Common.setDate();
												SuoniSingleton.getInstance().playPassi();
												ScreenManager.getInstance().nextLevel(null, numScena+1);
												screen.init();
												
											}
											
											@Override
											public void no()
											{
												
											}
										}
									);
								}
								else
								{
									MainGame.commentiDialogHandler.showTimeDialog
									(
										new ConfirmInterface() 
										{
											
											@Override
											public void remind() 
											{
												
											}
											
											@Override
											public void rate()
											{
												
											}
											
											@Override
											public void no()
											{
												
											}
										}, 
										"" + (Costanti.MINUTI_ATTESA_CHIAVE - dminutes)
									);
								}
									
							}
							else
							{
								ScreenManager.getInstance().nextLevel(null, numScena+1);
								screen.init();
							}
						}
					}).start(manager);
	            } 
	        });
			//FINE NEXT
		}
		
		
	}
	
	
	/**
	 * Returns the state code of the slot: 0 empty, 1 filled, 2 selected, 3 removed.
	 */
	public int getSelezionato(int indice)
	{
		return selezionato[indice];
	}
	
	
	
	/**
	 * Marks the slot filled and flies the sprite to x = indice*97+110, y = 100. Meanwhile it
	 * scales up to 1.2 for the first half, then down to fit a 50 by 50 box.
	 */
	public void inserisciOggetto(int indice, Image sprite)
	{
		selezionato[indice] = 1;
		oggetti[indice] = sprite;
		
		Common.resetOrigine(sprite);
		float scaleX = 50f/sprite.getWidth();
		float scaleY = 50f/sprite.getHeight();
		
		float x = indice*97+110;
		float y = 100;
		
		double l1 = x-sprite.getX();
		double l2 = y-sprite.getY();
		
		// Duration is distance over 600 px/s. Example: a sprite at (400, 500) going to slot 0 at
		// (110, 100) travels sqrt(290² + 400²) ≈ 494 px, which takes about 0.82 s.
		float durata = (float) (Math.sqrt(Math.pow(l1, 2)+Math.pow(l2, 2)) / 600 * 1f);
		
		Timeline.createSequence()
		.beginParallel()
		.push(Tween.to(sprite, ActorAccessor.POSITION_XY, durata).target(x, y).ease(Circ.INOUT))
		.beginSequence()
			.push(Tween.to(sprite, ActorAccessor.SCALE_XY, durata/2.0f).target(1.2f, 1.2f).ease(Circ.INOUT))
			.push(Tween.to(sprite, ActorAccessor.SCALE_XY, durata/2.0f).target(scaleX, scaleY).ease(Circ.INOUT))
		.end()
		.end()
		.start(manager);
		scudo[indice].setDrawable(new TextureRegionDrawable(animazioneFrames[0]));
	}
	
	

	/**
	 * Requires an earlier inserisciOggetto for this index, since the stored image is hidden here.
	 */
	public void removeOggetto(int indice)
	{
		selezionato[indice] = 3;
		oggetti[indice].setVisible(false);
		
		scudo[indice].setDrawable(new TextureRegionDrawable(animazioneFrames[0]));
	}
	
	public void deselezionaOggetto(int indice)
	{
		selezionato[indice] = 1;
		scudo[indice].setDrawable(new TextureRegionDrawable(animazioneFrames[0]));
	}
	
	/**
	 * Keeps at most one slot in state 2: any other selected slot falls back to 1. Example: {1, 2,
	 * 1} with indice 0 becomes {2, 1, 1}.
	 */
	public void selezionaOggetto(int indice)
	{
		for (int i=0; i<selezionato.length; i++)
		{
			if (i == indice)
			{
				selezionato[indice] = 2;
				scudo[indice].setDrawable(new TextureRegionDrawable(animazioneFrames[1]));
			}
			else if (selezionato[i] == 2)
			{
				selezionato[i] = 1;
				scudo[i].setDrawable(new TextureRegionDrawable(animazioneFrames[0]));
			}
		}
	}

}
