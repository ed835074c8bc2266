/*
 * Stores piano tracks as files in the app's private "tracks" directory and reads them back. Each
 * file holds a version header line, a title line and a duration line, then single characters for
 * the note count, each note's index and stamp, and a closing -1. Listing and creation scan the
 * directory for files with that header. Creating and renaming write this whole layout, while
 * loading fills the public title, description and notes fields from the file
 * Piano_LoadTrack.pickedFile names.
 */
package unnamed;

import android.content.Context;

import com.bramerel.video.tools.Rhymes.tools.piano.R;
import com.bramerel.video.tools.piano.Utills.Piano_LoadTrack;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

public class TrackFileStore {
	private final Context context;
	/**
	 * Filled by loadCurrentTrack; description receives the file's third line, which the writers
	 * store as the duration.
	 */
	public String title;
	public String description;
	public Vector<IndexStamp> notes;

	public TrackFileStore(Context context) {
		this.context = context;
	}

	public Vector<Track> listTracks() {
		File appStorage = new File(context.getFilesDir(), "/tracks");
		// If the directory already exists, mkdirs makes nothing, so the isDirectory check catches
		// both a failed creation and a plain file at this path.
		appStorage.mkdirs();

		if (appStorage.isDirectory() == false) {
			return null;
		}

		String files[] = appStorage.list();
		if(files == null) {
			return null;
		}
		Vector<Track> tracks = new Vector<Track>();
		// Empty files, unreadable files and files without the header are skipped; an exception
		// drops only that file from the result.
		for(String fileName : files) {
			try {
				File fp = new File(appStorage, fileName);
				BufferedReader br = new BufferedReader(new FileReader(fp));
				String indicator = br.readLine();
				if(indicator != null && indicator.contains("netigenPianoTrack_v1.07")) {
					Track track = new Track();
					track.title = br.readLine();
					track.duration = br.readLine();
					track.path = fp.getAbsolutePath();
					tracks.add(track);
				}
				br.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return tracks;
	}

	/**
	 * Reads the file first to keep its header, duration and notes, then rewrites the whole file
	 * with track.title in the title slot.
	 */
	public void saveTrack(Track track) {
		Vector<IndexStamp> notes = new Vector<IndexStamp>();
		String version = null;
		String duration = null;
		try {
			BufferedReader br = new BufferedReader(new FileReader(track.path));
			version = br.readLine();
			if(version.contains("netigenPianoTrack_v1.07")) {
				// skip the stored title, it is replaced by track.title
				br.readLine();
				duration = br.readLine();
				// read returns one char as an int, matching the single-char count that write(int)
				// stored.
				int noteCount = br.read();
				for(int i = 0; i < noteCount; i++)
					notes.add(new IndexStamp(br.read(), br.read()));
			}
			br.close();
		} catch (IOException e) { e.printStackTrace(); }

		String targetFileContent = version + "\n";
		targetFileContent += track.title + "\n";
		// Files without the header get back only their first line and title, followed by an empty
		// note list.
		if(version != null && version.contains("netigenPianoTrack_v1.07"))
			targetFileContent += duration + "\n";

		try {
			BufferedWriter bw = new BufferedWriter(new FileWriter(track.path));
			bw.write(targetFileContent);
			bw.write(notes.size());
			for(int i = 0; i < notes.size(); i++) {
				bw.write(notes.elementAt(i).index);
				// stamp is narrowed to int, then write keeps only its low 16 bits as one char.
				bw.write((int) notes.elementAt(i).stamp);
			}
			bw.write(-1);
			bw.close();
		} catch (IOException e) { e.printStackTrace(); }

	}

	public boolean createTrack(String title, String duration, Vector<IndexStamp> notes) {
		// The current millisecond time becomes the file name, with ".snd" added when writing.
		String filename = String.valueOf(System.currentTimeMillis());

		try {
			File appStorage = new File(context.getFilesDir(), "/tracks");
			appStorage.mkdirs();

			if (appStorage.isDirectory() == false) {
				throw new IOException(context.getString(R.string.msg_directoryerror));
			} else {
				File children[] = appStorage.listFiles();
				// Slots for files without the header stay null, and equals(null) is false, so they
				// never clash with a title.
				String titles[] = new String[children.length];
				int i = 0;
				for(File child : children) {
					try {
						BufferedReader br = new BufferedReader(new FileReader(child));
						String indicator = br.readLine();
						if(indicator != null && indicator.contains("netigenPianoTrack_v1.07")) {
							titles[i] = br.readLine();
						}
						br.close();
						i++;
					} catch (IOException e) {e.printStackTrace();return false;}
				}
				// append a counter to the title until no existing track uses it
				boolean nameavailable;
				String ctitle = title;
				int id = 1;
				// Example: for "Song" with existing {"Song", "Song (1)"}, one pass turns it into
				// "Song (1)" and then "Song (2)". The next pass finds no match, so the loop ends
				// on "Song (2)".
				do {
					nameavailable = true;
					for(String string : titles) {
						if(ctitle.equals(string)) {
							ctitle = title + " (" + id + ")";
							id++;
							nameavailable = false;
						}
					}
				} while(nameavailable == false);

				String targetFileContent = "netigenPianoTrack_v1.07" + "\n";
				targetFileContent += ctitle + "\n";
				targetFileContent += duration + "\n";

				try {
					BufferedWriter bw = new BufferedWriter(new FileWriter(new File(context.getFilesDir()+"/tracks", filename + ".snd")));
					bw.write(targetFileContent);
					bw.write(notes.size());
					for(int i1 = 0; i1 < notes.size(); i1++) {
						bw.write(notes.elementAt(i1).index);
						bw.write((int) notes.elementAt(i1).stamp);
					}
					bw.write(-1);
					bw.close();
				} catch (IOException e) { e.printStackTrace(); return false;}
			}
		} catch (IOException e) {e.printStackTrace();return false;}
		return true;
	}

	public boolean loadCurrentTrack() {
		try {
			BufferedReader br = new BufferedReader(new FileReader(Piano_LoadTrack.pickedFile));
			String version = br.readLine();
			// Fields change only when the header matches; otherwise they keep their earlier values
			// and true is still returned.
			if(version.contains("netigenPianoTrack_v1.07")) {
				title = br.readLine();
				description = br.readLine();
				int length = br.read();
				notes = new Vector<IndexStamp>();
				for(int i = 0; i < length; i++)
					notes.add(new IndexStamp(br.read(), br.read()));
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

}
