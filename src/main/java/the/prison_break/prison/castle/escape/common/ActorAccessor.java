/*
 * Lets the tween engine read and write an Actor's position, scale, rotation and alpha. Each tween
 * type moves one or two floats.
 */
package the.prison_break.prison.castle.escape.common;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorAccessor implements TweenAccessor<Actor> 
{
	public static final int POSITION_XY = 1;
	public static final int SCALE_XY = 3;
	public static final int ROTATION = 4;
	public static final int ALPHA = 5;

	/**
	 * Returns how many floats were written, which tells the engine how many values to interpolate:
	 * 2 for position and scale, 1 for rotation and alpha, and -1 for an unknown type.
	 */
	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) 
	{
		switch (tweenType) 
		{
			case POSITION_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			case SCALE_XY:
				returnValues[0] = target.getScaleX();
				returnValues[1] = target.getScaleY();
				return 2;
			case ROTATION:
				returnValues[0] = target.getRotation();
				return 1;
			case ALPHA:
				returnValues[0] = target.getColor().a;
				return 1;
			default:
				return -1;
		}
	}

	/**
	 * Unknown types fall through and change nothing.
	 */
	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) 
	{
		switch (tweenType) 
		{
			case POSITION_XY:
				target.setPosition(newValues[0], newValues[1]);
				break;
			case SCALE_XY:
				target.setScale(newValues[0], newValues[1]);
				break;
			case ROTATION:
				target.setRotation(newValues[0]);
				break;
			case ALPHA:
				// Writes straight into the actor's own Color object, so the new alpha applies from
				// the next draw.
				target.getColor().a = newValues[0];
				break;
		}
	}

}
