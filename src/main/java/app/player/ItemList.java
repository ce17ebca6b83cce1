/*
 * An untyped ArrayList subclass that adds no members.
 */
package app.player;

import java.util.ArrayList;

public final class ItemList extends ArrayList {
}
