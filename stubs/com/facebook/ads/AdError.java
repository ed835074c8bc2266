// Stand-in for the ad SDK's error type, which is not served here: only what TrackAdapter uses.
package com.facebook.ads;

/**
 * This AdError carries no code or message, unlike the SDK's, which has getErrorCode and
 * getErrorMessage.
 */
public class AdError {
}
