/* Stand-in for AndEngine (not served by any registry): the root entity the engine updates. */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
}
