/*
 * Hosts the photo editor screen, where a picked photo sits under a chosen frame and can be panned,
 * pinch-zoomed and rotated by touch, filtered, and covered with stickers and text images before
 * the framed area is saved to the gallery. onCreate wires six toolbar buttons that toggle three
 * horizontal strips for frames, filters and stickers; each handler that recolours them marks one
 * button with colorPrimaryDark and the rest with colorPrimary. A gallery pick flows through
 * onActivityResult into readBitmapthis, which downsamples the image, hands it to the shared
 * ImageProcessor singleton and shows it. Filter taps run a preset command whose result comes back
 * through onProcessEnd. Saving renders the frm container on a background task, and
 * whichActivitytoStart then tells replaceScreen whether to open the full-screen view or just
 * finish.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.drasavio.halloween.cards.photoframes.R;
import com.drasavio.halloween.cards.photoframes.activities.LoadAds;
import com.drasavio.halloween.cards.photoframes.photoedit.adapter.FrameImageAdapter;
import com.drasavio.halloween.cards.photoframes.photoedit.adapter.GalleryAdapter;
import com.drasavio.halloween.cards.photoframes.photoedit.adapter.ImageAdapterFilter;
import com.drasavio.halloween.cards.photoframes.photoedit.graphics.CommandsPreset;
import com.drasavio.halloween.cards.photoframes.photoedit.graphics.ImageProcessor;
import com.drasavio.halloween.cards.photoframes.photoedit.graphics.ImageProcessorListener;
import com.drasavio.halloween.cards.photoframes.photoedit.graphics.commands.ImageProcessingCommand;
import com.drasavio.halloween.cards.photoframes.photoedit.help.CommonUtils;
import com.drasavio.halloween.cards.photoframes.photoedit.help.ConnectionDetector;
import com.drasavio.halloween.cards.photoframes.photoedit.help.MyApplication;
import com.drasavio.halloween.cards.photoframes.photoedit.sticker.StickerView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Implements ImageProcessorListener so filter results are delivered back here, and OnTouchListener
 * so gestures on the photo view reach onTouch.
 */
public class EditActivity extends AppCompatActivity implements ImageProcessorListener, View.OnTouchListener {

