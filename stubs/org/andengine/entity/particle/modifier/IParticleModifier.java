/* Stand-in for AndEngine (not served by any registry): sets up a new particle and changes it on each update. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T extends Entity> extends IParticleInitializer<T> {
	public void onUpdateParticle(final Particle<T> pParticle);
}
