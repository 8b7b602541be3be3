/*
 * Holds static helpers shared by the screens: actor origin setup, dispose calls that accept null,
 * and settings stored in the libGDX preferences file "dati".
 */
package the.prison_break.prison.castle.escape.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Date;

public class Common 
{
	private static Preferences getPreferences()
	{
		return Gdx.app.getPreferences("dati");
	}
	
	/**
	 * Puts the rotation and scale pivot at the centre, so the actor's size must already be set
	 * when this is called.
	 */
	public static void centraOrigine(Actor actor)
	{
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}
	
	public static void resetOrigine(Actor actor)
	{
		actor.setOrigin(0, 0);
	}
	
	public static void dispose(Texture texture)
	{
		if (texture != null)
			texture.dispose();
	}
	
	public static void dispose(Stage stage)
	{
		if (stage != null)
			stage.dispose();
	}
	
	public static void dispose(ParticleEffect particleEffect)
	{
		if (particleEffect != null)
			particleEffect.dispose();
	}
	
	/**
	 * Sound and vibration default to on until a setter stores false.
	 */
	public static boolean getSoundOn()
	{
		return getPreferences().getBoolean("sound", true);
	}
	
	public static void setSound(boolean on)
	{
		// Each setter flushes at once, so the value is stored even if the app is killed right
		// after.
		getPreferences().putBoolean("sound", on).flush();
	}
	
	public static boolean getVibrazioneOn()
	{
		return getPreferences().getBoolean("vibrazione", true);
	}
	
	public static void setVibrazione(boolean on)
	{
		getPreferences().putBoolean("vibrazione", on).flush();
	}
	
	/**
	 * Returns null when no date was ever saved. Otherwise it rebuilds the date from the epoch
	 * milliseconds that setDate stored.
	 */
	public static Date getDate()
	{
		if (!getPreferences().contains("data"))
			return null;
		return new Date(getPreferences().getLong("data"));
	}
	
	public static void setDate()
	{
		getPreferences().putLong("data", new Date().getTime()).flush();
	}
	
	/**
	 * Defaults to 1 on a fresh install, which unlocks only the first level in the level select.
	 */
	public static int getNextLevel()
	{
		return getPreferences().getInteger("nextLevel", 1);
	}
	
	public static void setNextLevel(int livello)
	{
		getPreferences().putInteger("nextLevel", livello).flush();
	}

}
