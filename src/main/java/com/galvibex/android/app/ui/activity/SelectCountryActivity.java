/*
 * Shows a searchable list of countries and returns the one tapped to the activity that opened it.
 * onCreate fills the adapter once from AppUtils.getCountries(). The search view, built later with
 * the options menu, passes each query change to that adapter's filter. A row tap puts the
 * country's name and code into a result Intent, sets RESULT_OK and closes the screen.
 */
package com.galvibex.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.CountryAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Country;
import com.galvibex.android.app.ui.activity.base.BaseToolbarActivity;

public class SelectCountryActivity extends BaseToolbarActivity {

    /**
     * Created in setupList during onCreate and read by the search listener, so the listener
     * depends on onCreate having run first.
     */
    private CountryAdapter countryAdapter;

    // --------------------
    // Activity LifeCycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.ic_ab_back);
        setupList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_countries;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countries are supplied locally in setupList with no request to wait for, so the
        // content state can be shown on every resume.
        showContent();
    }

    // -----------------
    // ActionBar Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_country, menu);
        setupSearch(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Consumes the search item's click so the base class does not handle it; the query
                // listener does the filtering instead.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // -----------------
    // Search

    private void setupSearch(Menu menu) {
        final MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            SearchView searchView = (SearchView) item.getActionView();
            if (searchView != null) {
                searchView.setQueryHint(AppUtils.getString(R.string.text_query_search_hint));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false lets the SearchView apply its default submit handling,
                        // since the list is already filtered by onQueryTextChange.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Filters on every keystroke, including when the query is cleared.
                        countryAdapter.getFilter().filter(newText);
                        return false;
                    }
                });
            }
        }
    }

    // --------------------
    // List

    private void setupList() {

        countryAdapter = new CountryAdapter(this, AppUtils.getCountries());

        setListAdapter(countryAdapter);

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Country item = (Country) parent.getItemAtPosition(position);
                Intent result = new Intent();
                // The caller reads these two keys; the id extra carries the country's code from
                // getCode(), not a numeric id.
                result.putExtra("extra_country_name", item.getName());
                result.putExtra("extra_country_id", item.getCode());
                setResult(RESULT_OK, result);
                // Finishing right after setResult hands the result back to the activity that
                // started this one for a result.
                finish();
            }
        });
    }
}