    /**
     * Name of the private SharedPreferences file that onCreate reads the ad settings from.
     */
    public static final String mypreference = "myprefadmob";
    /**
     * Value of the BITMAP key in a retained bundle that makes restoreSavedValues show the
     * processor's last result bitmap instead of its source bitmap.
     */
    public static final int RESTORE_PREVIEW_BITMAP = 1;
    /**
     * Touch modes used by onTouch: NONE after a second finger lifts, DRAG after the first finger
     * lands, ZOOM while two fingers pinch and rotate.
     */
    static final int ZOOM = 2;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int BLACK_WHITE = 1;
    static final int SEPIA = 2;
    static final int HUE = 3;
    /**
     * Public and static, so other classes can read the last decoded photo without holding an
     * instance of this activity.
     */
    public static Bitmap selectedBitmap;
    static final int NO_EFFECT = 0;
    private static final String TAG = "FBDEMO";
    static final int MAX_FILE_SIZE = 512;
    private ImageView ImageOverlayadview;
    ImageView button_square_picture;
    ImageView button_square_frame;
    ImageView button_mirror_sticker;
    ImageView button_square_effect;
    ImageView button_square_text;
    ImageView button_square_save;
    private int color;
    String[] stickerNames;
    RecyclerView frameGallery;
    RecyclerView mRecyclerView;
    FrameLayout frm;
    String savedImagePath;
    ImageView mImageView;
    byte[] textId;
    Bitmap localBitmap;
    ImageView frameImage;
    GalleryAdapter mGalleryAdapter;
    FrameImageAdapter frameImageAdapter;
    ImageView selectImage;
    private int heightScreen;
    private int widthScreen;
    private StickerView mStickerView;
    /**
     * Coordinates of both pointers taken when the second finger lands, stored as x0, x1, y0, y1;
     * onTouch only tests it for null before rotating.
     */
    float[] lastEvent = null;
    /**
     * Angle in degrees between the two fingers when the pinch starts; each move rotates by the
     * difference between the current angle and this one.
     */
    float d = 0f;
    float newRot = 0f;
    Boolean isGalleryOpen = false;
    private ImageProcessor imageProcessor;
    private Uri selectedImageUri;
    Gallery gallery;
    AppCompatActivity activity;
    LinearLayout adContainer;
    String album;
    /**
     * savedMatrix is a snapshot of matrix taken at every finger-down, so each move rebuilds the
     * transform from that snapshot; start is the drag origin and mid the pinch centre.
     */
    PointF mid = new PointF();
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    /**
     * Raised just before TextActivity starts, then read and cleared by onResume to decide whether
     * a text sticker should be added.
     */
    boolean isText = false;
    int hue = 255;
    int mode = NONE;
    /**
     * Finger spacing at the start of a pinch, used as the divisor for the zoom scale.
     */
    float oldDist = 1f;
    Context _context;
    private LinearLayout bannerContainer;
    MyApplication app;
    /**
     * False only between onResume and the next onPause, onStop or onDestroy.
     */
    boolean isActivityLeft;
    int position;
    RelativeLayout adLAyout;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    final int IMG_FROM_CAMERA = 1;
    final int IMG_FROM_GALLERY = 2;
    /**
     * Set once a save succeeds; after that, both back and the navigation arrow finish through
     * replaceScreen.
     */
    Boolean is_save = false;
    /**
     * Uri of the image being edited; it survives recreation through onSaveInstanceState and
     * onRestoreInstanceState.
     */
    Uri imgImageCaptureUri;
    boolean fromCamera;
    private InterstitialAd interstitial;
    /**
     * Chooses what replaceScreen does: 1 opens the saved image full screen, 2 finishes, and any
     * other value does nothing.
     */
    int whichActivitytoStart = 0;
    /**
     * Index into MyApplication.FrameGalleryImagesList of the frame shown first, taken from the
     * framepos extra.
     */
    int selectedFramePos = 0;
    SharedPreferences sharedpreferences;
    int displayad;
    int whichAdFirst;
    ConnectionDetector connectionDetector;
    AdView mAdView;
    /**
     * Filter strip taps pass the item position straight to runImageProcessor, so the strip's item
     * order must match the order of CommandsPreset.Preset.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            runImageProcessor(position);
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The window's pixel format and dithering are set before the layout is inflated.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        setContentView(R.layout.activity_edit);

        // When the framepos extra is missing, the first frame, index 0, is used.
        selectedFramePos = getIntent().getIntExtra("framepos", 0);
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        isActivityLeft = false;
        this.activity = this;


        // Both ad settings fall back to 2 when the preferences hold no value for them.
        displayad = sharedpreferences.getInt("displayad",2);
        whichAdFirst = sharedpreferences.getInt("whichAdFirst",2);

        connectionDetector = new ConnectionDetector(getApplicationContext());
        connectionDetector.isConnectingToInternet();
        LoadAds.loadAdmob(this, findViewById(R.id.admoblaout), getString(R.string.banner_ad_unitdetail2));

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The navigation arrow repeats the last branch of onBackPressed: after a save it finishes
        // through replaceScreen, otherwise it finishes unless selectImage is null.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_save) {
                    whichActivitytoStart = 2;
                    showInterstitial();
                } else {
                    if (selectImage == null) {
                        Toast.makeText(EditActivity.this, "Failed to load image!", Toast.LENGTH_LONG).show();
                    } else {
                        finish();
                    }
                }
            }
        });
        ImageView home = findViewById(R.id.home);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home finishes through replaceScreen whether or not the image was saved.
                whichActivitytoStart = 2;
                showInterstitial();
            }
        });

        position = getIntent().getIntExtra("position", 0);

        _context = getApplicationContext();
        app = (MyApplication) getApplication();

        sharedpreferences.getString("imgImageCaptureUri_gallery", null);
        fromCamera = app.isFromCamera();

        // initView assigns mRecyclerView, which the button handlers and the LoadStickers task both
        // use later.
        initView();

        frm = findViewById(R.id.framePhotoGallery);
        selectImage = findViewById(R.id.image);
        frameImage = findViewById(R.id.frameImage);
        mStickerView = findViewById(R.id.sticker_view);

        LoadAds.loadInterstitialAds(EditActivity.this,getString(R.string.interstitial_ad_unit_id2));

        // The click handlers below read gallery and frameGallery, which are only assigned further
        // down; this works because handlers run on taps after onCreate has returned.
        button_square_picture = findViewById(R.id.button_square_picture);
        button_square_frame = findViewById(R.id.button_square_frame);
        button_square_effect = findViewById(R.id.button_square_effect);
        button_mirror_sticker = findViewById(R.id.button_mirror_sticker);
        button_square_text = findViewById(R.id.button_square_text);
        button_square_save = findViewById(R.id.button_square_save);

        button_square_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_square_picture.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_square_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_square_effect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_mirror_sticker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_square_text.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_square_save.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                // Save asks LoadAds to show an interstitial, closes any open strip, then both
                // branches call saveimage.
                LoadAds.showInterstitialAds();
                if (frameGallery.getVisibility() == View.VISIBLE || gallery.getVisibility() == View.VISIBLE || mRecyclerView.getVisibility() == View.VISIBLE) {
                    mRecyclerView.setVisibility(View.GONE);
                    gallery.setVisibility(View.GONE);
                    frameGallery.setVisibility(View.GONE);
                    saveimage();
                } else {
                    saveimage();
                }
            }
        });

        button_square_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.setVisibility(View.GONE);
                gallery.setVisibility(View.GONE);
                frameGallery.setVisibility(View.GONE);
                isText = false;
                // The picked image comes back to onActivityResult under the IMG_FROM_GALLERY
                // request code.
                Intent in = new Intent(Intent.ACTION_PICK);
                in.setType("image/*");
                startActivityForResult(in, IMG_FROM_GALLERY);
                mStickerView.saveclickdone();
                button_square_picture.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                button_square_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_square_effect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_mirror_sticker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_square_text.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_square_save.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        });
        button_square_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.setVisibility(View.GONE);
                gallery.setVisibility(View.GONE);
                isText = false;
                // The frame button toggles the frame strip; hiding the strip moves the highlight
                // back to the picture button.
                if (frameGallery.getVisibility() == View.VISIBLE) {
                    frameGallery.setVisibility(View.INVISIBLE);
                    button_square_picture.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    button_square_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_square_save.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_square_text.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_square_effect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_mirror_sticker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    frameGallery.setVisibility(View.VISIBLE);
                    button_square_picture.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_square_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    button_square_effect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_mirror_sticker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_square_text.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_square_save.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                mStickerView.saveclickdone();
            }
        });
        button_square_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // selectedImageUri is set only by a gallery pick in onActivityResult, so effects
                // stay unavailable until such a pick has been made.
                if (selectedImageUri == null) {
                    Toast.makeText(EditActivity.this, "Please select image from gallery", Toast.LENGTH_SHORT).show();
                } else {

                    mRecyclerView.setVisibility(View.GONE);
                    frameGallery.setVisibility(View.GONE);
                    mStickerView.setLooked(true);
                    isGalleryOpen = true;

                    if (gallery.getVisibility() == View.VISIBLE) {
                        gallery.setVisibility(View.INVISIBLE);
                        button_square_picture.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        button_square_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        button_square_save.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        button_square_text.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        button_square_effect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        button_mirror_sticker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        button_square_picture.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        button_square_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        button_square_effect.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        button_mirror_sticker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        button_square_text.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        button_square_save.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        // Opening the filter strip decodes the photo again from its Uri, so the
                        // processor receives a fresh decode of the picked image each time the
                        // strip opens.
                        gallery.setVisibility(View.VISIBLE);
                        readBitmapthis(selectedImageUri);
                    }
                    mStickerView.saveclickdone();
                }

            }
        });
        button_mirror_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sticker button toggles the sticker strip, leaving setLooked(false) while the
                // strip is open and calling setLooked(true) when it closes.
                mStickerView.setLooked(false);
                gallery.setVisibility(View.GONE);
                frameGallery.setVisibility(View.GONE);
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    mStickerView.setLooked(true);
                    button_square_picture.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    button_square_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_square_save.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_square_text.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_mirror_sticker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_square_effect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    button_square_picture.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_square_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_square_effect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_mirror_sticker.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    button_square_text.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    button_square_save.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        });
        button_square_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isText is raised before TextActivity starts so that onResume knows the activity
                // is returning from the text screen.
                isText = true;
                mRecyclerView.setVisibility(View.GONE);
                gallery.setVisibility(View.GONE);
                frameGallery.setVisibility(View.GONE);
                mStickerView.setLooked(false);
                startActivity(new Intent(EditActivity.this, TextActivity.class));
                button_square_picture.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_square_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_square_effect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_mirror_sticker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                button_square_text.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                button_square_save.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        });
        mStickerView.setLooked(true);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        heightScreen = displaymetrics.heightPixels;
        widthScreen = displaymetrics.widthPixels;


//filter portion
        gallery = findViewById(R.id.filterGallery);
        gallery.setAdapter(new ImageAdapterFilter(this));
        gallery.setOnItemClickListener(listener);
        gallery.setVisibility(View.GONE);


        frameGallery = findViewById(R.id.frameGallery);
        // The frame strip scrolls horizontally and shows the names in
        // MyApplication.FrameGalleryImagesList.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false);
        frameImageAdapter = new FrameImageAdapter(EditActivity.this, MyApplication.FrameGalleryImagesList);
        frameGallery.setLayoutManager(mLayoutManager);
        frameGallery.setAdapter(frameImageAdapter);
        // A frame Uri is frame_path followed by the file name at selectedFramePos; a framepos
        // outside the list's range throws here.
        String frame_obj = MyApplication.frame_path + MyApplication.FrameGalleryImagesList[selectedFramePos];
        Glide.with(EditActivity.this).load(Uri.parse(frame_obj)).into(frameImage);
        frameImageAdapter.setOnItemClickListener(new FrameImageAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a frame builds its Uri by the same rule and lets Glide replace the image
                // in frameImage.
                String frame_obj = MyApplication.frame_path + MyApplication.FrameGalleryImagesList[position];
                Glide.with(EditActivity.this).load(Uri.parse(frame_obj)).into(frameImage);
            }

        });
        // Sticker names are listed off the UI thread; the sticker strip's adapter is only built
        // when LoadStickers finishes.
        new LoadStickers().execute();

        color = 0;

        // frm is measured with UNSPECIFIED specs so it takes its content's natural size, is laid
        // out at the origin, and has its drawing cache built now, because loadBitmapFromView
        // copies that cache when saving.
        frm.setDrawingCacheEnabled(true);

        frm.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        frm.layout(0, 0, frm.getMeasuredWidth(),
                frm.getMeasuredHeight());

        frm.buildDrawingCache(true);

        // Pan, zoom and rotate gestures on the photo are handled by onTouch.
        selectImage.setOnTouchListener(this);

    }

    /**
     * Returns true at once below Android M or when write permission is already held; otherwise it
     * requests write and read permission with request code 1 and returns false, so the caller
     * skips its work this time.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    /**
     * Renders frm into a bitmap and stores it as a PNG through CommonUtils.saveToGallery on an
     * AsyncTask; without storage permission nothing is saved on this call, and a later tap runs
     * the save once permission is granted.
     */
    private void saveimage() {
        if (isStoragePermissionGranted()) {

            // saveclickdone is called on the UI thread before the background render begins.
            mStickerView.saveclickdone();
            AsyncTask<Void, Void, Void> as = new AsyncTask<Void, Void, Void>() {

                ProgressDialog p = null;
                boolean failed;

                @Override
                protected void onPreExecute() {
                    // The progress dialog is shown on the UI thread before doInBackground starts
                    // and is dismissed in onPostExecute on both outcomes.
                    p = ProgressDialog.show(EditActivity.this, "Loading...", "Saving photo to Gallery...");

                }

                @Override
                protected Void doInBackground(Void... arg0) {
                    try {

                        album = getString(R.string.app_name);
                        // The file name is camerafile followed by the local time in
                        // yyyyMMdd_HHmmss form, so saves made in different seconds get different
                        // names.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                        String imageFileName = "camerafile" + timeStamp;

                        // An empty app name uses the saveToGallery overload without an album; any
                        // other name is passed as the album.
                        if (album != null && album.isEmpty()) {
                            savedImagePath = CommonUtils.saveToGallery(loadBitmapFromView(frm), imageFileName, EditActivity.this.getContentResolver(), "png");
                        } else {
                            savedImagePath = CommonUtils.saveToGallery(loadBitmapFromView(frm), album, imageFileName, EditActivity.this.getContentResolver(), "png");
                        }


                    } catch (Exception error) {
                        // Any exception marks the save as failed and calls finish; onPostExecute
                        // still runs afterwards and reports the failure.
                        error.printStackTrace();
                        failed = true;
                        EditActivity.this.finish();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void r) {
                    // This runs on the UI thread after the save attempt whether or not it threw.
                    if (failed) {
                        p.dismiss();
                        Toast.makeText(EditActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On success, is_save changes how back behaves, and whichActivitytoStart set
                    // to 1 makes replaceScreen open the saved path in PhotoInFullScreenView.
                    is_save = true;
                    p.dismiss();
                    Toast.makeText(EditActivity.this, "Image Save ", Toast.LENGTH_SHORT).show();
                    whichActivitytoStart = 1;
                    showInterstitial();

                }
            };
            as.execute();
        }
    }

    private void initView() {
        mImageView = findViewById(R.id.image);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    /**
     * Must run after mGalleryAdapter exists, which is why LoadStickers calls it from
     * onPostExecute. A tap opens sticker/ plus the tapped name from assets, decodes it and adds it
     * as a sticker; an IOException is printed and nothing is added.
     */
    private void initEvent() {
        mGalleryAdapter.setOnItemClickListener(new GalleryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    InputStream ims = getAssets().open("sticker/" + stickerNames[position]);
                    Bitmap bmp = BitmapFactory.decodeStream(ims);
                    ims.close();
                    addStickerItem(bmp);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Adds the bitmap to the sticker view and leaves setLooked(false) so the new sticker is not
     * locked.
     */
    private void addStickerItem(Bitmap bitmap) {
        mStickerView.addSticker(bitmap);
        mStickerView.setLooked(false);


    }

    @Override
    public void onProcessStart() {
    }

    /**
     * ImageProcessor calls this with a filter result, because runImageProcessor registered this
     * activity as the listener; the result replaces the bitmap in the photo view.
     */
    @Override
    public void onProcessEnd(Bitmap resultBitmap) {

        selectImage.setImageBitmap(resultBitmap);
        selectImage.invalidate();
    }

    /**
     * byteArray must be non-null, because its length is read before decoding; the decoded text
     * image is added to the sticker view like any other sticker.
     */
    private void showTextImage(byte[] byteArray) {
        System.gc();

        localBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        mStickerView.addSticker(localBitmap);
    }

    /**
     * Queries the MediaStore DATA column for the Uri, moves to the first row and returns that
     * row's value.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Decodes the image behind the Uri in two passes sized to the screen, stores it in
     * selectedBitmap and in the ImageProcessor singleton, and shows it. Any exception is printed
     * and leaves the current view unchanged.
     */
    public void readBitmapthis(Uri uri) {

        int targetW;
        int targetH;
        Bitmap bitmap1 = null;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        targetW = displaymetrics.widthPixels;
        targetH = displaymetrics.heightPixels;

        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = this

                    .getContentResolver().openAssetFileDescriptor(uri, "r");
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // The first pass reads only the image dimensions into outWidth and outHeight without
            // allocating pixels.
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(
                    assetFileDescriptor.getFileDescriptor(), null, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;

            // Determine how much to scale down the image
            if (photoW * photoH > targetW * targetH) {
                bmOptions.inSampleSize = photoW > photoH ? Math.round((float) photoW / (float) targetW) : Math.round((float) photoH / (float) targetH);
            }
            bmOptions.inJustDecodeBounds = false;
            bitmap1 = BitmapFactory.decodeFileDescriptor(
                    assetFileDescriptor.getFileDescriptor(), null, bmOptions);
            // The same bitmap becomes the processor's source, and imageProcessor is taken from the
            // singleton before initializeValues reads it.
            selectedBitmap = bitmap1;
            ImageProcessor.getInstance().setBitmap(bitmap1);
            imageProcessor = ImageProcessor.getInstance();
            initializeValues();
            selectImage.setImageBitmap(bitmap1);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The descriptor is closed on every path, including after a failed decode.
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Load a bitmap from the passed in view. This bitmap will be the same size
     * as the view.
     *
     * @param v The view to get the bitmap from. Should not be < 0 height or
     *          width.
     * @return A new bitmap containing the contents of the passed in view.
     */
    public static Bitmap loadBitmapFromView(View v) {
        // Starts from a copy of the view's drawing cache, so the cache must be enabled and
        // non-null (frm has it enabled in onCreate); the result has the cache's size, and the view
        // is then drawn onto it.
        Bitmap resBitmap = Bitmap.createBitmap(v.getDrawingCache());

        Canvas canvas = new Canvas(resBitmap);

        v.draw(canvas);

        return resBitmap;
    }

    /**
     * The listener is set before the command runs so that onProcessEnd reaches this activity when
     * the result is ready.
     */
    private void runImageProcessor(int menuItemIndex) {
        ImageProcessingCommand command = getCommand(menuItemIndex);
        ImageProcessor.getInstance().setProcessListener(EditActivity.this);
        ImageProcessor.getInstance().runCommand(command);
    }

    private ImageProcessingCommand getCommand(int menuItemIndex) {
        // The index must be a valid position in CommandsPreset.Preset.
        return CommandsPreset.Preset.get(menuItemIndex);
    }

    /**
     * With nothing retained from a configuration change, the processor's source bitmap is shown;
     * otherwise the retained object is treated as a Bundle and restored.
     */
    private void initializeValues() {

        Object retained = getLastNonConfigurationInstance();
        if (retained == null) {
            selectImage.setImageBitmap(imageProcessor.getBitmap());
        } else {
            restoreSavedValues(retained);
        }
    }

    private void restoreSavedValues(Object retained) {

        Bundle bundle = (Bundle) retained;

        // Missing keys read as 0 or false, which selects the source bitmap, filter position 0 and
        // no pending run.
        int bitmapIndex = bundle.getInt("BITMAP");
        boolean wasRunning = bundle.getBoolean("IS_RUNNING");
        int filterIndex = bundle.getInt("SELECTED_FILTER_POSITION");

        if (bitmapIndex == RESTORE_PREVIEW_BITMAP) {
            selectImage.setImageBitmap(imageProcessor.getLastResultBitmap());
        } else {
            selectImage.setImageBitmap(imageProcessor.getBitmap());
        }

        // Restores the highlighted position in the filter strip.
        gallery.setSelection(filterIndex);

        // When a filter was still running, the listener is registered again so its result reaches
        // this instance.
        if (wasRunning) {
            onProcessStart();
            imageProcessor.setProcessListener(this);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the image Uri saved under cameraImageUri, so the camera branch of
        // onActivityResult still knows which file to read after recreation.
        if (savedInstanceState.containsKey("cameraImageUri")) {
            imgImageCaptureUri = Uri.parse(savedInstanceState.getString("cameraImageUri"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imgImageCaptureUri != null) {
            outState.putString("cameraImageUri", imgImageCaptureUri.toString());
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Any result other than RESULT_OK, such as a cancelled pick, returns without touching the
        // image.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }

        switch (requestCode) {
            case IMG_FROM_CAMERA:
                // The camera branch clears the view, then decodes the stored Uri; it leaves
                // selectedImageUri unchanged, so it does not unlock the effect button.
                selectImage.setImageURI(null);
                readBitmapthis(imgImageCaptureUri);
                break;
            case IMG_FROM_GALLERY:

                // A gallery pick supplies the Uri in the returned intent's data, and it becomes
                // both the edit Uri and the Uri that unlocks effects.
                imgImageCaptureUri = imageReturnedIntent.getData();
                selectedImageUri = imgImageCaptureUri;
                readBitmapthis(imgImageCaptureUri);
                break;

        }

    }

    @Override
    public void onBackPressed() {

        Random randomGenerator = new Random();
        // nextInt(3) returns 0, 1 or 2, so an interstitial is requested on about one back press in
        // three.
        int i = randomGenerator.nextInt(3);
        if (i == 1) {
            LoadAds.showInterstitialAds();
        }

        // With any strip open, back closes every strip and moves the highlight to the picture
        // button instead of leaving the screen.
        if (frameGallery.getVisibility() == View.VISIBLE || gallery.getVisibility() == View.VISIBLE || mRecyclerView.getVisibility() == View.VISIBLE) {
            mRecyclerView.setVisibility(View.GONE);
            gallery.setVisibility(View.GONE);
            frameGallery.setVisibility(View.GONE);
            button_square_picture.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            button_square_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            button_square_save.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            button_square_text.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            button_mirror_sticker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            button_square_effect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {

            if (is_save) {
                whichActivitytoStart = 2;
                showInterstitial();
            } else {
                if (selectImage == null) {
                    Toast.makeText(EditActivity.this, "Failed to load image!", Toast.LENGTH_LONG).show();
                } else {
                    finish();
                }
            }

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener is attached only to selectImage, so v is always an ImageView.
        ImageView view = (ImageView) v;
        // MATRIX scale type is required for setImageMatrix to take effect.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        float scale;

        // Handle touch events here...

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:


                // Snapshotting here makes a drag translate relative to where the image was when
                // the finger went down.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The starting spacing, centre and angle are all taken from the same two pointers,
                // so the later scale and rotation are both relative to this moment.
                oldDist = spacing(event);

                savedMatrix.set(matrix);
                midPoint(mid, event);
                mode = ZOOM;
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                d = rotation(event);

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger stops the gesture, so the remaining finger does not drag
                // from a stale start point.
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Each move resets to the snapshot and applies the total offset since the
                    // finger went down, so offsets do not pile up from event to event.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y); // create the transformation in the matrix of points
                } else if (mode == ZOOM) {
                    // pinch zooming
                    if (event.getPointerCount() == 2) {
                        float newDist = spacing(event);
                        matrix.set(savedMatrix);
                        // Spacings of 10 pixels or less skip scaling so fingers nearly touching do
                        // not shrink the image toward nothing. For example, oldDist 50 and newDist
                        // 100 give a scale of 2 around mid.
                        if (newDist > 10f) {
                            scale = newDist / oldDist; // setting the scaling of the matrix... if scale > 1 means zoom in... if scale < 1 means zoom out
                            matrix.postScale(scale, scale, mid.x, mid.y);
                        }
                        if (lastEvent != null) {
                            newRot = rotation(event);
                            float r = newRot - d;
                            // Rotation pivots on the view's centre, not on the pinch midpoint used
                            // for scaling.
                            matrix.postRotate(r, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                        }
                    }
                }
                break;
        }

        // Perform the transformation
        view.setImageMatrix(matrix);
        // Returning true consumes ACTION_DOWN, which keeps later events of the gesture coming to
        // this listener.
        return true;
    }


    /**
     * Straight-line distance between the first two pointers; points (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint of the first two pointers into point; for (0,0) and (30,40) it is
     * (15,20).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0 in degrees from atan2, in the range -180 to
     * 180; a difference of (-30,-40) gives about -126.87.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Only delegates to replaceScreen; no ad call is made from here.
     */
    public void showInterstitial() {
        replaceScreen();
    }

    /**
     * Lists the sticker asset folder in the background, then builds the sticker strip and its
     * click handling on the UI thread.
     */
    private class LoadStickers extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... arg0) {

            try {

                // If listing fails, stickerNames stays null and the sticker adapter receives null.
                stickerNames = getAssets().list("sticker");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "Executed";
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String result) {
            // The adapter is created here, on the UI thread after the listing, and initEvent runs
            // only after it exists.
            mGalleryAdapter = new GalleryAdapter(EditActivity.this, stickerNames);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mGalleryAdapter);
            initEvent();
        }

    }


    /**
     * Plain mutable holder for a single int colour value.
     */
    public class color {
        int color;


        public color(int color) {
            super();
            this.color = color;
        }

        /**
         * @return the color
         */
        public int getColor() {
            return color;
        }

        /**
         * @param color the color to set
         */
        public void setColor(int color) {
            this.color = color;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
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

    @Override
    protected void onResume() {
        super.onResume();
        isActivityLeft = false;

        // isText is set when the text screen was opened from here. If the app flag is set, both are
        // cleared and nothing is added. Otherwise the bytes from app.getTextId() are added as a
        // sticker.
        if (isText) {
            if (app.isText()) {
                app.setText(false);
                isText = false;
            } else {
                mStickerView.setLooked(false);
                textId = app.getTextId();
                showTextImage(textId);
                isText = false;
            }
        }

        // Every resume resets the highlight to the picture button, including returns from the
        // picker and from the text screen.
        button_square_picture.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        button_square_frame.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        button_square_save.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        button_square_text.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        button_mirror_sticker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        button_square_effect.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Acts on whichActivitytoStart: 1 opens PhotoInFullScreenView with the saved path as
     * IMAGE_DATA and finishes, 2 only finishes.
     */
    private void replaceScreen() {
        if (whichActivitytoStart == 1) {
            Intent oIntent = new Intent(EditActivity.this, PhotoInFullScreenView.class);
            oIntent.putExtra("IMAGE_DATA", savedImagePath);
            startActivity(oIntent);
            this.finish();
        } else if (whichActivitytoStart == 2) {
            this.finish();
        }
    }
}
