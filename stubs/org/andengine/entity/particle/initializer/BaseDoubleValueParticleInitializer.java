/* Stand-in for AndEngine (not served by any registry): gives each new particle two random values, each between its minimum and maximum. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public abstract class BaseDoubleValueParticleInitializer<T extends Entity> extends BaseSingleValueParticleInitializer<T> {
	private final float mMinValueB, mMaxValueB;

	public BaseDoubleValueParticleInitializer(final float pMinValueA, final float pMaxValueA, final float pMinValueB, final float pMaxValueB) {
		super(pMinValueA, pMaxValueA);
		this.mMinValueB = pMinValueB;
		this.mMaxValueB = pMaxValueB;
	}

	@Override
	protected void onInitializeParticle(final Particle<T> pParticle, final float pValueA) {
		this.onInitializeParticle(pParticle, pValueA, random(this.mMinValueB, this.mMaxValueB));
	}

	protected abstract void onInitializeParticle(final Particle<T> pParticle, final float pValueA, final float pValueB);
}
