/*
 * Lists the words that DictionaryDatabase.getFavorites returns under a titled toolbar and a banner
 * ad, or shows the empty message when there are none. onCreate must find the list and empty views
 * before loadFavourites runs, because that method reads both. Tapping a row opens DetailActivity
 * for entries flagged "1" and TelOnlineDetailActivity for the rest, passing the entry as the
 * "word" extra. The list is built once in onCreate; onResume does not reload it.
 */
package com.zentavan.telugudictionary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.adapter.FavouriteListAdapter;
import com.zentavan.telugudictionary.database.DictionaryDatabase;
import com.zentavan.telugudictionary.model.ListItem;
import com.zentavan.telugudictionary.utils.AdsHelper;
import com.zentavan.telugudictionary.utils.AppLinksHelper;

import java.util.List;

public class FavouritListActivity extends AppCompatActivity {

    ListView favouriteList;
    TextView emptyView;
    Toolbar toolbar;

    /**
     * Loads favorite words from the database and displays them in a ListView.
     * If there are no favorite words, a message is shown.
     */
    private void loadFavourites() {
        DictionaryDatabase database = new DictionaryDatabase(getApplicationContext());
        List<ListItem> favoriteWords = database.getFavorites();

        // With no favourites no adapter is set, so the list shows nothing behind the message.
        if (favoriteWords.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE); // Show empty message
        } else {
            emptyView.setVisibility(View.GONE); // Hide empty message
            // The adapter gets the application context, not the activity.
            FavouriteListAdapter adapter = new FavouriteListAdapter(favoriteWords, getApplicationContext());
            favouriteList.setAdapter(adapter);
        }

        favouriteList.setTextFilterEnabled(true);
        // The listener is attached even when the list is empty. Rows come from whatever adapter
        // the list holds, and each row's Fav must be non-null because equals is called on it.
        favouriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Get selected item from list
                ListItem selectedItem = (ListItem) parent.getItemAtPosition(position);

                // Launch detail screen based on "Fav" status
                if (selectedItem.Fav.equals("1")) {
                    startActivity(new Intent(FavouritListActivity.this, DetailActivity.class)
                            .putExtra("word", selectedItem));
                } else {
                    startActivity(new Intent(FavouritListActivity.this, TelOnlineDetailActivity.class)
                            .putExtra("word", selectedItem));
                }
            }
        });
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbarFav);
        setSupportActionBar(toolbar);
        // Clears the action bar title so the toolbar_title view set below is the only title shown.
        getSupportActionBar().setTitle("");
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Favourite List");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourit_list);

        // Found before setupToolbar and loadFavourites, since loadFavourites reads both views.
        favouriteList = findViewById(R.id.favlist);
        emptyView = findViewById(R.id.nofound);

        setupToolbar();
        loadFavourites();

        FrameLayout adPlaceholder = findViewById(R.id.nativeAds);
        AdsHelper adsHelper = new AdsHelper(this);
        adsHelper.showBanner(adPlaceholder);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same menu handling as the detail screen: share, rate and EduApp go to AppLinksHelper,
        // and home runs onBackPressed.
        AppLinksHelper linksHelper = new AppLinksHelper(this);
        switch (item.getItemId()) {
            case R.id.share:
                linksHelper.shareApp();
                return true;
            case R.id.rate:
                linksHelper.rateApp();
                return true;
            case R.id.EduApp:
                linksHelper.openEduApp();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
