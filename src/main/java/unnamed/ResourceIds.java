/*
 * Groups integer resource identifier constants under a nested class for lookup.
 */
package unnamed;

/**
 * Defines resource integer constants.
 */
public final class ResourceIds {
    public static final class IntegerIds {
        public static final int common_google_play_services_unknown_issue =
                0x7f0f002e;
    }

}
