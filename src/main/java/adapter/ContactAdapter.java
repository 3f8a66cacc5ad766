/*
 * Shows each caller of a list as one row of the contact_item layout. getView inflates a new row
 * only when the list passes no recycled one, then fills that row's picture, name and number from
 * the CallerInfo at that position.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import iscon.dev.fakevideoscreencall.R;

import java.util.ArrayList;

import model.CallerInfo;

public class ContactAdapter extends ArrayAdapter<CallerInfo> {

    public ContactAdapter(Context context, ArrayList<CallerInfo> contacts) {
        // The resource id 0 is never used to build a row, because getView is overridden and
        // inflates contact_item itself.
        super(context, 0, contacts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the returned row itself; parent only
            // supplies the layout params.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.contact_item, parent, false);
        }
        // A recycled row still shows the previous caller's data until the three setters below
        // overwrite every field.
        CallerInfo caller = getItem(position);
        ((ImageView) convertView.findViewById(R.id.propic)).setImageURI(Uri.parse(caller.getImageUri()));
        ((TextView) convertView.findViewById(R.id.name)).setText(caller.getName());
        ((TextView) convertView.findViewById(R.id.number)).setText(caller.getNumber());
        return convertView;
    }
}
