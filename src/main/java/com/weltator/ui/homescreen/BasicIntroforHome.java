/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.weltator.ui.homescreen;

public class BasicIntroforHome {
}
