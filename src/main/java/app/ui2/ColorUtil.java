/*
 * Picks a color from the "mdcolor_random" array resource by position. It returns white when the
 * resource is not found and gray when the array entry has no color.
 */
package app.ui2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import java.util.Random;

/**
 * Provides colors picked from the "mdcolor_random" array resource.
 */
public class ColorUtil {

    private static Random rand = new Random();

    public static int getRandomColor(Context context, int position) {
        int colorId = context.getResources().getIdentifier("mdcolor_random", "array", context.getPackageName());
        int color = Color.WHITE;
        // getIdentifier returns 0 when no such array exists; in that case white is returned
        // without touching any resources.
        if (colorId != 0) {
            // The position is brought into range by subtracting 5 and then adding 2 while it is
            // negative. For example, with 10 colors, 12 becomes 7, and -3 becomes 1.
            TypedArray colors = context.getResources().obtainTypedArray(colorId);
            while(position >= colors.length()) position -= 5;
            while(position < 0) position += 2;

            color = colors.getColor(position, Color.GRAY);
            colors.recycle();
        }

        return color;
    }
}
