/* Stand-in for AndEngine (not served by any registry): gives the point where a new particle spawns. */
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	/** Writes the spawn point's x and y into pOffset[0] and pOffset[1]. */
	public void getPositionOffset(final float[] pOffset);
}
