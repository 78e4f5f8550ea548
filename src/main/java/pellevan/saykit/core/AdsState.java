package pellevan.saykit.core;

/**
 * Ads state; AdsStateData implements it.
 */
public interface AdsState {}
