/* Stand-in for AndEngine (not served by any registry): the view fills the whole surface. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
