/*
 * Shows the images saved in one folder on external storage as a grid, and opens a tapped image in
 * a full-screen view. The list of files is rebuilt in onResume through refreshList, so the grid is
 * current each time the activity comes back into view. The click listener reads from the same list
 * the adapter was built from, so a grid position is also an index into that list. Banner and
 * interstitial ads are loaded through LoadAds when the activity is created, and the interstitial
 * is shown when back is pressed.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.drasavio.halloween.cards.photoframes.R;
import com.drasavio.halloween.cards.photoframes.activities.LoadAds;
import com.drasavio.halloween.cards.photoframes.photoedit.adapter.GridViewAdapter;
import com.drasavio.halloween.cards.photoframes.photoedit.greetings.model.ImgItem;
import com.drasavio.halloween.cards.photoframes.photoedit.help.ConnectionDetector;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MyCreation extends AppCompatActivity {

    AppCompatActivity activity;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file that displayad and whichAdFirst are read from.
     */
    public static final String mypreference = "myprefadmob";
    int whichAdFirst;
    int displayad;

    //Admob Supported
    LinearLayout adContainer;
    AdView mAdView;
    private LinearLayout bannerContainer;
    private InterstitialAd interstitial;
    private static final String TAG = "FBDEMO";

    int whichActivitytoStart = 0;

    private ImageView ImageOverlayadview;
    RelativeLayout adLAyout;
    /**
     * True whenever the activity is not in front: set in onPause, onStop and onDestroy, and
     * cleared only at the end of onResume, after the list is refreshed.
     */
    boolean isActivityLeft;
    LinearLayout emptycontent;
    GridView grid;
    GridViewAdapter adapter;


    File file;
    private File[] listFile;
    /**
     * One item per kept file path, in display order; the adapter and the click listener both index
     * into it.
     */
    private ArrayList<ImgItem> FilePathStrings;
    String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        isActivityLeft = false;
        activity = MyCreation.this;

        LoadAds.loadAdmob(this, findViewById(R.id.admoblaout), getString(R.string.banner_ad_unitdetail2));

        // Both values fall back to 2 when the key has never been stored.
        displayad = sharedpreferences.getInt("displayad", 2);
        whichAdFirst = sharedpreferences.getInt("whichAdFirst", 2);
        adLAyout = findViewById(R.id.adLAyout);
        adContainer = findViewById(R.id.adView);
        bannerContainer = findViewById(R.id.banner_container);

        connectionDetector = new ConnectionDetector(getApplicationContext());
        connectionDetector.isConnectingToInternet();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Created once here; refreshList clears and refills this same list rather than replacing
        // it.
        FilePathStrings = new ArrayList<>();

        value = getResources().getString(R.string.app_name);
        emptycontent = findViewById(R.id.emptycontent);
        grid = findViewById(R.id.gridview);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    final int position, long id) {
                // position matches an index in FilePathStrings because the adapter was built from
                // that list in that order.
                pos = position;
                whichActivitytoStart = 1;
                Intent intent = new Intent(MyCreation.this, PhotoInFullScreenView.class);
                // Passes the image's absolute file path under the IMAGE_DATA key.
                intent.putExtra("IMAGE_DATA", FilePathStrings.get(position).getAb_txt_img());
                startActivity(intent);
            }
        });

        LoadAds.loadInterstitialAds(this, getString(R.string.interstitial_ad_unit_id2));

    }


    ConnectionDetector connectionDetector;

    /**
     * Rebuilds the grid from the folder's current contents: clears the list, adds the files,
     * reverses the order, then attaches a new adapter.
     */
    private void refreshList() {
        // Clearing first keeps repeated resumes from adding the same files twice.
        FilePathStrings.clear();

        // If this path is missing or is not a directory, the list stays empty and only the empty
        // view shows.
        file = new File(Environment.getExternalStorageDirectory().toString() + "/Halloween Cards & Frames");
        if (file.isDirectory()) {
            listFile = file.listFiles();
            // Null when the folder cannot be read, e.g. without storage permission.
            if (listFile == null) {
                listFile = new File[0];
            }
            // By name, which carries the save time, so that the reverse below puts the newest first.
            Arrays.sort(listFile);
            for (int i = 0; i < listFile.length; i++) {
                String path = listFile[i].getAbsolutePath();
                // The test runs on the whole absolute path, not just the file name, so a file such
                // as card.jpg is kept, while a name with no dot is kept only when some parent
                // folder name has one.
                if (path.contains(".")) {
                    ImgItem item = new ImgItem();
                    item.setAb_txt_img(path);
                    FilePathStrings.add(item);
                }
            }
        }

        // newest creations first
        Collections.reverse(FilePathStrings);

        // A new adapter is made on each refresh over the same list object.
        adapter = new GridViewAdapter(MyCreation.this, FilePathStrings);
        // The emptycontent layout is shown in place of the grid when the adapter has zero items.
        grid.setEmptyView(findViewById(R.id.emptycontent));
        grid.setAdapter(adapter);
    }

    int pos;

    @Override
    public void onBackPressed() {
        // The activity is finished first and the interstitial is then shown as it closes.
        finish();
        LoadAds.showInterstitialAds();
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here, not in onCreate, picks up images saved or changed while another screen
        // was in front.
        refreshList();
        isActivityLeft = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }
}
