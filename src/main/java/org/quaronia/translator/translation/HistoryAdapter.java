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
import org.quaronia.translator.model.HistoryEntry;

/**
 * List adapter for saved translations. Each row is inflated from his_item once, and its child
 * views are cached in a HistoryViewHolder stored as the view's tag. A recycled row gets its holder
 * back from that tag. Every getView call fills the row from the HistoryEntry at that position:
 * both flag images from assets, a title with both language names, and the source and translated
 * text.
 */
public final class HistoryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Stored as passed in, not copied; each item must be a HistoryEntry, since getView casts it.
	 */
	private List hisItems;

	public HistoryAdapter(Context context, List hisItems) {
		this.context = context;
		this.hisItems = hisItems;
	}

	@Override
	public final int getCount() {
		return this.hisItems.size();
	}

	@Override
	public final Object getItem(int index) {
		return this.hisItems.get(index);
	}

	@Override
	public final long getItemId(int id) {
		// Every row reports id 0, so rows can be told apart only by position.
		return 0L;
	}

	@Override
	public final View getView(int index, View view, ViewGroup group) {
		HistoryViewHolder holder = null;
		// A null view means nothing to recycle, so the row is inflated and its child views are
		// looked up once.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			view = inflater.inflate(R.layout.his_item, null);
			holder = new HistoryViewHolder(this);
			holder.imgFrom = (ImageView) view.findViewById(R.id.img_his_from);
			holder.imgTo = (ImageView) view.findViewById(R.id.img_his_to);
			holder.txtTitle = (TextView) view.findViewById(R.id.txt_his_title);
			holder.txtFrom = (TextView) view.findViewById(R.id.txt_his_from);
			holder.txtTo = (TextView) view.findViewById(R.id.txt_his_to);
			view.setTag(holder);
		} else {
			holder = (HistoryViewHolder) view.getTag();
		}

		HistoryEntry dictEntry = (HistoryEntry) this.hisItems.get(index);

		// Both flags share one try: if the source icon fails, the target icon is not loaded
		// either, and a recycled row keeps its earlier images.
		try {
			InputStream is = context.getAssets().open(dictEntry.getFromIconRes() + ".png");
			Bitmap bmp = BitmapFactory.decodeStream(is);
			holder.imgFrom.setImageBitmap(bmp);
			is.close();

			is = context.getAssets().open(dictEntry.getToIconRes() + ".png");
			bmp = BitmapFactory.decodeStream(is);
			holder.imgTo.setImageBitmap(bmp);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Example: names "English" and "French" give "<from>:English,<to>:French", where the two
		// tags are the localized from and to strings.
		holder.txtTitle.setText(context.getString(R.string.from) + ":"
				+ dictEntry.getFromLangName() + "," + context.getString(R.string.to)
				+ ":" + dictEntry.getToLangName());

		holder.txtFrom.setText(dictEntry.getFromText());
		holder.txtTo.setText(dictEntry.getToText());

		return view;
	}
}
