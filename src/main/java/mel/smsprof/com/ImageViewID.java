/*
 * An ImageView with an extra public int id, starting at 0, that callers can use to tag the view.
 */
package mel.smsprof.com;

import android.content.Context;
import android.widget.ImageView;

public class ImageViewID extends ImageView {
	public int id = 0;
	public ImageViewID(Context context) {
		super(context);
	}
}
