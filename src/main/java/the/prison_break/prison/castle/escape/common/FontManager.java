/*
 * Keeps a single BitmapFont, created lazily on the first getDefault call and then reused for every
 * caller, such as the UI skin load.
 */
package the.prison_break.prison.castle.escape.common;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FontManager 
{
	private static FontManager instance = null;
	
	private BitmapFont font;
	
	protected FontManager()
	{
		
	}
	
	public static FontManager getInstance()
	{
		if (instance == null)
		{
			instance = new FontManager();
		}
		return instance;
	}
	
	public BitmapFont getDefault()
	{
		if (font == null)
			font = new BitmapFont();
		return font;
	}

}
