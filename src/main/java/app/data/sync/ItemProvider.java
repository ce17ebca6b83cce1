/*
 * Base for providers that expose a source item and the items tied to a given item; by default no
 * items are returned.
 */
package app.data.sync;

import items.ItemModel;

import java.util.Collection;
import java.util.Collections;

public abstract class ItemProvider
{
	public abstract ItemModel getSource();

	public Collection getItems( ItemModel v )
	{
		return Collections.emptyList();
	}
}
