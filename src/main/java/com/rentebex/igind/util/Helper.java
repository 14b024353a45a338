/*
 * Collects static helpers for an Android UI: cached typefaces applied to TextViews, bitmap
 * decoding that downsamples a file and turns it upright from its EXIF orientation, dip-to-pixel
 * conversion, locale-aware number formatting, and Universal Image Loader setup. The four typeface
 * fields are a process-wide cache, each created from app assets or derived on first request and
 * reused afterwards. The three bitmap methods share one pattern: read the bounds with
 * inJustDecodeBounds, pick a sample size, decode the pixels, then apply rotation.
 * getImageLoaderConfiguration initialises the shared ImageLoader instance that it returns.
 */
package com.rentebex.igind.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LargestLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.rentebex.igind.R;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

public class Helper {

    /**
     * Each cache field stays null until its getter first runs, then keeps that first Typeface for
     * every later caller.
     */
    private static Typeface defaultTypeface;
    private static Typeface defaultBoldTypeface;
    private static Typeface tahomaTypeface;
    private static Typeface tahomaBoldTypeface;

    /**
     * Swaps the view's typeface for the default font while keeping boldness: a bold current
     * typeface gets the bold variant, anything else, including a null typeface, gets the regular
     * one. A null view is ignored.
     */
    public static void initTypeface(TextView panel) {
        if (panel != null) {

            Context context = panel.getContext();
            Typeface font;
            Typeface old = panel.getTypeface();
            if (old != null && old.isBold()) {
                font = getDefaultBoldTypeface(context);
            } else {
                font = getDefaultTypeface(context);
            }
            panel.setTypeface(font);
        }
    }

    /**
     * Same bold-preserving swap as initTypeface but with the tahoma assets; here the bold variant
     * is loaded from its own font file rather than derived from the regular one.
     */
    public static void initTypefaceTextView(TextView panel) {
        if (panel != null) {

            Context context = panel.getContext();
            Typeface font;
            Typeface old = panel.getTypeface();
            if (old != null && old.isBold()) {
                font = getTahomaBoldDefaultTypeface(context);
            } else {
                font = getTahomaDefaultTypeface(context);
            }
            panel.setTypeface(font);
        }
    }

    public static Typeface getDefaultTypeface(Context context) {
        if (defaultTypeface == null) {
            // The asset is loaded once; on later calls the context is ignored.
            defaultTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ARLAMUB.ttf");
        }
        return defaultTypeface;
    }

    public static Typeface getTahomaDefaultTypeface(Context context) {
        if (tahomaTypeface == null) {
            tahomaTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/tahoma.ttf");
        }
        return tahomaTypeface;
    }

    private static Typeface getTahomaBoldDefaultTypeface(Context context) {
        if (tahomaBoldTypeface == null) {
            tahomaBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/tahomabd.ttf");
        }
        return tahomaBoldTypeface;
    }

    private static Typeface getDefaultBoldTypeface(Context context) {
        if (defaultBoldTypeface == null) {
            // Derived from the regular default typeface with Typeface.BOLD, so the first call also
            // loads the regular font if it is not loaded yet.
            defaultBoldTypeface = Typeface.create(getDefaultTypeface(context), Typeface.BOLD);
        }
        return defaultBoldTypeface;
    }

    /**
     * Null and whitespace-only strings both count as empty, e.g. "  " returns true.
     */
    public static boolean isEmpty(String field) {
        return field == null || field.trim().length() == 0;
    }

    /**
     * Decodes a file downsampled toward the given box and turned upright by its EXIF orientation;
     * returns null if the file cannot be decoded.
     */
    public static Bitmap decodeImage(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        int inSampleSize = 0;
        if (imageHeight > height || imageWidth > width) {
            final int heightRatio = Math.round((float) imageHeight / (float) height);
            final int widthRatio = Math.round((float) imageWidth / (float) width);

            // Takes the smaller of the two rounded ratios, so the image is reduced only as far as
            // the looser dimension allows. Example: 4000x3000 into 1000x1000 gives width ratio 4
            // and height ratio 3, so 3.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        options.inJustDecodeBounds = false;
        // Two is added to the ratio, so even an image that already fits is sampled at 2, and the
        // example above becomes 5; BitmapFactory rounds the value down to a power of two, so 5
        // decodes at a quarter of each side.
        options.inSampleSize = inSampleSize+2;
        Bitmap mBitmap = BitmapFactory.decodeFile(filePath, options);

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Matrix matrix = new Matrix();

        if (exif != null) {
            // A file without an orientation tag counts as normal, leaving the matrix as identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three plain rotations are handled; any other orientation value leaves the
            // image as decoded.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180f);
            }
        }
        if (mBitmap != null) {
            // Applies the rotation by copying into a new bitmap; the true flag filters the copy.
            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        }
        return mBitmap;
    }

