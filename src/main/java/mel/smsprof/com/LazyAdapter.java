/*
 * Fills one ListView row per entry of data, taking each row's title and vote count from the static
 * SMSProfActivity.resxml.chehiwa at the same position, so that list must hold at least data.length
 * items in the same order. A picture comes from the cache at once, or else from a new thread whose
 * bitmap is cached and set on the main thread through runOnUiThread.
 */
package mel.smsprof.com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * A row for each picture URL in data: the item at that position of SMSProfActivity.resxml.chehiwa,
 * with its picture downloaded off the main thread and set on it.
 */
public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	private String[] data;
	/**
	 * Only touched on the main thread, in getView and the runOnUiThread callback. A failed
	 * download stores null, so containsKey is true afterwards and that URL is not fetched again.
	 */
	private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public LazyAdapter(Activity a, String[] d) {
		activity = a;
		data = d;
	}

	public int getCount() {
		return data.length;
	}

	public Object getItem(int position) {
		return data[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null)
			vi = activity.getLayoutInflater().inflate(R.layout.item, parent, false);
		Item item = SMSProfActivity.resxml.chehiwa.get(position);
		((TextView) vi.findViewById(R.id.texte)).setText(item.titre);
		((TextView) vi.findViewById(R.id.nbrlike)).setText(item.vote);

		final ImageView image = (ImageView) vi.findViewById(R.id.image);
		final String url = data[position];
		// The tag marks which picture the row waits for, so a reused row drops the old one.
		image.setTag(url);
		// Sets the cached bitmap, or null when there is none, so a reused row loses its old
		// picture while the new one loads.
		image.setImageBitmap(cache.get(url));
		if (!cache.containsKey(url)) {
			new Thread(new Runnable() {
				public void run() {
					final Bitmap bm = LoadImage(url);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							cache.put(url, bm);
							// Compares references: the tag is this same String from data, so a row
							// rebound to another position fails the check and keeps its newer
							// picture.
							if (image.getTag() == url)
								image.setImageBitmap(bm);
						}
					});
				}
			}).start();
		}
		return vi;
	}

	/** Returns null when the picture can't be had. */
	private static Bitmap LoadImage(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// In finally so the stream is closed even when decoding throws.
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
