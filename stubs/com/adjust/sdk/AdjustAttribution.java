// Stand-in for the Adjust SDK attribution data: an empty marker object.
package com.adjust.sdk;

/**
 * Has no fields, unlike the Adjust SDK class, which carries tracker, network and campaign data.
 */
public final class AdjustAttribution {
}
