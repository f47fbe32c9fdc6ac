package org.quaronia.translator.translation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.List;

import org.quaronia.translator.R;
import org.quaronia.translator.model.TranslationEntry;

/**
 * List adapter for the language picker. A row is inflated from country_item only when no view is
 * recycled, and its flag and name views are kept in a LanguageViewHolder stored as the tag. Each
 * getView call fills the row from the TranslationEntry at that position.
 */
public final class LanguageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Stored by reference; every element must be a TranslationEntry for the cast in getView to
	 * succeed.
	 */
	private List items;

	public LanguageAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public final long getItemId(int id) {
		// All rows return id 0; callers identify a choice by position, as the language select
		// listeners do.
		return 0L;
	}

	@Override
	public final View getView(int index, View view, ViewGroup group) {
		LanguageViewHolder holder = null;
		// Only a fresh row pays for inflation and findViewById; recycled rows reuse the views from
		// their tag.
		if (view == null) {
			holder = new LanguageViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(this.context);
			view = inflater.inflate(R.layout.country_item, null);
			holder.flag = (ImageView) view.findViewById(R.id.img_flag);
			holder.name = (TextView) view.findViewById(R.id.txt_flag_name);
			view.setTag(holder);
		} else {
			holder = (LanguageViewHolder) view.getTag();
		}

		TranslationEntry dictEntry = (TranslationEntry) this.items.get(index);
		// The flag is read from assets as "<iconRes>.png"; on failure it is logged and a reused row
		// keeps its earlier image.
		try {
			InputStream is = context.getAssets().open(
					dictEntry.getIconRes() + ".png");
			Bitmap bmp = BitmapFactory.decodeStream(is);
			holder.flag.setImageBitmap(bmp);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The name is set outside the try, so it updates even when the flag image fails to load.
		holder.name.setText(dictEntry.getName());
		return view;
	}
}
