// Stand-in for the ad SDK's ad type, which is not served here: only what TrackAdapter uses.
package com.facebook.ads;

/**
 * This Ad declares no methods, unlike the SDK's Ad, which has destroy and getPlacementId.
 */
public interface Ad {
}
