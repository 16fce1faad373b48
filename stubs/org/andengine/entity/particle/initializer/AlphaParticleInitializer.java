/* Stand-in for AndEngine (not served by any registry): sets a new particle's alpha, a random value between minimum and maximum. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class AlphaParticleInitializer<T extends Entity> extends BaseSingleValueParticleInitializer<T> {
	public AlphaParticleInitializer(final float pAlpha) {
		this(pAlpha, pAlpha);
	}

	public AlphaParticleInitializer(final float pMinAlpha, final float pMaxAlpha) {
		super(pMinAlpha, pMaxAlpha);
	}

	@Override
	protected void onInitializeParticle(final Particle<T> pParticle, final float pAlpha) {
		pParticle.getEntity().setAlpha(pAlpha);
	}
}
