/* Stand-in for AndEngine (not served by any registry): sets a new particle's acceleration in pixels per second squared, a random value between minimum and maximum on each axis. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class AccelerationParticleInitializer<T extends Entity> extends BaseDoubleValueParticleInitializer<T> {
	public AccelerationParticleInitializer(final float pMinAccelerationX, final float pMaxAccelerationX, final float pMinAccelerationY, final float pMaxAccelerationY) {
		super(pMinAccelerationX, pMaxAccelerationX, pMinAccelerationY, pMaxAccelerationY);
	}

	@Override
	protected void onInitializeParticle(final Particle<T> pParticle, final float pAccelerationX, final float pAccelerationY) {
		pParticle.setAcceleration(pAccelerationX, pAccelerationY);
	}
}
