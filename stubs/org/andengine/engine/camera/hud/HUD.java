/* Stand-in for AndEngine (not served by any registry): the scene a camera draws over its view. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
