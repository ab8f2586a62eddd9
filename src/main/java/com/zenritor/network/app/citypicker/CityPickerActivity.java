/*
 * Loads all cities once from DBManager in onCreate and keeps them in cities, which both the list
 * adapter and the letter bar read by position. A tap returns the tapped city to the caller and
 * closes the screen. A letter from SideLetterBar scrolls the list to the first city whose pinyin
 * section tag matches. Section letters are computed on demand from each city's pinyin with
 * LetterHelper.getSectionTag rather than stored.
 */
package com.zenritor.network.app.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenritor.network.R;
import com.zenritor.network.app.activity.BasicActivity;
import com.zenritor.network.app.citypicker.db.DBManager;
import com.zenritor.network.app.citypicker.model.City;
import com.zenritor.network.app.citypicker.util.LetterHelper;
import com.zenritor.network.app.citypicker.view.SideLetterBar;
import com.zenritor.network.app.widget.TopBar;

import java.util.List;

/**
 * 城市列表：china_cities.db 中的城市按拼音首字母分组，右侧字母条跳到该字母。选中的城市以 picked_city 和
 * picked_city_id 返回。
 */
public class CityPickerActivity extends BasicActivity implements AdapterView.OnItemClickListener, SideLetterBar.OnLetterChangedListener {

    /**
     * List positions equal indexes here because no header rows are added to the ListView.
     */
    private List<City> cities;
    private ListView cityListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        bindTopBar((TopBar) findViewById(R.id.top_bar));
        // Must be loaded before the adapter is attached, since the adapter takes its count from
        // this list.
        cities = new DBManager(this).getAllCities();

        cityListView = (ListView) findViewById(R.id.listview_all_city);
        cityListView.setAdapter(new CityListAdapter(LayoutInflater.from(this)));
        cityListView.setOnItemClickListener(this);

        SideLetterBar letterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        letterBar.setOverlay((TextView) findViewById(R.id.tv_letter_overlay));
        letterBar.setOnLetterChangedListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        City city = cities.get(position);
        Intent data = new Intent();
        data.putExtra("picked_city", city.getName());
        data.putExtra("picked_city_id", city.getId());
        // Leaving by back sets no result, so only a tap returns RESULT_OK with data.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Scrolls to the first city of the letter; a letter with no city leaves the list as it is.
     */
    @Override
    public void onLetterChanged(String letter) {
        // Linear scan from the top, so the first match is where the letter's section begins; e.g.
        // for "B" after 30 "A" cities, i stops at 30.
        for (int i = 0; i < cities.size(); i++) {
            if (letter.equals(getLetter(i))) {
                cityListView.setSelection(i);
                return;
            }
        }
    }

    /**
     * The tag is recomputed from pinyin on every call, for each row drawn and for each step of the
     * letter scan.
     */
    private String getLetter(int position) {
        return LetterHelper.getSectionTag(cities.get(position).getPinyin());
    }

    /**
     * One row per city; the first city of each letter shows the letter above its name.
     */
    private class CityListAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        CityListAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public City getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its old state, so both the letter view's visibility and its
            // text are set on every call.
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_city, parent, false);
            }
            TextView letterView = (TextView) view.findViewById(R.id.tv_item_city_letter);
            TextView nameView = (TextView) view.findViewById(R.id.tv_item_city_name);
            String letter = getLetter(position);
            // A header shows at position 0 or where the letter differs from the row above; e.g.
            // rows A, A, B show a letter on rows 0 and 2 only. This relies on cities being grouped
            // by letter.
            if (position == 0 || !letter.equals(getLetter(position - 1))) {
                letterView.setVisibility(View.VISIBLE);
                letterView.setText(letter);
            } else {
                // GONE rather than INVISIBLE, so rows inside a section take no space for a header.
                letterView.setVisibility(View.GONE);
            }
            nameView.setText(getItem(position).getName());
            return view;
        }
    }
}
