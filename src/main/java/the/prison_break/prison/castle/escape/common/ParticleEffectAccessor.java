/*
 * Lets the tween engine move a ParticleEffect. It reads the position from the first emitter and
 * ignores the tween type, so it always moves two values.
 */
package the.prison_break.prison.castle.escape.common;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

public class ParticleEffectAccessor implements TweenAccessor<ParticleEffect> 
{
	public static final int POSITION_XY = 1;

	@Override
	public int getValues(ParticleEffect target, int tweenType, float[] returnValues) 
	{
		// Needs at least one emitter. setValues moves the whole effect, while this reads only the
		// first emitter's position.
		ParticleEmitter emitter = target.getEmitters().first();
		returnValues[0] = emitter.getX();
		returnValues[1] = emitter.getY();
		return 2;
	}

	@Override
	public void setValues(ParticleEffect target, int tweenType, float[] newValues) 
	{
		target.setPosition(newValues[0], newValues[1]);
	}

}
