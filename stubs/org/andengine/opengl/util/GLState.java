/* Stand-in for AndEngine (not served by any registry): the GL state handed to surface changes; there is no GL here. */
package org.andengine.opengl.util;

public class GLState {
}
