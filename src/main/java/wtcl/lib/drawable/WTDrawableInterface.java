/*
 * Animatable drawables that also accept vertical or uniform padding.
 */
package wtcl.lib.drawable;

import android.graphics.drawable.Animatable;

public interface WTDrawableInterface extends Animatable{

    void setPadding(int top,int bottom);
    void setPadding(int padding);

}
