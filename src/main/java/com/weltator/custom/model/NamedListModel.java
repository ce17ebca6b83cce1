/*
 * Groups a type, a name and a raw entries list, all starting null.
 */
package com.weltator.custom.model;

import java.util.ArrayList;

public final class NamedListModel {
    public String type;
    public String name;
    public ArrayList entries;
}
