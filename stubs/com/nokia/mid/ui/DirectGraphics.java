/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no registry serves. Only what GameCanvas
 * uses: drawImage with a manipulation of 90, 180 or 270 (degrees counter-clockwise) or one of
 * the two flips.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

	int FLIP_HORIZONTAL = 0x100;

	int FLIP_VERTICAL = 0x200;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
