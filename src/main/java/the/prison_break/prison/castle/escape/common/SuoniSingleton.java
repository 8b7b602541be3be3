/*
 * Holds the looping music and eight sound effects, loaded once from data/sounds when the singleton
 * is first requested. Every effect method goes through play, which checks the stored sound setting
 * on each call.
 */
package the.prison_break.prison.castle.escape.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

public class SuoniSingleton 
{
	private static SuoniSingleton instance = null;
	
	/**
	 * Each name doubles as a map key and a file name, for example "passi" loads
	 * data/sounds/passi.wav.
	 */
	private static final String[] EFFETTI = { "campana", "passi", "aggancio", "rotazione", "knock",
		"campanelle", "clickmetallico", "aperturaporta" };
	
	private Music musica;
	private ObjectMap<String, Sound> suoni = new ObjectMap<String, Sound>();
	
	protected SuoniSingleton()
	{
		musica = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/musica.wav"));
		musica.setLooping(true);
		for (String nome : EFFETTI)
			suoni.put(nome, Gdx.audio.newSound(Gdx.files.internal("data/sounds/" + nome + ".wav")));
	}
	
	public static SuoniSingleton getInstance()
	{
		if (instance == null)
		{
			instance = new SuoniSingleton();
		}
		return instance;
	}
	
	/**
	 * Only called with names from EFFETTI, so the lookup always finds a loaded Sound.
	 */
	private void play(String nome)
	{
		if (Common.getSoundOn())
			suoni.get(nome).play();
	}
	
	/**
	 * Starts the music only while sound is on. The setting is read at the moment of the call.
	 */
	public void suonaMusica()
	{
		if (Common.getSoundOn())
			musica.play();
	}
	
	public void pauseMusica()
	{
		musica.pause();
	}
	
	/**
	 * Unlike suonaMusica, it plays without reading the sound setting.
	 */
	public void resumeMusica()
	{
		musica.play();
	}
	
	public void playCampana()
	{
		play("campana");
	}
	
	public void playPassi()
	{
		play("passi");
	}
	
	public void playAggancio()
	{
		play("aggancio");
	}
	
	public void playRotazione()
	{
		play("rotazione");
	}
	
	public void playKnock()
	{
		play("knock");
	}
	
	public void playCampanelle()
	{
		play("campanelle");
	}
	
	public void playClickmetallico()
	{
		play("clickmetallico");
	}
	
	public void playAperturaporta()
	{
		play("aperturaporta");
	}

}
