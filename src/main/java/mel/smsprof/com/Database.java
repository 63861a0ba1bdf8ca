/*
 * Keeps favourite Item records in one SQLite table keyed by a text id, at schema version 33, where
 * an upgrade drops and recreates the table so all stored rows are lost. Each write or read method
 * opens the database itself and closes it before returning. Reads return nothing: getChehiwate
 * refills the public chehiwa vector, and callers copy items out of it.
 */
package mel.smsprof.com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

public class Database extends SQLiteOpenHelper {


	public static String DATABASENAME = "favoris";
	public static String table = "chehiwate";
	public static String id = "id", titre = "titre",ingredient="ingredient";
	public static String preparation = "preparation", image = "preparation";
	Context context;
	public Vector<Item> chehiwa = new Vector<Item>();

	public Database(Context context) {
		super(context, DATABASENAME, null, 33);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE if not exists " + table + "(" + id
				+ " TEXT PRIMARY KEY," + titre + " TEXT ," + ingredient
				+ " TEXT,"+ preparation
				+  " TEXT, image TEXT)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + table);
		onCreate(db);

	}

	/**
	 * Maps content_text to the ingredient column and vote to the preparation column, and
	 * getChehiwate reverses this mapping. A second insert with an id that is already stored hits
	 * the primary key, so insert returns -1 and the stored row stays unchanged.
	 */
	public void addChehiwa(Item chehiwa) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(id, chehiwa.id);
		values.put(titre, chehiwa.titre);
		values.put(ingredient,chehiwa.content_text);
		values.put(preparation, chehiwa.vote);
		values.put("image", chehiwa.image);
		db.insert(table, null, values);
		db.close();
	}

	public void emptyProduct() {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			db.execSQL("delete from " + table);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The id is passed as a bound parameter, so an id that matches no row deletes nothing and
	 * raises no error.
	 */
	public void removeChehiwa(String iden) {
		try {

			String[] tmp = { iden };

			SQLiteDatabase db = this.getWritableDatabase();
			db.delete(table, id + "=?", tmp);
			db.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getChehiwate() {
		// Clearing first keeps repeated calls from piling up duplicates; on an empty table the
		// vector simply stays empty.
		chehiwa.removeAllElements();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from " + table, null);
		if (cursor.getCount() != 0) {
			if (cursor.moveToFirst()) {
				do {
					Item chehwa = new Item();
					chehwa.id = cursor.getString(cursor.getColumnIndex(id));
					chehwa.titre = cursor.getString(cursor
							.getColumnIndex(titre));
					chehwa.content_text=cursor.getString(cursor.getColumnIndex(ingredient));

					chehwa.vote = cursor.getString(cursor
							.getColumnIndex(preparation));
					chehwa.image = cursor.getString(cursor.getColumnIndex("image"));
					chehiwa.add(chehwa);

				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		db.close();

	}

}
