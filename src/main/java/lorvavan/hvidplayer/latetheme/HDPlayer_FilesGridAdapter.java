/*
 * Adapter that binds a list of video entries to RecyclerView rows and drives a multi-select mode.
 * onBindViewHolder fills each item row from display preferences (thumbnail, trimmed title, size,
 * file name) and wires its listeners. A tap opens the player through the owning activity, or
 * toggles selection while multi-select is on. A long tap always toggles selection. The selected
 * positions, multi_select_flag and the static Dataholder are shared state, and every selection
 * change calls activity.BottomMenuHandlar.
 */
package lorvavan.hvidplayer.latetheme;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class HDPlayer_FilesGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final HDPlayer_Utils utils;
    public final int VIEW_TYPE_ADVERTIZE = 2;
    public final int VIEW_TYPE_HEADER = 2;
    public final int VIEW_TYPE_ITEM = 1;

    private final ArrayList<HDPlayer_Video_Data> filesData;
    private HDPlayer_MainActivity mainActivity;
    /**
     * Keys are adapter positions, and only true values are ever stored, because selectView deletes
     * a key on deselect, so the array's size is the selected count.
     */
    private SparseBooleanArray mSelectedItemsIds;
    /**
     * Static and reassigned on every bind, so it refers to whichever holder was bound last.
     */
    public static DataViewHolder Dataholder;
    /**
     * Records the position of the most recent tap.
     */
    int pos;
    ProgressDialog progressDialog;
    HDPlayer_VideoListActivity activity;
    /**
     * Forwarded unchanged to activity.startAct together with the tapped position.
     */
    int group_pos = 0;
    /**
     * While true, taps toggle selection instead of opening the player; selectView and
     * removeSelection keep it in step with the selection count.
     */
    public boolean multi_select_flag = false;

    public HDPlayer_FilesGridAdapter(HDPlayer_VideoListActivity activity, Context mContext, ArrayList<HDPlayer_Video_Data> filesData, int group_pos) {

        this.mContext = mContext;
        this.filesData = filesData;
        this.group_pos = group_pos;
        this.activity = activity;
        Log.e("TAG", "HDPlayer_FilesGridAdapter: " + filesData.size());
        // mainActivity stays null unless the context is an HDPlayer_MainActivity.
        if (mContext instanceof HDPlayer_MainActivity) {
            mainActivity = (HDPlayer_MainActivity) mContext;
        }
        utils = new HDPlayer_Utils(mContext);
        mSelectedItemsIds = new SparseBooleanArray();
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setMessage("Please Wait Ads is Loading");
        // Item ids equal positions (see getItemId), matching the position keys of the selection
        // array.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each data entry, and only VIEW_TYPE_ITEM rows are inflated and
        // bound.
        return filesData.get(position).getViewType();

    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == VIEW_TYPE_ITEM) {
            HDPlayer_Video_Data pojo = filesData.get(position);

            Dataholder = ((DataViewHolder) holder);
            Log.e("Flag", "" + HDPlayer_VideoListActivity.flag);
            if (HDPlayer_VideoListActivity.flag == 0) {
                // flag 0 lays the bound row out horizontally, any other value vertically.
                Dataholder.linera_video.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                Dataholder.linera_video.setOrientation(LinearLayout.VERTICAL);
            }

            // The thumbnail is loaded only when the preference is 0, and any Glide exception is
            // swallowed so the row still binds.
            if (HDPlayer_preferences.getThumbnail(mContext, "thumbnail") == 0) {
                try {
                    Glide.with(mContext).load(pojo.path)
                            .into(Dataholder.thumbnail);
                } catch (Exception e) {

                }
            }

            if (HDPlayer_preferences.getFileExtention(mContext, "file_extention") == 2) {
                String s = filesData.get(position).title;
                // replaceFirst treats "." as a regex matching any character, but since the title
                // starts with a dot, that dot is what is removed: ".hidden.mp4" becomes
                // "hidden.mp4".
                if (s.startsWith("."))
                    s = s.replaceFirst(".", "");
                Dataholder.video_name.setText(s);

            } else {

                String s = filesData.get(position).title;
                // The extension is cut only when a dot exists past index 0, at the last dot:
                // "clip.v2.mp4" becomes "clip.v2", while ".mp4" stays whole.
                if (s.indexOf(".") > 0) {
                    s = s.substring(0, s.lastIndexOf("."));
                }

                try {
                    Dataholder.video_name.setText(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (HDPlayer_preferences.getSize(mContext, "size") == 5) {
                Dataholder.size.setVisibility(View.VISIBLE);
                // size must be a decimal byte-count string, otherwise Long.parseLong throws during
                // binding.
                Dataholder.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)));
            } else {
                Dataholder.size.setVisibility(View.GONE);
            }


            if (HDPlayer_preferences.getSize(mContext, "size") == 5) {
                Dataholder.size.setVisibility(View.VISIBLE);
                Dataholder.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)));
            } else {
                Dataholder.size.setVisibility(View.GONE);
            }
            Log.i("jj", "onBindViewHolder: " + filesData.get(position).folderpath);
            String path = filesData.get(position).path;
            // Keeps the text after the last slash: "/sdcard/Movies/a.mp4" gives "a.mp4", and a
            // path without a slash gives lastIndexOf -1 + 1 = 0, so it is shown whole.
            String videoName = path.substring(path.lastIndexOf('/') + 1);
            Dataholder.location.setText(videoName);

            ((DataViewHolder) holder).mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = position;
                    Log.d("TAG", "onClick: " + position + " >> " + filesData.get(position).getViewType());
                    // In multi-select mode a tap only toggles the row and never starts playback.
                    if (multi_select_flag) {
                        toggleSelection(position);
                        return;
                    }
                    multi_select_flag = false;

                    ArrayList<HDPlayer_Video_Data> lst = new ArrayList<>();
                    for (HDPlayer_Video_Data item : filesData) {
                        if (item.path != null) {
                            lst.add(item);
                        }
                    }

                    Bundle 	bundle = new Bundle();
                    // The whole list is passed, entries of every view type included, so position
                    // indexes the same list the player receives.
                    bundle.putSerializable("Data", filesData);
                    activity.startAct(position,group_pos,bundle);
                }
            });


            // SparseBooleanArray.get returns false for absent keys, so a is never null, and
            // recycled holders of unselected rows are reset to white.
            Boolean a = mSelectedItemsIds.get(position);

            // Highlight selected items
            if (a != null) {
                if (a) {
                    Dataholder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
                } else {
                    Dataholder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }

            Dataholder.mainlayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    toggleSelection(position);
                    return true;
                }
            });
        }
    }

    /**
     * Drops every selection at once, leaves multi-select mode and refreshes the bottom menu.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        multi_select_flag = false;
        activity.BottomMenuHandlar(mContext);
    }


    /**
     * A true value is stored and a false one deleted. Example: selecting one row gives count 1 and
     * the flag true; deselecting it gives count 0, so the flag drops back to false and taps open
     * videos again.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
        if (!multi_select_flag) {
            multi_select_flag = true;
        }
        if (getSelectedCount() <= 0) {
            multi_select_flag = false;
        }
        activity.BottomMenuHandlar(mContext);
    }

    public void toggleSelection(int position) {
        // Absent keys read as false, so an unselected row becomes selected and a selected one is
        // removed.
        selectView(position, !mSelectedItemsIds.get(position));
    }


    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }


    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Splits whole seconds into fields. Example: 3725000 ms gives 3725 s, hours 1, minutes 62 % 60
     * = 2, seconds 5, formatted "1:02:05"; 125000 ms gives "02:05".
     */
    public static String getDuration(int milliseconds) {
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        int duration = milliseconds / 1000;
        hours = duration / 3600;
        minutes = (duration / 60) % 60;
        seconds = duration % 60;


        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else if (seconds == -1) {
            return "" + mFormatter.format("").toString();
        } else {

            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    /**
     * Any exception, including a null player from MediaPlayer.create, yields "0:00". Example:
     * 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, formatted "2:05 " with a trailing
     * space.
     */
    private String getVideoLength(String videoUri) {
        try {
            MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(videoUri));
            int duration = mp.getDuration();
            mp.release();
            return String.format("%s:%s ", TimeUnit.MILLISECONDS.toMinutes(duration), DigitPad(TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));
        } catch (Exception e) {
            return "0:00";
        }

    }

    /**
     * Pads only single-character values: 5 gives "05", while 12 stays "12".
     */
    public String DigitPad(long i) {
        String temp = String.valueOf(i);
        if (temp.length() < 2) {
            return "0" + temp;
        }
        return temp;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return filesData == null ? 0 : filesData.size();
    }


    public static class DataViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout selection_bg;
        private final FrameLayout mainlayout;

        TextView duratio, resolution, date;

        RoundedImageView thumbnail;
        TextView video_name;
        TextView size;
        TextView location;
        ImageView default_image, backimage;
        public LinearLayout linera_video;


        public DataViewHolder(View view) {
            super(view);
            selection_bg = view.findViewById(R.id.selection_bg);
            mainlayout = view.findViewById(R.id.mainlayout);
            thumbnail = view.findViewById(R.id.video_img);
            video_name = view.findViewById(R.id.video_name);
            size = view.findViewById(R.id.size);
            date = view.findViewById(R.id.date);
            location = view.findViewById(R.id.location);
            linera_video = view.findViewById(R.id.linera_video);



        }
    }

    public boolean isMultiSelected() {
        return multi_select_flag;
    }

    public void addAll() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        // Only VIEW_TYPE_ITEM inflates a row; other view types return null.
        switch (viewType) {

            case VIEW_TYPE_ITEM:
                return new DataViewHolder(inflater.inflate(R.layout.hdplayer_row_video_item, parent, false));

        }
        return null;
    }

    private String getViewType(int position) {
        return "item";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Units are chosen with strict greater-than tests, so exactly 1024 bytes gives k = 1.0 and
     * prints "1024.0 B", while 1536 bytes gives "1.5 KB".
     */
    public String humanReadableByteCount(long bytes) {
        double b = bytes;
        double k = bytes / 1024.0;
        double m = ((bytes / 1024.0) / 1024.0);
        double g = (((bytes / 1024.0) / 1024.0) / 1024.0);
        double t = ((((bytes / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        // Always one decimal place, using the default locale's decimal symbol.
        DecimalFormat dec = new DecimalFormat("0.0");

        if (t > 1) {
            return dec.format(t).concat(" TB");
        } else if (g > 1) {
            return dec.format(g).concat(" GB");
        } else if (m > 1) {
            return dec.format(m).concat(" MB");
        } else if (k > 1) {
            return dec.format(k).concat(" KB");
        } else {
            return dec.format(b).concat(" B");
        }
    }
}
