/*
 * Holds one shared ItemList, created when the class first loads.
 */
package app.image;

import app.player.ItemList;

public abstract class ImageHolder {
    public static final ItemList instance = new ItemList();
}
