/*
 * Shows folders as list rows with a name and a video count. A tap opens the folder's videos in
 * HDPlayer_VideoListActivity; a long press starts multi-select. Every selection change goes
 * through selectView, which updates mSelectedItemsIds, turns multi_select_flag on or off by the
 * selected count and has the activity refresh its bottom menu. Text colours depend on the
 * last_played and last_bucket settings, the icon tint comes from the stored color preference, and
 * row orientation follows HDPlayer_MainActivity.flag.
 */
package lorvavan.hvidplayer.latetheme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Folder rows for the album list. Selection is kept in mSelectedItemsIds, keyed by adapter
 * position.
 */
public class HDPlayer_AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<HDPlayer_AlbumDetail> data = new ArrayList<>();
    Context mContext;
    /**
     * While true, a tap toggles selection instead of opening the folder. selectView sets it and
     * clears it once nothing is selected; removeSelection also clears it.
     */
    public boolean multi_select_flag = false;
    int pos = 0;
    HDPlayer_MainActivity activity;
    ProgressDialog progressDialog;
    private SparseBooleanArray mSelectedItemsIds;
    private HDPlayer_Utils utils;


    /**
     * Only mContext is set here. Binding, selecting and getpreferences use activity and
     * mSelectedItemsIds, so they need the other constructor.
     */
    public HDPlayer_AlbumAdapter(Activity activity) {
        mContext = activity;


    }

    public HDPlayer_AlbumAdapter(HDPlayer_MainActivity activity, Context context, ArrayList<HDPlayer_AlbumDetail> data) {
        this.data = data;
        mContext = context;
        this.activity = activity;
        utils = new HDPlayer_Utils(context);

        mSelectedItemsIds = new SparseBooleanArray();
        // ProgressDialog needs an Activity context, hence activity rather than context.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait Ads is Loading");

    }


    /**
     * Replaces the rows and drops every selection and the last-opened index, because the old
     * positions no longer match.
     * clear() runs on the current list first, so passing that same list in leaves the adapter
     * empty. It also empties the list given to the constructor.
     */
    public void AddAll(ArrayList<HDPlayer_AlbumDetail> data) {

        this.data.clear();
        // addAll below copies the entries into this fresh list, so later changes to the caller's
        // list do not alter the rows.
        this.data = new ArrayList<>();
        mSelectedItemsIds = new SparseBooleanArray();
        oldLastOpen = 0;

        this.data.addAll(data);
        Log.e("TAG", "AddAll: "+data.size()+" >>> "+this.data.size() );
        notifyDataSetChanged();


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the layout_* attributes on the XML root are not applied, so the row
        // gets the layout manager's default params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hdplayer_row_album_items,
                null);

        return new ViewHolder(view);
    }

    /**
     * Index of the folder last opened by a tap, used to clear that row's isLastOpen on the next
     * open. AddAll resets it to 0.
     */
    int oldLastOpen = 0;

    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final   ViewHolder viewHolder= (ViewHolder) holder;


        // A null folder name, path list or setting throws inside this block and is swallowed, and
        // binding goes on with orientation, selection and listeners.
        try {

            // A folder named "0" is shown as "Internal Memory".
            if (data.get(position).getFoldername().equalsIgnoreCase("0")) {
                viewHolder.folder_name.setText("Internal Memory");
            } else {

                viewHolder.folder_name.setText(data.get(position).getFoldername());
            }

            viewHolder.No_of_video.setText(data.get(position).getPathlist().size() + " " + "Video");

            // Colours are set only when nothing was last played or when this folder is not
            // last_bucket. The last-played folder keeps whatever colours its view already has.
            if (!HDPlayer_preferences.getSettings(mContext,
                    "last_played").equals("1")) {
                viewHolder.folder_name.setTextColor(activity.getResources().getColor(R.color.black));
                viewHolder.No_of_video.setTextColor(activity.getResources().getColor(R.color.gray));
            } else if (!HDPlayer_preferences.getSettings(mContext,
                    "last_bucket").equals(data.get(position).getFoldername())) {

                viewHolder.folder_name.setTextColor(activity.getResources().getColor(R.color.black));
                viewHolder.No_of_video.setTextColor(activity.getResources().getColor(R.color.gray));
            }

        }catch (Exception e){

        }


        // Flag 0 lays out the row's text horizontally; any other value stacks it vertically.
        if(HDPlayer_MainActivity.flag==0)
        {
            viewHolder.linerdata.setOrientation(LinearLayout.HORIZONTAL);
        }
        else
        {
            viewHolder.linerdata.setOrientation(LinearLayout.VERTICAL);
        }

        // SparseBooleanArray.get returns a primitive false for absent positions, so after boxing
        // this is never null. Unselected rows are always painted white.
        Boolean isSelected = this.mSelectedItemsIds.get(position);
        if (isSelected != null) {
            if (mSelectedItemsIds.get(position)) {
                viewHolder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);

            } else {
                viewHolder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }

        // The listener captures the position from bind time; it only changes when the row is
        // rebound, which notifyDataSetChanged triggers.
        viewHolder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multi_select_flag) {
                    toggleSelection(position);
                } else {
                    multi_select_flag = false;
                    Log.e("TAG", "onClick:-- " + position + " >>> " + oldLastOpen);
                    // oldLastOpen must be a valid index. Its flag is cleared before the opened
                    // folder's is set, so opening the same folder again keeps it marked.
                    data.get(oldLastOpen).setIsLastOpen(0);
                    data.get(position).setIsLastOpen(1);
                    oldLastOpen = position;

                    Bundle bundle = new Bundle();

                    bundle.putSerializable("FilesList", data.get(position).getPathlist());
                    // The position is sent as a string, e.g. "3" for the fourth row.
                    bundle.putString("group_pos", String.valueOf(position));
                    bundle.putString("bucket_id", data.get(position).getBucket_id());
                    Intent intent = new Intent(mContext, HDPlayer_VideoListActivity.class);

                    intent.putExtras(bundle);
                    mContext.startActivity(intent);


                }
            }
        });


        viewHolder.rootview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // A long press toggles the row and, through selectView, enters multi-select mode
                // if the row ends up selected.
                toggleSelection(position);
                return true;
            }
        });

        // set Color theme

        ImageViewCompat.setImageTintList(viewHolder.folder_img,
                ColorStateList.valueOf(Color.parseColor(getpreferences("color"))));


    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not search the view
     * tree each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout rootview;
        RelativeLayout selection_bg;
        CustomTextView folder_name, No_of_video;

        ImageView folder_img;
        LinearLayout linerdata;

        public ViewHolder(View itemView) {
            super(itemView);

            rootview = itemView.findViewById(R.id.rootview);
            selection_bg = itemView.findViewById(R.id.selection_bg);
            folder_name = itemView.findViewById(R.id.folder_name);
            No_of_video = itemView.findViewById(R.id.no_video);
            folder_img = itemView.findViewById(R.id.folder_img);
            linerdata = itemView.findViewById(R.id.linerdata);


        }
    }

    /**
     * The array is replaced rather than cleared, so an array fetched earlier from getSelectedIds
     * keeps its old entries. Rows and the bottom menu are then refreshed.
     */
    public void removeSelection() {
        multi_select_flag = false;
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        activity.BottomMenuHandlar(mContext);
    }

    public boolean isMultiSelected() {
        return multi_select_flag;
    }

    /**
     * Only true entries are stored, so size() equals the number of selected rows. The flag is
     * turned on first and off again if the count is 0. For example, deselecting the only selected
     * row leaves 0 and ends multi-select.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            this.mSelectedItemsIds.put(position, value);
        } else
            this.mSelectedItemsIds.delete(position);

        notifyDataSetChanged();

        if (multi_select_flag == false) {
            multi_select_flag = true;
        }
        if (getSelectedCount() > 0) {

        } else {
            multi_select_flag = false;
        }
        activity.BottomMenuHandlar(mContext);
    }

    public void toggleSelection(int position) {
        // An absent position reads as false, so toggling an unselected row selects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the adapter's own array. removeSelection and AddAll swap in a new one, so a held
     * reference stops reflecting the selection after either call.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Divides by 1024 per unit and uses the largest unit whose value is above 1. For 1536 bytes,
     * kb is 1.5, giving "1.5 KB". For exactly 1024 bytes, kb is 1.0, which is not above 1, giving
     * "1024.0 B".
     */
    public String humanReadableByteCount(long bytes) {

        double kb = (double) bytes / 1024;
        double mb = (kb / 1024);
        double gb = (mb / 1024);
        double tb = (gb / 1024);
        DecimalFormat df = new DecimalFormat("0.0");

        if (tb > 1) {
            return df.format(tb).concat(" TB");
        } else if (gb > 1) {
            return df.format(gb).concat(" GB");
        } else if (mb > 1) {
            return df.format(mb).concat(" MB");
        } else if (kb > 1) {
            return df.format(kb).concat(" KB");
        } else {
            return df.format(bytes) + (" B");
        }


    }
    /**
     * Reads the "pref" file with "0" as the default. The tint in onBindViewHolder passes the
     * result to Color.parseColor, which accepts strings like "#FF0000" and throws
     * IllegalArgumentException for "0".
     */
    private String getpreferences(String key) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,"0");
    }


}
