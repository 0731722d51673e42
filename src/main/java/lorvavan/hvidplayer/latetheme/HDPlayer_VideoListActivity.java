/*
 * Shows the videos of one folder in a RecyclerView that can switch between one column and two. The
 * videos arrive in the launching intent as the serializable "FilesList" extra, along with
 * "group_pos" and "bucket_id". initView reads those extras into getArgument, builds the shared
 * static adapter and wires the bottom selection menu. BottomMenuHandlar then shows either the
 * selection bar with a count or the folder name. Delete removes the selected files from disk and
 * from the MediaStore, drops them from getArgument and writes the list back into the matching
 * entry of HDPlayer_MAX_Constant.groups. Share sends the selected files through a chooser, and the
 * activity also loads a native banner and an interstitial ad.
 */
package lorvavan.hvidplayer.latetheme;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class HDPlayer_VideoListActivity extends HDPlayer_BaseActivity {
    /**
     * Static, so other classes can reach the current adapter. initView replaces it with a new
     * instance every time it runs, and onBackPressed clears its selection.
     */
    public static HDPlayer_FilesGridAdapter imagesListAdapter;
    /**
     * Layout toggle state set by setLayoutManager: 0 after switching to one column, 1 after
     * switching to two. The change_grid click reads it to pick the opposite layout. Because it is
     * static, it outlives this activity instance.
     */
    public static int flag = 0;
    public static int num = 1;
    public static Handler VideoFragment_Handler;
    public TextView tvTital;
    ImageView menu_allselect, menu_delete, menu_share, change_grid;
    boolean size, resolution, length, location, file_extention, thumbnail;
    HDPlayer_ConnectionDetector cd;
    Boolean isInternetPresent = false;
    Context mContext;
    LinearLayout lin_last_play;
    RelativeLayout Rel_Bottom;
    public ImageView iv_SearchView;
    public AutoCompleteTextView ssplayersearchBox;
    HDPlayer_Search_Adapter search_adapter;
    private RecyclerView Image_recyclerview;
    private ArrayList<HDPlayer_Video_Data> tempPhotoList;
    private ProgressBar images_loader;
    private LinearLayout noMediaLayout;
    private HDPlayer_Utils utils;
    private Toolbar toolbar;
    String bucket_id = "";
    /**
     * The folder's videos. initView replaces this list with the "FilesList" extra, and the delete
     * action removes entries from it before putting it back into the intent.
     */
    ArrayList<HDPlayer_Video_Data> getArgument = new ArrayList<HDPlayer_Video_Data>();
    public TextView txt_location;
    private boolean readyToPurchase = false;

    /**
     * Created at field initialisation with this activity as its context. It shows the ad before
     * each layout switch and is handed the back press.
     */
    private StartAppAd startAppAd = new StartAppAd(HDPlayer_VideoListActivity.this);
    LinearLayout tool;
    /**
     * Null or empty input returns false before URLUtil is consulted, so only non-empty strings
     * reach the URL check.
     */
    public static boolean isValidURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return URLUtil.isValidUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Clears any selection, lets the StartAppAd react to the back press, resets the layout
        // flag and finishes. The adapter is used without a null check, so initView must have built
        // it before back is pressed.
        if (getArgument.size() > 0) {
            imagesListAdapter.removeSelection();
        }
        startAppAd.onBackPressed();
        imagesListAdapter.removeSelection();
        imagesListAdapter.notifyDataSetChanged();
        // Reset because flag is static. The next instance starts in linear layout, and flag 0
        // makes its first toggle go to two columns instead of rebuilding the same layout.
        flag = 0;

        finish();


    }

    /* Bottom menu click events */

    public void onBottomMenuClickEvent() {
        // Select all works as a toggle. When every entry is already selected, the tap clears the
        // selection. Otherwise it selects each row whose view type is VIEW_TYPE_ITEM. Example:
        // five videos, all selected, gives 5 == 5, so the tap clears them.
        menu_allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagesListAdapter.getSelectedCount() == getArgument.size()) {
                    imagesListAdapter.removeSelection();
                } else {
                    for (int i = 0; i < getArgument.size(); i++) {
                        if (getArgument.get(i).getViewType() == imagesListAdapter.VIEW_TYPE_ITEM) {
                            imagesListAdapter.selectView(i, true);
                        }
                        // Bar visibility and the title count are recomputed on each pass of the
                        // loop, so they reflect the final count once it ends. With three items the
                        // title ends as "3 selected" and the bar is visible.
                        boolean hideMenuItem = false;
                        if (imagesListAdapter.getSelectedCount() > 0) {
                            hideMenuItem = true;
                        }
                        if (hideMenuItem && Rel_Bottom.getVisibility() == View.GONE) {
                            Rel_Bottom.setVisibility(View.VISIBLE);
                        } else if (!hideMenuItem && Rel_Bottom.getVisibility() == View.VISIBLE) {
                            Rel_Bottom.setVisibility(View.GONE);

                        }
                        if (Rel_Bottom.getVisibility() == View.VISIBLE) {
                            tvTital.setText(String.valueOf(imagesListAdapter.getSelectedCount()) + " selected");
                        }

                    }
                }
            }
        });

        // Nothing is deleted until the user confirms with "Yes"; "No" only cancels the dialog.
        menu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HDPlayer_VideoListActivity.this);
                builder.setTitle(" Delete ");
                builder.setMessage("Are you sure?");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The SparseBooleanArray maps adapter positions to selection state.
                        // selectedItemPositions is sized to its entry count and filled at the same
                        // index i, but only for entries whose value is true.
                        SparseBooleanArray selected = imagesListAdapter.getSelectedIds();
                        int[] selectedItemPositions = new int[selected.size()];
                        ArrayList<HDPlayer_Video_Data> photoList = new ArrayList<>();
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < selected.size(); i++) {
                            if (selected.valueAt(i)) {
                                selectedItemPositions[i] = selected.keyAt(i);
                                builder.append(selected.keyAt(i)).append(":");
                                photoList.add(getArgument.get(selectedItemPositions[i]));
                                Log.e("selecteditem", "" + getArgument.get(selectedItemPositions[i]).path);

                                // Removes the MediaStore row first, then the file. If the file
                                // still exists, deletion is retried through the canonical path,
                                // and finally through deleteFile, which only removes files by that
                                // name in the app's private storage.
                                File file = new File(String.valueOf(getArgument.get(selectedItemPositions[i]).path));
                                deletedata(getApplicationContext(), file.getAbsoluteFile());
                                file.delete();
                                if (file.exists()) {

                                    try {
                                        file.getCanonicalFile().delete();
                                    } catch (IOException ioe) {
                                        ioe.printStackTrace();
                                    }
                                    if (file.exists()) {

                                        getApplicationContext().deleteFile(file.getName());
                                    }
                                }


                            }

                        }


                        // When the selection covers the whole list, group_pos becomes empty.
                        // RefreshData's parseInt then throws, and the exception is caught, so no
                        // list is written back into groups.
                        if (selected.size() == getArgument.size()) {
                            group_pos = "";
                        }

                        // The copy keeps the recorded positions pointing at the right videos while
                        // getArgument shrinks inside the loop.
                        ArrayList<HDPlayer_Video_Data> tmp = new ArrayList<HDPlayer_Video_Data>();
                        tmp.addAll(getArgument);
                        for (int i = 0; i < selectedItemPositions.length; i++) {
                            HDPlayer_Video_Data videoData = tmp.get(selectedItemPositions[i]);

                            // A second pass over each selected path. deleteSongFromMediaStore
                            // removes the row by canonical or absolute path, then the file is
                            // deleted again and the row removal repeated. Exceptions are
                            // swallowed, so one failing entry does not stop the rest.
                            try {
                                File file = new File(tmp.get(selectedItemPositions[i]).path);
                                if (file.exists() && file.isFile()) {
                                    deleteSongFromMediaStore(tmp.get(selectedItemPositions[i]).path);
                                }
                                File files = new File(tmp.get(selectedItemPositions[i]).path).getAbsoluteFile();
                                files.delete();
                                if (file.isDirectory()) {
                                    for (File fileF : file.listFiles()) {
                                    }
                                }

                                String[] projection = {file.getAbsolutePath()};
                                ContentResolver resolver = getContentResolver();
                                resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.Video.VideoColumns.DATA + "=?", projection);
                                if (file.exists()) {
                                    resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.Video.VideoColumns.DATA + "=?", projection);
                                }

                            }catch (Exception e){
                            }

                            // Removal uses object equality, so it removes the same instance taken
                            // from tmp even after earlier removals shifted the indices. A video
                            // whose file could not be deleted stays in the list.
                            if (!new File(videoData.path).exists()) {
                                getArgument.remove(videoData);
                            }
                        }

                        // Pushes the shortened list into its group and redraws before the bottom
                        // bar is hidden.
                        RefreshData();

                        Rel_Bottom.setVisibility(View.GONE);


                        // With items left, the selection is cleared and the shortened list goes
                        // into the intent, which initView reads again. With none left, the back
                        // stack is popped.
                        if (getArgument.size() > 0) {
                            imagesListAdapter.removeSelection();
                            getIntent().putExtra("FilesList", getArgument);
                        } else {
                            getFragmentManager().popBackStack();
                            try {
                                // With an empty list this lookup throws and is caught, so the
                                // title keeps its current text.
                                tvTital.setText(getArgument.get(Integer.parseInt(group_pos)).bucket_name);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
        });
        menu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SparseBooleanArray selected = imagesListAdapter.getSelectedIds();
                int[] selectedItemPositions = new int[selected.size()];
                ArrayList<HDPlayer_Video_Data> photoList = new ArrayList<>();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < selected.size(); i++) {

                    if (selected.valueAt(i)) {

                        selectedItemPositions[i] = selected.keyAt(i);
                        builder.append(selected.keyAt(i)).append(":");
                        photoList.add(getArgument.get(i));

                    }
                }


                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("video/*");
                ArrayList<Uri> files = new ArrayList<Uri>();

                for (int i = 0; i < selectedItemPositions.length; i++) {
                    // You can also attach multiple items by passing an ArrayList of Uris

                    String path = getArgument.get(selectedItemPositions[i]).path;
                    Log.e("path", path);

                    Uri usi = Uri.fromFile(new File(path));


                    files.add(usi);
                    Log.e("usi path", "" + usi);
                    // Runs on every pass, and each call replaces the extra with the same growing
                    // list, so the last call carries every Uri.
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);

                }

                startActivity(Intent.createChooser(shareIntent, "share Video!"));


                // Clearing first brings the selected count to zero, so BottomMenuHandlar hides the
                // bar and restores the folder name as the title.
                imagesListAdapter.removeSelection();
                BottomMenuHandlar(getApplicationContext());


            }
        });

    }

    /**
     * Removes only the MediaStore row for the path, through deleteFiles; the file on disk is not
     * touched here.
     */
    public void deleteSongFromMediaStore(String path) {
        deleteFiles(new File(path));
    }

    /**
     * Deletes MediaStore rows whose DATA column equals the absolute path, and tries once more if
     * the file still exists. Returns true only when the file is absent from disk; this method does
     * not delete the file itself.
     */
    public static boolean deletedata(Context context, File file) {
        String[] projection = {file.getAbsolutePath()};
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.Video.VideoColumns.DATA + "=?", projection);
        if (file.exists()) {
            resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.Video.VideoColumns.DATA + "=?", projection);
        }
        return !file.exists();
    }

    public void deleteFiles(File f) {
        // Uses the resolver of the application controller's context rather than this activity's.
        ContentResolver contentResolver = HDPlayerAppController.getInstance().getApplicationContext().getContentResolver();
        String deletePath = null;
        try {
            // Prefers the canonical path and falls back to the absolute one if resolving it
            // throws.
            deletePath = f.getCanonicalPath();
        } catch (Exception e) {
            deletePath = f.getAbsolutePath();
        }

        Uri uri = MediaStore.Files.getContentUri("external");
        // result is the number of rows deleted, so 0 means no row matched the canonical path. For
        // example, a path reached through a symlink resolves to a different canonical form, and
        // only then is the absolute form tried.
        int result = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{deletePath});
        // Retry with the absolute path when it differs from the canonical one
        if (result == 0 && !f.getAbsolutePath().equals(deletePath)) {
            final String[] selectionArgs = new String[]{
                    f.getAbsolutePath()};
            final String selection = MediaStore.Files.FileColumns.DATA + "=?";
            contentResolver.delete(uri, selection, selectionArgs);
        }
    }

    private void RefreshData() {

        try {
            // group_pos is the index into HDPlayer_MAX_Constant.groups kept as text. An empty or
            // non-numeric value throws and is caught, so only the adapter refresh happens.
            int goupposition = Integer.parseInt(group_pos);
            HDPlayer_MAX_Constant.groups.get(goupposition).setPathlist(getArgument);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imagesListAdapter.notifyDataSetChanged();
    }

    public void BottomMenuHandlar(Context context) {


        // Shows the bottom bar and hides the last-play row when anything is selected, and does the
        // reverse otherwise. The title then reads "N selected" or the first video's folder name,
        // so getArgument must not be empty when nothing is selected.
        if (imagesListAdapter.getSelectedCount() > 0) {
            Rel_Bottom.setVisibility(View.VISIBLE);
            lin_last_play.setVisibility(View.GONE);

        } else {
            Rel_Bottom.setVisibility(View.GONE);
            lin_last_play.setVisibility(View.VISIBLE);
        }
        if (Rel_Bottom.getVisibility() == View.VISIBLE) {
            tvTital.setText(String.valueOf(imagesListAdapter.getSelectedCount()) + " selected");
        } else {
            tvTital.setText((getArgument.get(0).bucket_name));
        }


    }

    public void shorArraylist(ArrayList<HDPlayer_Video_Data> list) {
        // Sorts the list in place with the comparator matching the saved "selected_index": 0
        // stringTitle, 1 stringDuration, 2 stringSize, 3 stringdate, 4 stringresolution, 5
        // stringType, 6 strigLocation. Any other value leaves the order unchanged.
        if (HDPlayer_preferences.getSelectedIndex(mContext, "selected_index") == 0) {
            Collections.sort(list, HDPlayer_NewGetFilesService.stringTitle);
        } else if (HDPlayer_preferences.getSelectedIndex(mContext, "selected_index") == 1) {
            Collections.sort(list, HDPlayer_NewGetFilesService.stringDuration);
        } else if (HDPlayer_preferences.getSelectedIndex(mContext, "selected_index") == 2) {
            Collections.sort(list, HDPlayer_NewGetFilesService.stringSize);
        } else if (HDPlayer_preferences.getSelectedIndex(mContext, "selected_index") == 3) {
            Collections.sort(list, HDPlayer_NewGetFilesService.stringdate);
        } else if (HDPlayer_preferences.getSelectedIndex(mContext, "selected_index") == 4) {
            Collections.sort(list, HDPlayer_NewGetFilesService.stringresolution);
        } else if (HDPlayer_preferences.getSelectedIndex(mContext, "selected_index") == 5) {
            Collections.sort(list, HDPlayer_NewGetFilesService.stringType);
        } else if (HDPlayer_preferences.getSelectedIndex(mContext, "selected_index") == 6) {
            Collections.sort(list, HDPlayer_NewGetFilesService.strigLocation);
        }
    }

    public void startAct(int pos, int grpPos, Bundle bundle) {
        // Opens the player for the tapped item with type "folder" and the group index as text,
        // then adds the caller's bundle. Request code 200 is the same one the last-play launch
        // uses.
        Intent mainIntent = new Intent(HDPlayer_VideoListActivity.this, HDPlayerPlayActivity.class);
        mainIntent.putExtra("position", pos);
        mainIntent.putExtra("group", String.valueOf(grpPos));
        mainIntent.putExtra("type", "folder");
        mainIntent.putExtras(bundle);
        startActivityForResult(mainIntent, 200);
    }

    public void setToolbarData(boolean isCheckMode) {
        // Hides the search icon and box. isCheckMode decides whether the up button is shown and
        // enabled; onCreate passes false.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));

        iv_SearchView = toolbar.findViewById(R.id.search_icon);
        ssplayersearchBox = toolbar.findViewById(R.id.search_box);


        iv_SearchView.setVisibility(View.GONE);
        ssplayersearchBox.setVisibility(View.GONE);


        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (isCheckMode) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

    }

    private String getpreferences(String key) {
        // Reads from the "pref" file with "0" as the default. onCreate hands the result to
        // Color.parseColor, which throws IllegalArgumentException for a value that is not a colour
        // string such as "#FF0000", so "color" must hold one.
        SharedPreferences Mypref = getSharedPreferences("pref", MODE_PRIVATE);
        return Mypref.getString(key, "0");
    }

    private com.google.android.gms.ads.AdView admobads;
    private LinearLayout adView;
    private NativeBannerAd nativeBannerAd;
    private RelativeLayout nativeBannerAdContainer;

    public void ShowNativeBanner() {
        // Requests a native banner. Its layout is built only in onAdLoaded, so a failed load adds
        // nothing to the container and is only logged.
        nativeBannerAd = new NativeBannerAd(this, AppDetail.fb_nativebanner);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e("", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("", "Native ad failed to load: " + adError.getErrorMessage());


            }

            @Override
            public void onAdLoaded(Ad ad) {


                // Ignores the callback unless it is for the ad this activity is currently holding.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                // Releases any earlier registration before the newly inflated layout is registered
                // for interaction.
                nativeBannerAd.unregisterView();

                // Add the Ad view into the ad container.
                nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
                LayoutInflater inflater = LayoutInflater.from(HDPlayer_VideoListActivity.this);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeBannerAdContainer, false);
                nativeBannerAdContainer.addView(adView);

                // Create a AdOptionsView
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adOptionsView = new AdChoicesView(HDPlayer_VideoListActivity.this, nativeBannerAd, true);
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button take clicks; the icon view is
                // passed on its own to receive the ad icon.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);

                Log.d("activity", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("dialog", "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the layout must be set before any findViewById. mContext is assigned
        // before initView because initView and the sort helpers read preferences through it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hdplayer_fragment_video_list);
        tvTital=findViewById(R.id.tv_tital);
        setToolbarData(false);

        if (Const.isShow) {
            ShowNativeBanner();
        }
        mContext = HDPlayer_VideoListActivity.this.getApplicationContext();
        // Starts in linear layout, which matches flag 0.
        initView(0);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                onBackPressed();
            }
        });


        tool = findViewById(R.id.tool);
        String s = getpreferences("color");
        int hexColor = Color.parseColor(s);
        tool.setBackgroundColor(hexColor);
        Log.e("Listdddd",""+getArgument);


        change_grid = findViewById(R.id.change_grid);
        change_grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // With flag 0, once the ad is hidden or not shown, setLayoutManager(0) sets flag 1
                // and two columns. initView(1) then rebuilds the adapter on a fresh two-column
                // grid. Both outcomes do the same work, so the switch happens whether or not an ad
                // appears.
                if (flag == 0) {


                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                            change_grid.setImageResource(R.drawable.grid);
                            setLayoutManager(0);
                            initView(1);

                        }

                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            change_grid.setImageResource(R.drawable.grid);
                            setLayoutManager(0);
                            initView(1);

                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                        }


                    });

                } else {



                    // With flag 1, setLayoutManager(1) sets a one-column grid and flag 0.
                    // initView(0) then replaces that grid with a vertical LinearLayoutManager and
                    // a new adapter.
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                            change_grid.setImageResource(R.drawable.list);
                            setLayoutManager(1);
                            initView(0);
                        }

                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            change_grid.setImageResource(R.drawable.list);
                            setLayoutManager(1);

                            initView(0);

                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                        }


                    });


                }


            }
        });

        // Loads the interstitial once per creation. When it loads, a toast appears and the ad is
        // shown one second later. Any exception while setting it up is ignored.
        interstitialAd = new InterstitialAd(getApplicationContext(), AppDetail.fb_inter);
        try {
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Please Wait Ads is Loading", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (interstitialAd != null) {
                                    interstitialAd.show();
                                }
                            }
                        }, 1000);

                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            interstitialAd.setAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        } catch (Exception e) {
        }

    }
    public static boolean delete(Context context, File file) {
        // Same steps as deletedata: removes the MediaStore row for the absolute path, retries if
        // the file still exists, and reports whether the file is absent.
        String[] projection = {file.getAbsolutePath()};
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.Video.VideoColumns.DATA + "=?", projection);
        if (file.exists()) {
            resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.Video.VideoColumns.DATA + "=?", projection);
        }
        return !file.exists();
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    public void shortFolderList() {
        // Sorts the shared groups list in place by the saved index. Only 0, 2 and 6 have folder
        // comparators, so any other index leaves the order as it is, and a failure in the location
        // sort is swallowed.
        if (HDPlayer_preferences.getSelectedIndex(mContext, "selected_index") == 0) {
            Collections.sort(HDPlayer_MAX_Constant.groups, HDPlayer_NewGetFilesService.stringFolderTitle);
        } else if (HDPlayer_preferences.getSelectedIndex(mContext, "selected_index") == 2) {
            Collections.sort(HDPlayer_MAX_Constant.groups, HDPlayer_NewGetFilesService.stringFolderSize);
        } else if (HDPlayer_preferences.getSelectedIndex(mContext, "selected_index") == 6) {
            try {
                Collections.sort(HDPlayer_MAX_Constant.groups, HDPlayer_NewGetFilesService.strigFolderLocation);
            } catch (Exception e) {
            }
        }
    }

    private InterstitialAd interstitialAd;
    /**
     * Starts as "0" and is overwritten from the "group_pos" extra. initView parses it with
     * Integer.valueOf, so a null or non-numeric extra makes that call throw.
     */
    String group_pos = "0";

    private void initView(int i) {
        // Looks up the views again, hides the list and bottom bar, and reloads getArgument from
        // the intent. It then builds a new adapter on a linear layout when i is 0 and a two-column
        // grid otherwise. It runs on every layout switch, so it also re-attaches the click
        // handlers and recomputes the bottom bar.
        txt_location = findViewById(R.id.location);
        lin_last_play = findViewById(R.id.lin_last_play);
        images_loader = findViewById(R.id.images_loader);
        noMediaLayout = findViewById(R.id.noMediaLayout);
        Image_recyclerview = findViewById(R.id.Image_recyclerview2);
        Image_recyclerview.setVisibility(View.GONE);
        Rel_Bottom = findViewById(R.id.toolbar_bottom);
        Rel_Bottom.setVisibility(View.GONE);
        menu_allselect = findViewById(R.id.menu_allselect);
        menu_delete = findViewById(R.id.menu_delete);
        menu_share = findViewById(R.id.menu_share);
        cd = new HDPlayer_ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();


        ArrayList<HDPlayer_Video_Data> list = new ArrayList<HDPlayer_Video_Data>();
        try {
            // The extras are read on every call, so the list written back after a delete is what
            // later switches load. Any exception while reading is swallowed, leaving group_pos and
            // bucket_id as they were.
            Bundle gotBasket = getIntent().getExtras();
            if (gotBasket != null) {
                getArgument = new ArrayList<>();
                getArgument = (ArrayList<HDPlayer_Video_Data>) gotBasket.getSerializable("FilesList");

                group_pos = gotBasket.getString("group_pos");
                bucket_id = gotBasket.getString("bucket_id");

            }
        } catch (Exception e) {

        }

        Log.e("TAG", "lin_video_cutter: " + getArgument.size() + " ?? " + group_pos);

        if (list.size() > 0 || list != null) {

            if (i == 0) {
                Image_recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            } else {
                Image_recyclerview.setLayoutManager(new GridLayoutManager(this, 2));

            }
            imagesListAdapter = new HDPlayer_FilesGridAdapter(this, mContext,
                    getArgument, Integer.valueOf(group_pos));
            Image_recyclerview.setAdapter(imagesListAdapter);
            Image_recyclerview.setVisibility(View.VISIBLE);
            // The location text comes from the first video's parent folder, so the list must hold
            // at least one entry at this point.
            File file = new File(getArgument.get(0).path);

            txt_location.setText(file.getParent().toString());
            // The location line is shown only when the "location" preference equals 4.
            if (HDPlayer_preferences.getLocation(mContext, "location") == 4) {

                txt_location.setVisibility(View.VISIBLE);
            } else {
                txt_location.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(getApplicationContext(), "No any data", Toast.LENGTH_SHORT).show();
        }
        lin_last_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("TAG", "onBindViewHolder: "+getArgument.size() );
                if (getArgument.size()>0) {

                    // Both branches launch the player the same way: position 0, type "lastplay"
                    // and the current group. The stored setting only decides whether the else
                    // branch logs first.
                    if (HDPlayer_preferences.getSettings(mContext, getArgument.get(0).bucket_name).equals(getArgument.get(0).title)) {

                        Intent mainIntent = new Intent(mContext, HDPlayerPlayActivity.class);
                        int pos = 0;
                        mainIntent.putExtra("position", pos);
                        mainIntent.putExtra("group", group_pos);
                        mainIntent.putExtra("type", "lastplay");
                        startActivityForResult(mainIntent, 200);
                    } else {
                        Log.e("TAG", "onClick:------ 0000000000");

                        Intent mainIntent = new Intent(mContext, HDPlayerPlayActivity.class);
                        int pos = 0;
                        mainIntent.putExtra("position", pos);
                        mainIntent.putExtra("group", group_pos);
                        mainIntent.putExtra("type", "lastplay");
                        startActivityForResult(mainIntent, 200);
                    }


                }

            }
        });


        onBottomMenuClickEvent();
        BottomMenuHandlar(HDPlayer_VideoListActivity.this.getApplicationContext());




        // The random value is only logged.
        Random rand = new Random();
        int shot_data = rand.nextInt(3);
        Log.e("TAG", "run: " + shot_data);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }



    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    private void setLayoutManager(int i) {
        // 0 gives two columns and sets flag 1; any other value gives a single-column
        // GridLayoutManager and sets flag 0. The adapter is redrawn either way.
        if (i==0) {
            Image_recyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            flag = 1;
            imagesListAdapter.notifyDataSetChanged();
        } else {

            Image_recyclerview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            flag = 0;
            imagesListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the interstitial. Setting the field to null also makes the null checks in
        // onAdLoaded and in its delayed show skip showing it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }





    }
}
