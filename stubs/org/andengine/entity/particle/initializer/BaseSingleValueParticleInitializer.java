/* Stand-in for AndEngine (not served by any registry): gives each new particle a random value between minimum and maximum. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public abstract class BaseSingleValueParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final float mMinValue, mMaxValue;

	public BaseSingleValueParticleInitializer(final float pMinValue, final float pMaxValue) {
		this.mMinValue = pMinValue;
		this.mMaxValue = pMaxValue;
	}

	protected static float random(final float pMin, final float pMax) {
		return pMin + (float) Math.random() * (pMax - pMin);
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		this.onInitializeParticle(pParticle, random(this.mMinValue, this.mMaxValue));
	}

	protected abstract void onInitializeParticle(final Particle<T> pParticle, final float pValue);
}
