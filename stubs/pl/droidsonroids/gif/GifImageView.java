/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): an ImageView whose
 * android:src, when it names a GIF, is shown through the stand-in GifDrawable.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int src = attrs.getAttributeResourceValue(ANDROID, "src", 0);
        if (src != 0 && getResources().getString(src).endsWith(".gif")) {
            try {
                setImageDrawable(new GifDrawable(getResources(), src));
            } catch (IOException ignored) {
                // keeps what ImageView made of the source
            }
        }
    }
}
