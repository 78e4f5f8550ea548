package pellevan.saykit.core;

/**
 * Source of the edid; DefaultEdidProvider implements it.
 */
public interface EdidProvider {}
