package wtcl.lib.pickerview;

import android.content.Context;
import android.graphics.Color;

/**
 * Color interpolation and dp-to-pixel helpers for picker drawing.
 */
public class Util {

  public static int computeGradientColor(int startColor, int endColor, float fraction) {

    // Clamping fraction to 0..1 keeps each channel between its start and end values.
    fraction = Math.max(0, Math.min(1, fraction));

    // Each channel is interpolated from its signed difference. For example, start red 0, end red
    // 255 and fraction 0.5 give 0 + round(127.5) = 128.
    int alpha = Color.alpha(endColor) - Color.alpha(startColor);
    int red = Color.red(endColor) - Color.red(startColor);
    int green = Color.green(endColor) - Color.green(startColor);
    int blue = Color.blue(endColor) - Color.blue(startColor);

    float endA = alpha * fraction;
    int newAlpha = Color.alpha(startColor) + Math.round(endA);
    float endR = red * fraction;
    int newR = Color.red(startColor) + Math.round(endR);
    float endG = green * fraction;
    int newG = Color.green(startColor) + Math.round(endG);
    float endB = blue * fraction;
    int newB = Color.blue(startColor) + Math.round(endB);

    return Color.argb(newAlpha, newR, newG, newB);
  }

  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
    // 10dp at density 2.75 gives 28.
    return (int) (dpValue * scale + 0.5f);
  }
}
