/* Stand-in for AndEngine (not served by any registry): the vertex buffer manager entities are made with; there is no GL here. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
