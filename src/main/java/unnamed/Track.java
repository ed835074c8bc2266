package unnamed;

/**
 * Basic track descriptor
 */
public class Track {
    public String duration; // duration of the track
    public String title; // title of the track
    public String path; // file path of the track

    /**
     * These self-assignments leave fields at their defaults (null); callers must set title, path
     * and duration.
     */
    public Track() {
        this.title = this.title; // title
        this.duration = this.duration; // duration
        this.path = this.path; // track file path
    }
}
