/*
 * Backs the search result list with one title row per HDPlayer_Video_Data entry and filters the
 * rows by title. getCount, getItem and getView read the shown list, allFileDatas, which the
 * constructor, addAll and each published filter result replace or refill. DataFilter copies that
 * list into originalData the first time it runs and matches every later query against that copy as
 * a case-insensitive substring. Selected rows are kept by position in a SparseBooleanArray.
 */
package lorvavan.hvidplayer.latetheme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class HDPlayer_Search_Adapter extends BaseAdapter implements Filterable
{
	/**
	 * The constructor stores the caller's list itself, so addAll's clear and add also change the
	 * caller's list until a filter result replaces this field.
	 */
	public ArrayList<HDPlayer_Video_Data> allFileDatas = new ArrayList<HDPlayer_Video_Data>();
	/*********** Declare Used Variables *********/
	Context context;
	LayoutInflater inflater;
	/**
	 * Holds only selected positions, since selectView deletes a position instead of storing false,
	 * so its size is the selected count. Keys are row positions in whichever list is shown.
	 */
	private SparseBooleanArray selectedItemIds;

	@SuppressLint("WrongConstant")
	public HDPlayer_Search_Adapter(Context c, ArrayList<HDPlayer_Video_Data> allvideolivedata) {

		context = c;
		allFileDatas = allvideolivedata;

		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		selectedItemIds = new SparseBooleanArray();
	}

	public Object getItem(int i) {
		return allFileDatas.get(i);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			// Rows are inflated without a parent and reused through the ViewHolder tag, so the
			// title view is looked up once per row view.
			convertView = inflater.inflate(R.layout.hdplayer_search_item, null);
			holder = new ViewHolder();

			holder.video_name = convertView.findViewById(R.id.search_title);

			
			
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.video_name.setText(allFileDatas.get(position).title);

		
		return convertView;
	}

	/**
	 * Converts milliseconds to text and drops the remainder: 3725000 ms is 3725 s, shown as
	 * 1:02:05, while 65000 ms shows as 01:05 with no hour part.
	 */
	public static String getDuration(int mCurrentPosition) {
		mCurrentPosition = mCurrentPosition / 1000;
		int seconds = mCurrentPosition % 60;
		int minutes = (mCurrentPosition / 60) % 60;
		int hours = mCurrentPosition / 3600;

		StringBuilder mFormatBuilder = new StringBuilder();
		Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

		mFormatBuilder.setLength(0);
		if (hours > 0) {
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		}
		else
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();

	}


	/**
	 * A position missing from the array reads as false, so the first toggle selects it.
	 */
	public void toggleSelection(int position) {
		selectView(position, !selectedItemIds.get(position));
	}

	public void removeSelection() {
		selectedItemIds = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	public void selectView(int position, boolean value) {
		if (value)
			selectedItemIds.put(position, value);
		else
			selectedItemIds.delete(position);
		notifyDataSetChanged();
	}

	public int getSelectedCount() {
		return selectedItemIds.size();
	}

	public SparseBooleanArray getSelectedIds() {
		return selectedItemIds;
	}

	/**
	 * Refills the shown list in place. originalData is not updated, so later queries still search
	 * the first snapshot.
	 */
	public void addAll(ArrayList<HDPlayer_Video_Data> results) {
		try {
			allFileDatas.clear();
			allFileDatas.addAll(results);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	ArrayList<HDPlayer_Video_Data> originalData;
	DataFilter dataFilter;
	String newString;

	@Override
	public Filter getFilter() {

		// Created once and reused for every query.
		if (dataFilter == null) {
			dataFilter = new DataFilter();
			notifyDataSetChanged();
		}
		return dataFilter;
	}

	public ArrayList<HDPlayer_Video_Data> getAll() {
		return allFileDatas;
	}

	private class DataFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			final Locale locale = Locale.getDefault();
			FilterResults result = new FilterResults();
			// The snapshot is taken only on the first run, from whatever list is shown then.
			if (originalData == null) {
				originalData = new ArrayList<HDPlayer_Video_Data>(allFileDatas);
			}

			if (constraint != null && constraint.toString().length() > 0) {

				ArrayList<HDPlayer_Video_Data> filterList = new ArrayList<HDPlayer_Video_Data>();
				// Both sides are lowercased with the default locale, so the query "ABC" finds a
				// title containing "abc".
				String query = constraint.toString().toLowerCase(locale);

				for (int i = 0, l = originalData.size(); i < l; i++) {
					HDPlayer_Video_Data filterdata = originalData.get(i);

					if (originalData.get(i).title.toLowerCase(locale).contains(query)) {
						filterList.add(filterdata);
					}

				}
				result.count = filterList.size();
				result.values = filterList;
			} else {
				// An empty or null query publishes a copy of the snapshot, so addAll, which clears
				// the shown list, never empties the list that a later filter walks.
				synchronized (this) {
					result.values = new ArrayList<HDPlayer_Video_Data>(originalData);
					result.count = originalData.size();

				}
			}
			return result;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {

			Log.e("published", "published");
			Log.i("publish result", "publish result");
			// The shown list becomes the result list, while originalData keeps the full set.
			allFileDatas = (ArrayList<HDPlayer_Video_Data>) results.values;
			// An empty result invalidates the data instead of reporting a change.
			if (results.count > 0)
				notifyDataSetChanged();

			else
				notifyDataSetInvalidated();

		}
	}


	@Override
	public int getCount() {
		// Returns 0 instead of throwing when the list is null.
		try {
			return allFileDatas.size();
		} catch (Exception e) {
			return 0;
		}
	}
	
	public class ViewHolder {
		TextView video_name;
	}
}
