package com.bramerel.video.tools.piano.Utills;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bramerel.video.tools.Rhymes.tools.piano.R;

import java.util.Locale;

import unnamed.OptionAdapter;
import unnamed.OptionItem;

/**
 * Settings screen. Options live in static fields that other screens read; settingsChanged tells
 * them something was altered.
 */
public class Piano_Options extends Activity implements AdapterView.OnItemClickListener {

    private Context context;
    boolean enabled = true;
    public static boolean settingsChanged = false; // whether settings have changed
    public static boolean subtitlesEnabled = false; // whether subtitles are enabled
    public static boolean fullKeyEnabled = false; // whether fullkey feature is enabled
    public static int keysCount = 11; // number of keyboard keys
    ImageView backButton;
    Handler handler = new Handler();

    /**
     * Builds the options list
     */
    private void initViews() {
        setContentView(R.layout.piano_listview_main);
        backButton = findViewById(R.id.back1);
        backButton.setOnClickListener(new BackClickListener());
        String language = Locale.getDefault().getDisplayLanguage();
        // Row order here must match the position cases in onItemClick: 0 language, 1 keys count, 2
        // subtitles, 3 full key.
        OptionItem items[] = {
                new OptionItem(getString(R.string.options_lang), language),
                new OptionItem(getString(R.string.options_keyscount), getString(R.string.options_keyscount_text) + " " + Piano_Options.keysCount),
                new OptionItem(getString(R.string.options_subtitles), subtitlesEnabled ? getString(R.string.enabled) : getString(R.string.disabled)),
                new OptionItem(getString(R.string.options_fullkey), fullKeyEnabled ? getString(R.string.enabled) : getString(R.string.disabled))
        };
        OptionAdapter optionAdapter = new OptionAdapter(this, items); // create options adapter
        ListView listView = findViewById(R.id.listview_list); // access the list view
        listView.setOnItemClickListener(this); // make view clickable
        listView.setAdapter(optionAdapter); // adapt

    }

    /**
     * Display languages list
     */
    private void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); // create dialog builder
        builder.setTitle(getString(R.string.options_lang)); // set title
        // Order must match the which cases in LanguageListener: 0 en, 1 pl, 2 ja, 3 ko, 4 zh.
        String values[] = {
                getString(R.string.options_lang_english),
                getString(R.string.options_lang_polish),
                getString(R.string.options_lang_japanese),
                getString(R.string.options_lang_korean),
                getString(R.string.options_lang_chinese)
        };
        builder.setItems(values, new LanguageListener()); // set values
        builder.create().show(); // show dialog
    }

    /**
     * Display keyboard keys count chooser.
     */
    private void showKeysCountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); // create dialog builder
        builder.setTitle(getString(R.string.options_alertkeys_title)); // set title
        // Entries are consecutive from 8, so KeysCountListener derives the count as which + 8;
        // adding or reordering entries breaks that mapping.
        String values[] = {
                "8",
                "9",
                "10",
                "11",
                "12",
                "13",
                "14",
                "15",
                "16",
                "17",
                "18",
                "19",
                "20",
                "21"
        };
        builder.setItems(values, new KeysCountListener()); // set keys count choices
        builder.create().show(); // show dialog
    }

    /**
     * Dialog for selecting if subtitles are on or off
     */
    private void showSubtitlesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); // create dialog builder
        builder.setTitle(getString(R.string.options_subtitles));    // set title
        // Index 0 means enabled and 1 disabled, as SubtitlesListener expects.
        String[] items = {
                getString(R.string.enabled),
                getString(R.string.disabled)
        };
        builder.setItems(items, new SubtitlesListener());    // set values, adapt them
        builder.create().show();    // show the dialog
    }

    /**
     * Dialog for selecting full key on or off
     */
    private void showFullKeyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); // create dialog builder
        builder.setTitle(getString(R.string.options_fullkey));    // set title
        // Index 0 means enabled and 1 disabled, as FullKeyListener expects.
        String[] items = {
                getString(R.string.enabled),
                getString(R.string.disabled)
        };
        builder.setItems(items, new FullKeyListener());    // set values, adapt them
        builder.create().show();    // show the dialog
    }



    /**
     * Restarts the activity without animation so the changed settings show up
     */
    @SuppressLint("WrongConstant")
    private void restartActivity() {
        // Starting a fresh copy and finishing this one rebuilds the list so changed values and a
        // new locale show; the zero transition hides the swap.
        Intent intent = new Intent(context, Piano_Options.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0, 0);
        ((Activity)context).finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null view yields no dialog.
        if (view != null) {
            switch(position) {
                case 0:
                    showLanguageDialog();
                    break;
                case 1:
                    showKeysCountDialog();
                    break;
                case 2:
                    showSubtitlesDialog();
                    break;
                case 3:
                    showFullKeyDialog();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Handles the selection of languages
     */
    class LanguageListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Configuration config = new Configuration(); // create config
            Locale locale = null;
            switch (which) {
                case 0:
                    locale = new Locale("en"); // make English
                    break;
                case 1:
                    locale = new Locale("pl"); // make Polish
                    break;
                case 2:
                    locale = new Locale("ja"); // make Japanese
                    break;
                case 3:
                    locale = new Locale("ko"); // make Korean
                    break;
                case 4:
                    locale = new Locale("zh"); // make Chinese
                    break;
                default:
                    return;
            }
            // Locale.setDefault changes the JVM-wide default, so any locale-dependent formatting
            // elsewhere follows it too.
            Locale.setDefault(locale); // load selected locale
            config.locale = locale; // apply changes to local current settings configuration
            // Updates this activity's resources in place; the restart below is what redraws the
            // strings.
            context.getResources().updateConfiguration(config, null); // update app configuration
            settingsChanged = true; // update settings
            restartActivity(); // restart activity for changes to have effect
        }
    }

    /**
     * Handles selecting the amount of keys
     */
    class KeysCountListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Maps menu index to count, e.g. which 0 gives 8 keys and which 13 gives 21.
            keysCount = which + 8; // start from 8 keys and increment according to menu items
            settingsChanged = true; // update settings
            restartActivity(); // restart
        }
    }

    /**
     * Handles selecting whether to display subtitles, then restarts the activity
     */
    class SubtitlesListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Any index other than 0 or 1 returns without marking settings changed or restarting.
            switch (which) {
                case 0:
                    subtitlesEnabled = true;// Display subtitles
                    break;
                case 1:
                    subtitlesEnabled = false; // Don't display subtitles
                    break;
                default:
                    return;
            }

            settingsChanged = true; // update settings
            restartActivity(); // restart activity
        }
    }

    /**
     * Handles enabling or disabling the full key option, then restarts the activity
     */
    class FullKeyListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Any index other than 0 or 1 returns without marking settings changed or restarting.
            switch (which) {
                case 0:
                    fullKeyEnabled = true; // enable full key
                    break;
                case 1:
                    fullKeyEnabled = false; // don't enable full key
                    break;
                default:
                    return;
            }

            settingsChanged = true; // update settings
            restartActivity(); // restart activity
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed ();
        }
    }
}
