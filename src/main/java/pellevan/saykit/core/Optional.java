/*
 * Empty interface with no methods; CatalogueUrlFactory implements it as a type tag.
 */
package pellevan.saykit.core;

public interface Optional {}