    /**
     * Builds a newWidth by newHeight bitmap where the photo is scaled to cover the whole area,
     * centered with the overflow cropped, turned by EXIF orientation, then overlaid with the
     * img_mask drawable stretched to the same size. Height comes before width in the parameters.
     * Returns null if the file cannot be decoded.
     */
    public static Bitmap scaleCenterCrop(String filePath, int newHeight, int newWidth, Context context) {
        Bitmap dest = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        int inSampleSize = 0;
        if (imageHeight > newWidth || imageWidth > newHeight) {
            final int heightRatio = Math.round((float) imageHeight / (float) newHeight);
            final int widthRatio = Math.round((float) imageWidth / (float) newWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        options.inJustDecodeBounds = false;
        // No offset is added here, unlike decodeImage; a ratio of 0 or 1 decodes at full size.
        options.inSampleSize = inSampleSize;

        Bitmap source = BitmapFactory.decodeFile(filePath, options);
        if (source != null) {
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Scale uses the original bounds, not the sampled bitmap's size; drawBitmap into
            // dstRect stretches whatever was decoded to fit. The larger factor makes the photo
            // cover both sides. Example: 800x600 into 200x200 gives 0.25 and 0.333, so 0.333 and a
            // rectangle of about 267x200.
            float scaleX = newWidth / (float) imageWidth;
            float scaleY = newHeight / (float) imageHeight;
            float scale = Math.max(scaleX, scaleY);

            // Figure out the size of the destination image
            float scaledWidth = scale * imageWidth;
            float scaledHeight = scale * imageHeight;

            // Now determine how much we need to translate it by so that the center aligns
            float dx = (newWidth - scaledWidth) / 2f;
            // A negative offset shifts the oversized side left or up, so the overflow is cut
            // evenly from both edges; in the example dx is about -33 and dy is 0.
            float dy = (newHeight - scaledHeight) / 2f;

            RectF dstRect = new RectF(dx, dy, dx + scaledWidth, dy + scaledHeight);

            dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
            if (dest != null) {
                // The mask is decoded from resources and rescaled on every call.
                Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_mask);
                Bitmap mBitmap2 = Bitmap.createScaledBitmap(mBitmap, dest.getWidth(), dest.getHeight(), true);

                Canvas c = new Canvas(dest);
                // save and restore keep the rotation to the photo only; the mask drawn after
                // restore lies unrotated on top.
                c.save();
                if (exif != null) {
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        // Rotation pivots on the destination center, so the cropped photo turns in
                        // place.
                        c.rotate(90, dest.getWidth() / 2, dest.getHeight() / 2);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        c.rotate(270, dest.getWidth() / 2, dest.getHeight() / 2);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        c.rotate(180, dest.getWidth() / 2, dest.getHeight() / 2);
                    }
                }
                c.drawBitmap(source, null, dstRect, null);
                c.restore();
                c.drawBitmap(mBitmap2, new Matrix(), null);
            }
        }
        return dest;
    }

