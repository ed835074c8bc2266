package unnamed;

/**
 * Class enclosing the developer links
 */
public class DeveloperLinks {
    /**
     * Static and non-final, so any code can replace it at runtime.
     */
    public static String developerUrl =
            "https://play.google.com/store/apps/developer?id=Sample+Apps+Studio";  // developer
}
