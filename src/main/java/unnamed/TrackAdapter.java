package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.bramerel.video.tools.Rhymes.tools.piano.R;
import com.bramerel.video.tools.piano.Utills.Piano_LoadTrack;

import java.io.File;

/**
 * This class is for adapting between the tracks list and list view
 */
public class TrackAdapter extends ArrayAdapter<Track> {
    /**
     * Created and loading starts in the constructor, so each new adapter, including after every
     * reload, requests a fresh interstitial.
     */
    private InterstitialAd interstitialAd;

    private final int layoutId;
    private final Context context;
    private Track[] tracks = null;
    public TrackAdapter(Context context, Track[] tracks) {
        // The same array is kept in tracks; getView reads it directly by position.
        super(context, R.layout.piano_loadtrack_item, tracks); // call super constructor
        this.context = context;
        this.layoutId = R.layout.piano_loadtrack_item;
        this.tracks = tracks;
        setupInterstitial(context);
        loadInterstitial();
    }
    private void setupInterstitial(Context context) {
        this.interstitialAd = new InterstitialAd(this.context, context.getResources().getString(R.string.fbintertital2));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            /**
             * We load another interstitial in advance.
             */
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Preloads the next ad once one is closed, so a later reload can show it at once.
                TrackAdapter.this.loadInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Open dialog frame for renaming
     * @param track valid track instance
     */
    private void editTrack(final Track track) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context); // create builder
        builder.setTitle(context.getString(R.string.msg_edittitle)); // set dialog title
        builder.setMessage(context.getString(R.string.msg_edit)); // set dialog message
        final EditText editText = new EditText(context); // create editable text
        editText.setText(track.title);
        builder.setView(editText);
        // set okay button click (set title and save)
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String title = editText.getText().toString(); // fetch entered title
                track.title = title; // set title
                TrackFileStore trackFileStore = new TrackFileStore(context); // access local storage
                trackFileStore.saveTrack(track); // save track
                reloadActivity(); // reload activity
            }
        });
        // add cancel button
        builder.setNegativeButton(context.getString(R.string.cancel),null);
        builder.create().show(); // show.
    }

    /**
     * Reloads current activity
     */
    @SuppressLint("WrongConstant")
    private void reloadActivity() {
        Intent intent = new Intent(context, Piano_LoadTrack.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0, 0);
        ((Activity)context).finish();
        // Called after finish(), so the ad is shown from an activity that is already finishing; it
        // only appears if one has loaded.
        this.showInterstitial();
    }

    /**
     * Asks to delete provided track from local storage
     * @param track track object with valid path
     */
    private void deleteTrack(final Track track) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context); // create dialog builder
        builder.setTitle(context.getString(R.string.msg_deletetitle)); // set delete title
        builder.setMessage(context.getString(R.string.msg_delete)); // set delete message
        // okay button (delete)
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                File file = new File(track.path); // instantiate file
                // The delete result is ignored; the reload lists whatever files remain, so a
                // failed delete leaves the row in place.
                file.delete(); // delete file
                reloadActivity(); // reload activity
            }
        });
        // exit without deletion
        builder.setNegativeButton(context.getString(R.string.cancel),null);
        builder.create().show(); // create and show dialog
    }

    private void loadInterstitial() {
        // Skips loading while an ad is already loaded, so it never fetches twice.
        if (this.interstitialAd!=null && !this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.loadAd();
        }
    }

    public void showInterstitial() {
        if (this.interstitialAd!=null && this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView; // row view for track

        ViewHolder viewHolder; // create track view holder
        // A reused row keeps its ViewHolder in its tag; new rows are inflated and tagged once.
        if (rowView == null) { // row view is not instantiated
            // need instantiating
            LayoutInflater inflater = ((Activity)context).getLayoutInflater(); // inflater..
            rowView = inflater.inflate(this.layoutId, parent, false); // get row view
            viewHolder = new ViewHolder(); // instantiate view holder
            // instantiate views
            if (rowView != null) {
                viewHolder.titleView = rowView.findViewById(R.id.loadtrack_item_primary);
                rowView.setTag(viewHolder);
            }
            viewHolder.durationView = rowView != null ? rowView.findViewById(R.id.loadtrack_item_secondary) : null;
            viewHolder.removeButton = rowView != null ? rowView.findViewById(R.id.loadtrack_item_removebar) : null;
            viewHolder.changeButton = rowView != null ? rowView.findViewById(R.id.loadtrack_item_changebar) : null;
        }
        else { // row view *is* instantiated
            viewHolder = (ViewHolder)rowView.getTag(); // access it
        }
        // get track
        Track track = tracks[position];
        viewHolder.titleView.setText(track.title); // set title
        viewHolder.durationView.setText(
               null != track.duration ?context.getResources().getString(R.string.duration) + " " + track.duration : ""); // show duration or don't
        // set changing track click listener
        viewHolder.changeButton.setOnClickListener(new ChangeClickListener(track));
        // set removing track click listener
        viewHolder.removeButton.setOnClickListener(new RemoveClickListener(track));
        return rowView; // return inflated row view
    }

    /**
     * Click listener for removing a track from the list
     */
    class RemoveClickListener implements View.OnClickListener {
        private final Track track;

        /**
         * Constructor in instance of <i>Track</i>
         * @param track track to remove
         */
        public RemoveClickListener(Track track) {
            this.track = track;
        }

        @Override
        public void onClick(final View v) {
            // set bar change image (on)
            ((ImageView)v).setImageResource(R.drawable.loadtracks_removeon);
            // release delay handler
            Handler handler = new Handler();
            // delay for 80ms
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // release image (off)
                    ((ImageView)v).setImageResource(R.drawable.loadtracks_removeoff);
                }
            }, 80); // delay for 80 milliseconds
            deleteTrack(this.track); // ask to delete the track
        }
    }

    /**
     * Click listener for renaming a track in the list
     */
    class ChangeClickListener implements View.OnClickListener {

        private final Track track;

        public ChangeClickListener(Track track) {
            this.track = track;
        }

        @Override
        public void onClick(final View v) {
            // set a bar switch (ON)
            ((ImageView)v).setImageResource(R.drawable.loadtracks_changeon);
            // release delay handler
            Handler handler=new Handler();
            // running 80ms at delay..
            handler.postDelayed(new Runnable(){
                // set image (off)
                @Override public void run() {((ImageView)v).setImageResource(R.drawable.loadtracks_changeoff); }
            },80);
            // Opens the rename dialog immediately; the 80 ms handler only restores the button
            // image.
            editTrack(this.track);
        }
    }


    /**
     * View cache for track rows
     */
    static class ViewHolder {
        public TextView titleView;
        public TextView durationView;
        public ImageView removeButton;
        public ImageView changeButton;
    }
}
