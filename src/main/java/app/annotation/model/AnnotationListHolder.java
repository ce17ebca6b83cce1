/*
 * Adds one accessor that returns an element's annotations as a raw ArrayList.
 */
package app.annotation.model;

import java.util.ArrayList;

public interface AnnotationListHolder extends AnnotatedElement
{
	ArrayList getAnnotationList();
}
