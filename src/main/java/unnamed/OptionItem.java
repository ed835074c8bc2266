package unnamed;

/**
 * Basic option descriptor. name, value
 */
public class OptionItem {
    public String title; // title of option
    public String value; // value of option
    /**
     * Both values are stored as passed, null included; the adapter shows them as-is.
     */
    public OptionItem(String title, String value) { // constructor
        this.title = title; // build title
        this.value = value; // build value
    }
}
