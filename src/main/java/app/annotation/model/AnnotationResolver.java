/*
 * Pairs access to an element's annotations with a lookup that maps an annotation source element to
 * a type descriptor.
 */
package app.annotation.model;

import descriptors.TypeDescriptor;

import elements.AnnotationSourceElement;

import java.util.Collection;

public interface AnnotationResolver extends AnnotatedElement
{

  Collection getAnnotations();

  TypeDescriptor resolveDescriptor( AnnotationSourceElement v );

}
