/*
 * Pages through a list of image strings using three pixel buffers, one each for the previous,
 * current and next item, all sized to the view. A single worker thread fills the buffers by
 * decoding each string as a file path, asset or resource id, as WTWallpaperCore.checkImage
 * classifies it. onDraw clips to a rounded rectangle whose radius can animate. It then draws the
 * current buffer, or, while the base class's animated value is nonzero, slides the neighbouring
 * buffer over it. On a one-step move, prepareItem rotates the buffers and queues a reload; the
 * preparing flag blocks next, prev and touch while that reload runs. Buffers exist only after
 * onSizeChanged has seen a non-zero size, so prepareItem does nothing before then.
 */
package com.cysaren.animation.library.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.content.res.ResourcesCompat;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WTWallpaperView extends WTBaseWallpaper<String> {

    public static final String TAG3 = "WTWallpaperView";
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Canvas bitmapCanvas = new Canvas();
    public final Path clipPath = new Path();
    /**
     * Backing queue of the executor; prepareItem clears it so that only the newest full reload is
     * still pending.
     */
    public final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    public ExecutorService executor;
    /**
     * Volatile because the worker thread sets the recycled flags and pixels while the UI thread
     * rotates and draws them. A true recycled flag is what loadImage sets after filling a buffer.
     */
    public volatile WTWallpaperCore.BitmapBean prevBitmap, currentBitmap, nextBitmap;
    /**
     * Snapshot of the old current image, drawn by drawDefault while a full reload is still filling
     * the current buffer; the worker sets it to null once the new current image is ready.
     */
    public volatile int[] pixels;
    public volatile boolean preparing = false;
    public float roundRadius = 0;

    /**
     * Each animation frame goes through the one-argument setRoundRadius, so every step updates the
     * field and redraws.
     */
    public final ValueAnimator radiusAnimator = new ValueAnimator() {
        {
            addUpdateListener(animator ->
                    setRoundRadius((Float) animator.getAnimatedValue()));
        }
    };


    public WTWallpaperView(Context context) {
        this(context, null);
    }

    public WTWallpaperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTWallpaperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One thread with an unbounded queue, so load tasks run one at a time in submission order.
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                taskQueue);
    }

    /**
     * Slides a neighbour over the current image: positive values bring in the next buffer from the
     * right, negative values bring in the previous one from the left. With a width of 1080, dir1
     * is 129 (parallax shift) and dir2 is 270 (edge band width).
     */
    public final void drawTransition(Canvas canvas, float animatedValue) {

        int dir1 = (int) (getWidth() * 0.12);
        int dir2 = (int) (getWidth() * 0.25);
        if (animatedValue > 0) {
            if (currentBitmap.recycled) {
                // The current image holds still until 0.2, then shifts left linearly. At 0.5,
                // scale is 0.375 and the shift is about -48 px.
                float scale = (animatedValue < 0.2f) ? 0 : ((animatedValue - 0.2f) / 0.8f);
                canvas.drawBitmap(currentBitmap.pixels, 0, currentBitmap.width,
                        -(dir1 * scale), 0,
                        currentBitmap.width, currentBitmap.height, true, paint);
            }


            // Returns before save, so when the next buffer is not loaded only the current image is
            // drawn and no restore is needed.
            if (!nextBitmap.recycled) {
                return;
            }
            // At 0.5 with a width of 1080, the incoming edge sits at x=540; it is clamped to
            // 0..width-1.
            int bitmapLeft = (int) ((1 - animatedValue) * getWidth());
            int display = bitmapLeft < 0 ? 0 : Math.min(bitmapLeft, nextBitmap.width - 1);
            WTWallpaperCore.BitmapBean copy = WTWallpaperCore.getBitmapColors(nextBitmap, display, dir2,
                    WTWallpaperCore.Direction.R_2_L);

            canvas.save();
            // Starts offset dir1 to the right and reaches 0 at 0.8. At 0.5 the offset is
            // 129*0.375, about 48 px.
            canvas.translate(dir1 * (1 - (animatedValue < .8f ? animatedValue / .8f : 1)), 0);
            // The visible part of the incoming buffer starts dir2-1 pixels left of the edge. With
            // the edge at 540, that is x=271.
            canvas.clipRect(display - dir2 + 1, 0, getWidth(), getHeight());
            canvas.drawBitmap(copy.pixels, 0, nextBitmap.width,
                    0, 0,
                    nextBitmap.width, nextBitmap.height, true, paint);

        } else if (animatedValue < 0) {
            if (currentBitmap.recycled) {
                // Mirror of the forward case: scale is negative below -0.2, so the current image
                // shifts right. At -0.5 it moves about +48 px.
                float scale = (animatedValue > -0.2f) ? 0 : ((animatedValue + 0.2f) / 0.8f);
                canvas.drawBitmap(currentBitmap.pixels, 0, currentBitmap.width,
                        -(dir1 * scale), 0,
                        currentBitmap.width, currentBitmap.height, true, paint);
            }


            if (!prevBitmap.recycled) {
                return;
            }
            int bitmapLeft = (int) (Math.abs(animatedValue) * getWidth());
            int display = bitmapLeft < 0 ? 0 : Math.min(bitmapLeft, prevBitmap.width - 1);
            WTWallpaperCore.BitmapBean copy = WTWallpaperCore.getBitmapColors(prevBitmap, display, dir2,
                    WTWallpaperCore.Direction.L_2_R);

            canvas.save();
            // At -0.5 the offset is -129+80.6, about -48 px. From -0.8 on, the factor is -1 and
            // the offset is 0.
            canvas.translate(-dir1 - dir1 * ((animatedValue > -.8) ? animatedValue / .8f : -1), 0);
            canvas.clipRect(0, 0, display + dir2 - 1, getHeight());
            canvas.drawBitmap(copy.pixels, 0, prevBitmap.width,
                    0, 0,
                    prevBitmap.width, prevBitmap.height, true, paint);
        } else {
            return;
        }
        canvas.restore();
    }

    public void setRoundRadius(float radius, long duration) {
        Log.i(TAG3, "setRoundRadius: radius=" + radius + ",duration=" + duration);
        // Cancelling first lets the new animation start from the radius currently reached, since
        // roundRadius is the start value.
        radiusAnimator.cancel();
        radiusAnimator.setDuration(duration);
        radiusAnimator.setFloatValues(roundRadius, radius);
        radiusAnimator.start();
    }


    public void setRoundRadius(float radius) {
        Log.i(TAG3, "setRoundRadius: radius=" + radius);

        roundRadius = radius;

        invalidate();
    }

    public void drawDefault(Canvas canvas) {
        // If the current buffer is loaded, it is drawn after restoreBitmapColors; otherwise the
        // pixels snapshot is shown while the worker is still loading.
        if (currentBitmap.recycled) {
            WTWallpaperCore.restoreBitmapColors(currentBitmap);
            canvas.drawBitmap(currentBitmap.pixels, 0, currentBitmap.width, 0, 0,
                    currentBitmap.width, currentBitmap.height, true, paint);
        } else {
            if (pixels != null) {
                // Checked again under the lock, because the worker sets pixels to null in a block
                // synchronized on this view.
                synchronized (this) {
                    if (pixels != null) {
                        canvas.drawBitmap(pixels, 0, getWidth(), 0, 0,
                                getWidth(), getHeight(), true, paint);
                    }
                }
            }
        }
    }

    @Override
    public void next() {
        if (preparing) {
            Log.e(TAG3, "next: preparing,");
            return;
        }
        super.next();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Interrupts the running load and drops queued ones; prepareItem creates a new executor if
        // the view is used again.
        executor.shutdownNow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getImageList().size() == 0) {
            return;
        }

        clipPath.reset();
        // Builds a rounded rectangle clockwise from the top edge, with one 90-degree arc per
        // corner inside an r-by-r box. A radius of 0 gives a plain rectangle.
        clipPath.moveTo(roundRadius / 2, 0);
        clipPath.arcTo(getWidth() - roundRadius, 0, getWidth(), roundRadius, 270, 90, false);
        clipPath.arcTo(getWidth() - roundRadius, getHeight() - roundRadius, getWidth(), getHeight(), 0, 90, false);
        clipPath.arcTo(0, getHeight() - roundRadius, roundRadius, getHeight(), 90, 90, false);
        clipPath.arcTo(0, 0, roundRadius, roundRadius, 180, 90, false);
        clipPath.close();

        canvas.save();//save
        canvas.clipPath(clipPath);

        float animatedValue = getAnimatedValue();
        // Exactly 0 means no page transition is in progress.
        if (animatedValue == 0) {
            drawDefault(canvas);
        } else {
            drawTransition(canvas, animatedValue);
        }

        canvas.restore();//restore
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height keeps the existing buffers, since they could not be allocated at
        // that size.
        if (w == 0 || h == 0) {
            return;
        }
        recycle();

        currentBitmap = new WTWallpaperCore.BitmapBean(w, h);
        nextBitmap = new WTWallpaperCore.BitmapBean(w, h);
        prevBitmap = new WTWallpaperCore.BitmapBean(w, h);

        // all=true marks every buffer for reloading at the new size.
        prepareItem(getIndex(), getIndex(), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        if (preparing) {
            Log.i(TAG3, "onTouchEvent: preparing");
            // Returning false leaves the gesture unconsumed, so no swipe can start while buffers
            // are being filled.
            return false;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void prepareItem(int fromIndex, int toIndex, boolean all) {
        if (currentBitmap == null || nextBitmap == null || prevBitmap == null) {
            return;
        }
        Log.i(TAG3, "prepareItem: fromIndex=" + fromIndex + ",toIndex=" + toIndex + ",all=" + all);
        boolean loadNext = nextBitmap.recycled, loadCurrent = currentBitmap.recycled, loadPrev = prevBitmap.recycled;
        // A full reload keeps the old current image visible through pixels, drops pending loads,
        // and clears all three flags so the worker reloads every buffer.
        if (all) {
            synchronized (this) {
                pixels = WTWallpaperCore.restoreBitmapColors(currentBitmap).pixels;
            }
            taskQueue.clear();
            loadNext = loadCurrent = loadPrev = false;
        } else if ((fromIndex == 0 && toIndex == getImageList().size() - 1) || (fromIndex - toIndex == 1)) {
            // Old current becomes next and old prev becomes current, so only the reused slot, now
            // prev, is marked for reload.
            WTWallpaperCore.BitmapBean bitmapBean = nextBitmap;
            nextBitmap = currentBitmap;
            currentBitmap = prevBitmap;
            prevBitmap = bitmapBean;

            // loadImage leaves the bounds at Integer.MIN_VALUE; these lines keep the rotated
            // buffers' bounds at or above 0 and at or below width-1.
            currentBitmap.rightBound = Math.min(currentBitmap.rightBound, currentBitmap.width - 1);
            currentBitmap.leftBound = Math.max(0, currentBitmap.leftBound);
            nextBitmap.rightBound = Math.min(nextBitmap.rightBound, nextBitmap.width - 1);
            nextBitmap.leftBound = Math.max(0, nextBitmap.leftBound);

            loadPrev = false;
        } else if ((fromIndex == getImageList().size() - 1 && toIndex == 0) || (toIndex - fromIndex == 1)) {
            WTWallpaperCore.BitmapBean bitmapBean = prevBitmap;
            prevBitmap = currentBitmap;
            currentBitmap = nextBitmap;
            nextBitmap = bitmapBean;

            prevBitmap.rightBound = Math.min(prevBitmap.rightBound, prevBitmap.width - 1);
            prevBitmap.leftBound = Math.max(0, prevBitmap.leftBound);
            prevBitmap.rightBound = Math.min(prevBitmap.rightBound, prevBitmap.width - 1);
            prevBitmap.leftBound = Math.max(0, prevBitmap.leftBound);

            loadNext = false;
        }
        invalidate();

        // Copies the flags into effectively final locals so the anonymous task can read them.
        boolean finalLoadNext = loadNext;
        boolean finalLoadPrev = loadPrev;
        boolean finalLoadCurrent = loadCurrent;
        if (executor.isShutdown()) {
            executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                    taskQueue);
        }
        executor.execute(new Runnable() {

            void loadImage(WTWallpaperCore.BitmapBean bitmapIndexBean, Bitmap draw, String imgUrl) {
                // Only buffers whose flag is false are decoded; a loaded buffer is skipped.
                if (!bitmapIndexBean.recycled) {

                    bitmapCanvas.setBitmap(draw);

                    Drawable drawable = null;
                    String errorMsg = null;

                    // 解码图片
                    URI uri = null;
                    try {
                        uri = URI.create(imgUrl);
                    } catch (IllegalArgumentException e) {
                        errorMsg = "图片解析错误：" + imgUrl;
                    }
                    // A null uri maps to -3, which matches no case, and the error message set in
                    // the catch above is shown.
                    int type = uri == null ? -3 : WTWallpaperCore.checkImage(uri);
                    switch (type) {
                        case 0: // 本地存储路径
                            drawable = Drawable.createFromPath(uri.getPath());
                            if (drawable == null) {
                                errorMsg = "图片解析错误：" + imgUrl;
                            }
                            break;
                        case 1: // assets 资源
                            try {
                                // Drops the leading slash so the path is relative to the assets
                                // root.
                                String assetPath = uri.getPath().substring(1); // 去掉开头斜杠
                                drawable = Drawable.createFromStream(
                                        getContext().getAssets().open(assetPath), null);
                                if (drawable == null) {
                                    errorMsg = "图片解析错误：" + imgUrl;
                                }
                            } catch (IOException e) {
                                errorMsg = "图片解析错误：" + imgUrl;
                            }
                            break;
                        case 2: // 资源 ID
                            try {
                                // Any parse or lookup failure, including a non-numeric path, ends
                                // in the error message.
                                int rawId = Integer.parseInt(uri.getPath().substring(1)); // 解析出资源 ID
                                drawable = ResourcesCompat.getDrawable(
                                        getContext().getResources(), rawId, null);
                            } catch (Exception e) {
                                errorMsg = "图片解析错误：" + imgUrl;
                            }
                            break;
                        case -1: // 文件不存在
                            errorMsg = "文件不存在：" + imgUrl;
                            break;
                        case -2: // 文件类型错误
                            errorMsg = "文件类型错误：" + imgUrl;
                            break;
                    }


                    if (drawable != null) {
                        // Black shows behind images that do not cover the view's full size.
                        bitmapCanvas.drawColor(Color.BLACK);
                        drawable.setBounds(0, 0, getWidth(), getHeight());
                        drawable.draw(bitmapCanvas);
                    } else {

                        // A failed decode is drawn as black error text at (100, 100) on white, so
                        // the slot still gets filled and marked as loaded.
                        bitmapCanvas.drawColor(Color.WHITE);
                        paint.setColor(Color.BLACK);
                        paint.setTextSize(30);
                        bitmapCanvas.drawText(errorMsg, 100, 100, paint);
                    }

                    // Detaches the shared scratch bitmap from the canvas before its pixels are
                    // read out.
                    bitmapCanvas.setBitmap(null);

                    // Copies the rendered frame into the buffer's int array, using the bitmap
                    // width as the row stride.
                    draw.getPixels(bitmapIndexBean.pixels, 0,
                            draw.getWidth(), 0, 0,
                            draw.getWidth(), draw.getHeight());
                    bitmapIndexBean.leftBound = Integer.MIN_VALUE;
                    bitmapIndexBean.rightBound = Integer.MIN_VALUE;
                    bitmapIndexBean.recycled = true;
                }
            }

            @Override
            public void run() {
                // Set before any decoding, so next, prev and touch are refused until the whole
                // task finishes.
                preparing = true;
                nextBitmap.recycled = finalLoadNext;
                currentBitmap.recycled = finalLoadCurrent;
                prevBitmap.recycled = finalLoadPrev;

                // A single scratch bitmap is reused for all three loads and recycled at the end.
                Bitmap draw = Bitmap.createBitmap(currentBitmap.width, currentBitmap.height,
                        Bitmap.Config.ARGB_8888);

                if (isRange(toIndex, getImageList())) {
                    loadImage(currentBitmap, draw, getImageList().get(toIndex));
                }

                // Drops the snapshot once the current buffer is decoded, so drawDefault switches
                // to the new image.
                synchronized (WTWallpaperView.this) {
                    pixels = null;
                }

                int index = toIndex + 1;
                // With repeat on, next wraps to the start. With 5 items and toIndex 4, next loads
                // item 0; without repeat, index 5 is out of range and next stays unloaded.
                if (isRepeat() && index >= getImageList().size()) {
                    index = 0;
                }
                if (isRange(index, getImageList())) {

                    loadImage(nextBitmap, draw, getImageList().get(index));
                }

                index = toIndex - 1;
                // With repeat on and toIndex 0, prev loads the last item.
                if (isRepeat() && index == -1) {
                    index = getImageList().size() - 1;
                }
                if (isRange(index, getImageList())) {

                    loadImage(prevBitmap, draw, getImageList().get(index));
                }

                preparing = false;

                draw.recycle();

                // The task runs on the worker thread, so it redraws through postInvalidate.
                postInvalidate();
            }
        });
    }

    @Override
    public void prev() {
        if (preparing) {
            Log.e(TAG3, "prev: preparing,");
            return;
        }
        super.prev();
    }

    @Override
    public void recycle() {
        if (currentBitmap != null) {
            currentBitmap.recycle();
        }
        if (prevBitmap != null) {
            prevBitmap.recycle();
        }
        if (nextBitmap != null) {
            nextBitmap.recycle();
        }
        currentBitmap = null;
        prevBitmap = null;
        nextBitmap = null;
    }

    public void setImageList(File folder) {
        Log.i(TAG3, "setImageList: folder=" + folder);
        final ArrayList<String> list = new ArrayList<>();
        // listFiles returns null when the argument is not a readable directory; that case is
        // treated as an empty folder.
        File[] files = folder.listFiles();
        if (files == null) {
            files = new File[0];
        }

        for (File f : files) {
            int type = WTWallpaperCore.checkImage(URI.create(f.getAbsolutePath()));
            // Only entries classified as type 0, a local storage path, are kept.
            if (type == 0) {
                list.add(f.getAbsolutePath());
            }
        }
        super.setImageList(list);
    }

}
