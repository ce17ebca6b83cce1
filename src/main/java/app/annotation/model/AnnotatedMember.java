/*
 * Declares no members of its own and only inherits the AnnotationResolver contract.
 */
package app.annotation.model;

public interface AnnotatedMember extends AnnotationResolver
{
}