    /**
     * Decodes a file to fit a 526 by 700 portrait box, or 700 by 526 when the image is landscape
     * or EXIF marks it as turned 90 or 270 degrees, then turns it upright. An image already inside
     * the box is only rotated, never enlarged.
     */
    public static Bitmap createScaledBitmap(String filePath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        final int REQUIRED_IMAGE_WIDTH = 526;
        final int REQUIRED_IMAGE_HEIGHT = 700;

        int imageWidth = REQUIRED_IMAGE_WIDTH;
        int imageHeight = REQUIRED_IMAGE_HEIGHT;

        Matrix matrix = new Matrix();
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            System.out.println(orientation);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90f);
                // A sideways photo is stored landscape, so the box is swapped before it is
                // compared with the raw bounds.
                imageWidth = REQUIRED_IMAGE_HEIGHT;
                imageHeight = REQUIRED_IMAGE_WIDTH;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270f);
                imageWidth = REQUIRED_IMAGE_HEIGHT;
                imageHeight = REQUIRED_IMAGE_WIDTH;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180f);
            }
        }

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);
        int imgWidth = o.outWidth;
        int imgHeight = o.outHeight;

        float scale = 1;
        // When the raw image exceeds the box, scale is its long side over 700 for landscape,
        // otherwise its height over the box height. Example: 2100x1400 gives 2100 / 700 = 3.
        if (imgWidth > imageWidth || imgHeight > imageHeight) {
            if (imgWidth > imgHeight) {
                imageWidth = REQUIRED_IMAGE_HEIGHT;
                imageHeight = REQUIRED_IMAGE_WIDTH;
                scale = (float) imgWidth / (float) imageWidth;
            } else {
                scale = (float) imgHeight / (float) imageHeight;
            }
        }

        // Truncated to int for the sample size, which BitmapFactory then rounds down to a power of
        // two, so 3 becomes 2; values below 1 decode at full size.
        o.inSampleSize = (int) scale;
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, o);

        if (bitmap != null) {
            // Power-of-two sampling can leave the bitmap above the target, so the scale is
            // computed again from the decoded size. Continuing the example, sampling by 2 gives
            // 1050x700, scale 1.5, and a result of 700x466.
            if (imgWidth > imageWidth || imgHeight > imageHeight) {
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    imageWidth = REQUIRED_IMAGE_HEIGHT;
                    scale = (float) bitmap.getWidth() / (float) imageWidth;
                } else {
                    scale = (float) bitmap.getHeight() / (float) imageHeight;
                }
            } else {
                scale = 1.0f;
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale),
                    (int) (bitmap.getHeight() / scale), true);
            // Rotation comes after scaling, so the matrix copy works on the smaller bitmap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }

    public static int convertDipToPixels(float dips, Context context) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 3 dip at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String format(double val) {
        NumberFormat nf;
        String res;
        // Whole numbers use the integer formatter, so no fraction is shown, e.g. 1500.0 becomes
        // 1,500 in an English locale; other values keep the default formatter's fraction digits.
        if (val == (int) val) {
            nf = NumberFormat.getIntegerInstance(Locale.getDefault());
            res = nf.format(Integer.valueOf(String.format("%d", (int) val)));
        } else {
            nf = NumberFormat.getInstance(Locale.getDefault());
            res = nf.format(Double.valueOf(String.format("%s", val)));
        }
        return res;
    }

    public static ImageLoader getImageLoaderConfiguration(Context mContext) {
        ImageLoader mImageLoader = ImageLoader.getInstance();
        File cacheDir;

        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        if (mContext.getExternalCacheDir() == null) {
            cacheDir = mContext.getCacheDir();
        } else {
            cacheDir = mContext.getExternalCacheDir();
        }

        // Memory cache of 1 MB that evicts the largest bitmaps first, disc cache capped at 20 MB
        // in the chosen directory, five loader threads, and 5 s connect and 30 s read timeouts for
        // downloads.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .memoryCacheExtraOptions(480, 800)
                .discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75, null)
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LargestLimitedMemoryCache(1 * 1024 * 1024))
                .discCache(new TotalSizeLimitedDiscCache(cacheDir, 20 * 1024 * 1024))
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(mContext, 5 * 1000, 30 * 1000))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();

        // Initialises the shared singleton; once it has been initialised, a later init call only
        // logs a warning and keeps the first configuration.
        mImageLoader.init(config);

        return mImageLoader;
    }

    /**
     * Options cache in memory and on disc, follow EXIF rotation and decode as RGB_565, which takes
     * two bytes per pixel and has no alpha.
     */
    public static DisplayImageOptions getImageLoaderOptions(Context context) {
        DisplayImageOptions options;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return options;
    }
}
