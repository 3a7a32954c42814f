package com.valrotia.frequencybook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of Search's results: row i shows the values at index i of the five parallel lists.
 */
public class CustomAddsListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> frequencyValues, cityValues, titleValues, countryValues, keywordValues;

    public CustomAddsListAdapter(Context context, List<String> frequencyValues, List<String> cityValues,
                                 List<String> titleValues, List<String> countryValues, List<String> keywordValues) {
        this.context = context;
        this.frequencyValues = frequencyValues;
        this.cityValues = cityValues;
        this.titleValues = titleValues;
        this.countryValues = countryValues;
        this.keywordValues = keywordValues;
    }

    @Override
    public int getCount() {
        return frequencyValues.size();
    }

    @Override
    public Object getItem(int position) {
        return frequencyValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_adds, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.row_frequency)).setText(frequencyValues.get(position));
        ((TextView) convertView.findViewById(R.id.row_country)).setText(countryValues.get(position));
        ((TextView) convertView.findViewById(R.id.row_city)).setText(cityValues.get(position));
        ((TextView) convertView.findViewById(R.id.row_title)).setText(titleValues.get(position));
        ((TextView) convertView.findViewById(R.id.row_keyword)).setText(keywordValues.get(position));
        return convertView;
    }
}
