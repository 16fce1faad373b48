/* Stand-in for AndEngine (not served by any registry): sets up a new particle. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T extends Entity> {
	public void onInitializeParticle(final Particle<T> pParticle);
}
