/*
 * Keeps the translation history. The public constructor first sets the shared static DB_PATH from
 * the context's database path, then opens the helper on that full path. ensureDatabase checks for
 * the file and, when it is absent, creates the folder and an empty database before overwriting it
 * with the asset copy. onCreate and onUpgrade do nothing, so the table's columns come only from
 * that asset file. The other methods then read and change the history table through the helper's
 * database handles.
 */
package org.quaronia.translator.translation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.quaronia.translator.model.HistoryEntry;

/**
 * SQLite helper for the history table, whose database file is copied from the app's assets to the
 * app's databases folder.
 */
public final class TranslationService extends SQLiteOpenHelper {

	/** 存放数据库的目录 */
	private static String DB_PATH = "/data/data/org.quaronia.translator/databases/";
	/** 数据库名称 */
	private static String DB_NAME = "history.db";
	/** 表名称 */
	private static String TABLE_NAME = "history";
	/** 资源目录的数据库名称 */
	private static String ASSET_NAME = "history.db";
	private SQLiteDatabase database = null;
	private final Context context;

	/**
	 * 构造函数
	 */
	public TranslationService(Context context) {
		// DB_PATH is assigned inside the argument, before super runs, so databaseExists and
		// copyDatabaseFromAssets use the helper's folder; the value is static and shared by every
		// instance.
		this(context, (DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/") + DB_NAME);
	}

	/**
	 * 构造函数
	 */
	private TranslationService(Context context, String dbName) {
		super(context, dbName, null, 1);
		this.context = context;
	}

	/**
	 * 判断数据库是否经存在
	 */
	private static boolean databaseExists() {
		SQLiteDatabase checkdb = null;
		boolean isDatabaseExist = false;

		String MyPath = DB_PATH + DB_NAME;

		// Existence is tested by opening the file read-only; any SQLiteException, such as for a
		// missing file, counts as absent.
		try {
			checkdb = SQLiteDatabase.openDatabase(MyPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			return isDatabaseExist;
		}

		if (checkdb != null) {
			checkdb.close();
		}
		isDatabaseExist = (checkdb != null) ? true : false;
		return isDatabaseExist;
	}

	/**
	 * 复制数据库到系统目录
	 * 
	 * @throws IOException
	 */
	private void copyDatabaseFromAssets() throws IOException {
		// 打开资源目录下的数据库文件
		InputStream is = context.getAssets().open(ASSET_NAME);
		// FileOutputStream truncates the target, so the empty database made in ensureDatabase is
		// replaced byte for byte by the asset.
		OutputStream os = new FileOutputStream(DB_PATH + DB_NAME);

		// 复制数据库到目的路径下
		byte[] buffer = new byte[1024];
		int length = 0;
		// read returns -1 at end of stream; the > 0 test ends the loop there.
		while ((length = is.read(buffer)) > 0) {
			os.write(buffer, 0, length);
		}

		os.flush();
		os.close();
		is.close();
	}

	/**
	 * 确保数据库已经存在, 若不存在则新建
	 */
	public final void ensureDatabase() {
		boolean isDatabaseExist = databaseExists();
		try {
			if (!isDatabaseExist) {
				// 若数据库路径不存在，新建该路径
				File dir = new File(DB_PATH);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				// 新建数据库文件
				File dbFile = new File(DB_PATH + DB_NAME);
				if (!dbFile.exists()) {
					// 建立空数据库
					SQLiteDatabase.openOrCreateDatabase(dbFile, null);

					// 从项目的assets目录中复制数据库
					copyDatabaseFromAssets();
				}
			}
		} catch (IOException e) {
			// The IOException is rethrown as an Error, which TranslatorFactory's catch of
			// Exception does not catch.
			throw new Error("数据库创建失败");
		}
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 删除一条记录
	 */
	public final void deleteById(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The id is bound as a string argument; for example, 7 becomes "7" for the placeholder.
		db.delete(TABLE_NAME, "id = ?", new String[] { id + "" });
	}

	/**
	 * 追加一条记录 (已存在时不追加)
	 */
	public final void addEntry(String fromLangName, String fromText,
			String fromFlag, String fromIconRes, String toLangName,
			String toText, String toLangFlag, String toIconRes) {
		// A row counts as a duplicate when both flags match exactly and each stored text contains
		// the new text, through LIKE with % on both sides; for example, a saved "good morning"
		// blocks a new "morning" for the same language pair.
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, new String[] { "from_flag",
				"from_text", "to_lang_flag", "to_text" },
				"from_flag = ? and from_text like ? and to_lang_flag = ? and to_text like ?",
				new String[] { fromFlag, "%" + fromText + "%", toLangFlag,
						"%" + toText + "%" }, null, null, null);
		boolean isExist = false;
		// Only the existence of a first row matters, so the loop stops after one step.
		while (cursor.moveToNext()) {
			isExist = true;
			break;
		}
		cursor.close();

		if (!isExist) {
			db = getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("from_lang_name", fromLangName);
			cv.put("from_flag", fromFlag);
			cv.put("from_icon_res", fromIconRes);
			cv.put("from_text", fromText);
			cv.put("to_lang_name", toLangName);
			cv.put("to_lang_flag", toLangFlag);
			cv.put("to_icon_res", toIconRes);
			cv.put("to_text", toText);
			db.insert(TABLE_NAME, null, cv);
			db.close();
		}
	}

	/**
	 * 取得所有数据
	 */
	public final List getAll() {
		List hisList = new ArrayList();
		SQLiteDatabase db = getReadableDatabase();
		// Newest rows come first by id desc; columns are read by position, so the asset table's
		// column order must match these indexes, with column 7 passed fifth and 4 to 6 after it.
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null,
				"id desc");
		while (cursor.moveToNext()) {
			hisList.add(new HistoryEntry(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(7), cursor.getString(4),
					cursor.getString(5), cursor.getString(6), cursor
							.getString(8)));
		}
		cursor.close();
		return hisList;
	}

	/**
	 * 清空所有数据
	 */
	public final void clearAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_NAME, null, null);
	}

	@Override
	public final synchronized void close() {
		if (database != null)
			database.close();
		super.close();
	}
}
