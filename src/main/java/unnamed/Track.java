package unnamed;

/**
 * Basic track descriptor
 */
public class Track {
    public String duration; // duration of the track
    public String title; // title of the track
    public String path; // file path of the track
}
