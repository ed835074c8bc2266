package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bramerel.video.tools.Rhymes.tools.piano.R;

/**
 * This class is for adapting options, each a title and a value, to list views
 */
public class OptionAdapter extends ArrayAdapter<OptionItem> {
    private final int layoutId;
    private final Context context;
    private OptionItem[] instances = null;
    public OptionAdapter(Context context, OptionItem[] instances) {
        super(context, R.layout.piano_options_item, instances); // call super constructor
        this.layoutId = R.layout.piano_options_item;
        this.context = context;
        this.instances = instances;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView; // row view for option

        ViewHolder viewHolder; // create option view holder
        // Inflates once per new row and caches its two text views in the tag; recycled rows reuse
        // them.
        if (rowView == null) { // row view is not instantiated..
            // need instantiating
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            rowView = inflater.inflate(this.layoutId, parent, false); // get row view
            viewHolder = new ViewHolder(); // instantiate view holder

            // instantiate views
            viewHolder.titleView = rowView.findViewById(R.id.options_item_primary);
            viewHolder.valueView = rowView.findViewById(R.id.options_item_secondary);
            rowView.setTag(viewHolder); // cache view
        }
        else { // row view is instantiated
            viewHolder = (ViewHolder)rowView.getTag(); // access it
        }
        // position must be within the array given to the constructor.
        OptionItem instance = instances[position]; // get option
        viewHolder.titleView.setText(instance.title); // update options title
        viewHolder.valueView.setText(instance.value); // update options value
        return rowView; // return inflated row view
    }



    /**
     * View cache for options list view
     */
    static class ViewHolder {
        TextView titleView;
        TextView valueView;
    }
}
