/*
 * Binds rows of a bookmarks Cursor to list rows. Each row shows a remote thumbnail, a title, a
 * price in the chosen currency and service badges. getView moves the shared cursor to the
 * requested row and reads its columns there, and getItem and getItemId also move it, so the cursor
 * position changes on each of these calls. Image size params are captured from row 0 and reused
 * for later rows. Images load asynchronously through the shared image loader. One chosen row can
 * flash a colour animation once.
 */
package com.rentebex.igind.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.rentebex.igind.R;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.view.GindTextView;

public class BookmarksItemAdapter extends BaseAdapter {
    /**
     * Row index that gets the highlight animation; it is compared with the position passed to
     * getView.
     */
    private int positionForAnimation;
    /**
     * While true the highlight may still run. getView clears it when the animation starts, so
     * binding that row again, for example after scrolling, does not replay it.
     */
    private boolean markerForAnimation = true;
    private LayoutInflater inflater;
    private Cursor statements;
    /**
     * Layout params taken from the first row's image and progress bar when position 0 is bound,
     * then applied as the same objects to every row's views. They stay null until position 0 has
     * been bound.
     */
    private RelativeLayout.LayoutParams params;
    private RelativeLayout.LayoutParams paramsProgressBar;
    /**
     * Target thumbnail size in pixels. The progress bar uses height for both sides, so it stays
     * square.
     */
    private int width;
    private int height;
    /**
     * A 1-based index into the comma-separated price column, and also the selector of the currency
     * label. Only 1, 2, 3 and 4 have labels.
     */
    private int currencyCode;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private Context context;


    public BookmarksItemAdapter(Cursor statements, int width, int height, int currencyCode, int positionForAnimation, boolean markerForAnimation, Context context) {
        inflater = LayoutInflater.from(context);
        this.statements = statements;
        this.context = context;
        this.width = width;
        this.height = height;
        this.positionForAnimation = positionForAnimation;
        this.markerForAnimation = markerForAnimation;
        this.currencyCode = currencyCode;
        this.imageLoader = Helper.getImageLoaderConfiguration(context);
        this.options = Helper.getImageLoaderOptions(context);
    }

    @Override
    public int getCount() {
        return statements.getCount();
    }

    @Override
    public Object getItem(int i) {
        // Returns the Boolean result of moveToPosition, which tells whether row i exists, not the
        // row data. The cursor is left at row i.
        return statements.moveToPosition(i);
    }

    @Override
    public long getItemId(int i) {
        // Moves the shared cursor before reading, so the cursor is left at row i afterwards.
        statements.moveToPosition(i);
        return statements.getLong(statements.getColumnIndex("_id_bookmarks"));
    }

    @TargetApi(11)
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        ViewHolder holder;
        // New rows are inflated and their child lookups cached. Recycled rows reuse the ViewHolder
        // stored in their tag.
        if (v == null) {
            v = inflater.inflate(R.layout.statement_item_layout, null);
            holder = new ViewHolder();
            assert v != null;
            holder.statementImage = (ImageView) v.findViewById(R.id.statementImageId);
            holder.statementTitle = (GindTextView) v.findViewById(R.id.statementTitleId);
            holder.statementPrice = (GindTextView) v.findViewById(R.id.statementPriceId);
            holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBarLoadingImage);
            holder.borderLayout = (LinearLayout) v.findViewById(R.id.statementBorderLayout);
            holder.specialImageView = (ImageView) v.findViewById(R.id.statementSpecialImageId);
            holder.bestOfferImageView = (ImageView) v.findViewById(R.id.statementBestOfferImageId);
            holder.shtapImageView = (ImageView) v.findViewById(R.id.statementShtapImageId);
            holder.colorLayout = (LinearLayout) v.findViewById(R.id.statementColorLayoutId);
            holder.photoServiceImageView = (ImageView) v.findViewById(R.id.statementPhotoServiceImageId);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Every column read below uses the row selected by this move.
        statements.moveToPosition(position);
        // The anonymous listeners below can only capture an effectively final local, so holder is
        // copied here.
        ViewHolder finalHolder = holder;
        // A recycled row keeps the badges and backgrounds of the row it showed before. Everything
        // the services loop can turn on is therefore reset to hidden or white here first.
        holder.specialImageView.setVisibility(View.GONE);
        holder.bestOfferImageView.setVisibility(View.GONE);
        holder.shtapImageView.setVisibility(View.GONE);
        holder.borderLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.colorLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.photoServiceImageView.setVisibility(View.GONE);


        // Services are stored as a comma-separated list of integer codes. A null column leaves the
        // array empty, so the services loop does nothing.
        String servicesString = statements.getString(statements.getColumnIndex("services_bookmarks"));
        String[] services = new String[0];
        if (servicesString != null) {
            services = servicesString.split("\\,");

        }
        // Layout params are captured only when row 0 is bound. They are set to width by height,
        // and the same objects are then set on each row below.
        if (position == 0) {
            params = (RelativeLayout.LayoutParams) holder.statementImage.getLayoutParams();
            if (params != null) {
                params.height = height;
                params.width = width;
            }
            paramsProgressBar = (RelativeLayout.LayoutParams) holder.progressBar.getLayoutParams();
            if (paramsProgressBar != null) {
                paramsProgressBar.height = height;
                paramsProgressBar.width = height;
            }
        }
        holder.statementImage.setLayoutParams(params);
        holder.progressBar.setLayoutParams(paramsProgressBar);
        holder.statementTitle.setText(statements.getString(statements.getColumnIndex("title_bookmarks")));

        // Prices are comma-separated with one slot per currency, and currencyCode picks slot
        // currencyCode - 1. Example: "15000,30,,45" with currencyCode 2 gives "30" and a price of
        // 30; with currencyCode 3 the slot is empty, so price stays 0. String.split drops trailing
        // empty slots, so "100,200,," has length 2, and currencyCode 3 also leaves price at 0.
        String priceString = statements.getString(statements.getColumnIndex("price_bookmarks"));
        String[] prices = new String[0];
        if (priceString != null) {
            prices = priceString.split("\\,");
        }
        // Cleared first so a recycled row never keeps the previous row's price when this row has
        // none.
        holder.statementPrice.setText("");
        double price;
        price = 0;
        if (prices.length != 0) {
            if (prices.length >= currencyCode) {
                if (!prices[currencyCode - 1].equals(""))
                    price = Double.parseDouble(prices[currencyCode - 1]);
            }
        }
        // The test uses the truncated value, so a price below 1, such as 0.5, shows no text, just
        // like 0. Codes 1 and 3 put the label after the number, and codes 2 and 4 put it before;
        // any other code leaves the text empty.
        if ((int) price != 0) {
            if (currencyCode == 1) {
                holder.statementPrice.setText(Html.fromHtml(Helper.format(price) + " " + context.getResources().getString(R.string.amd)));
            } else if (currencyCode == 3) {
                holder.statementPrice.setText(Html.fromHtml(Helper.format(price) + " " + context.getResources().getString(R.string.rub)));
            } else if (currencyCode == 2) {
                holder.statementPrice.setText(Html.fromHtml(context.getResources().getString(R.string.usd) + " " + Helper.format(price)));
            } else if (currencyCode == 4) {
                holder.statementPrice.setText(Html.fromHtml(context.getResources().getString(R.string.eur) + " " + Helper.format(price)));
            }
        }
        String imageName = statements.getString(statements.getColumnIndex("image_bookmarks"));
        // The stored name is split on dots and _Large is inserted before the extension, so
        // photo.jpg becomes photo_Large.jpg; only the first two parts are used. The URL then joins
        // the item id and this name with a comma.
        if (imageName != null && !imageName.equals("")) {
            String[] split = imageName.split("\\.");
            String mainImageName = split[0] + "_Large." + split[1];
            imageName = "http://mobile.catalog.example:80/imageloader/" + "loadimage" + "/" + statements.getString(statements.getColumnIndex("itemId_bookmarks")) + "," + mainImageName;
        }

        // A row without an image name skips the loader and shows the no_image drawable directly,
        // with the spinner hidden.
        if (imageName != null && !Helper.isEmpty(imageName) && !imageName.equals("")) {
            // On failure the no_image drawable shows in place of the spinner. On cancel the image
            // view is shown again.
            imageLoader.displayImage(imageName, holder.statementImage, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    finalHolder.statementImage.setVisibility(View.GONE);
                    finalHolder.progressBar.setVisibility(View.VISIBLE);

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    finalHolder.statementImage.setImageResource(R.drawable.no_image);
                    finalHolder.statementImage.setVisibility(View.VISIBLE);
                    finalHolder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    finalHolder.statementImage.setVisibility(View.VISIBLE);
                    finalHolder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    finalHolder.statementImage.setVisibility(View.VISIBLE);
                    finalHolder.progressBar.setVisibility(View.GONE);

                }
            });
        } else {
            holder.statementImage.setVisibility(View.VISIBLE);
            holder.statementImage.setImageResource(R.drawable.no_image);
            holder.progressBar.setVisibility(View.GONE);
        }
        // Each code from 1 to 6 turns on one badge or background. Other codes are ignored, and
        // empty entries from doubled commas are skipped. Integer.parseInt throws
        // NumberFormatException on any non-numeric entry.
        if (services != null) {
            for (String service : services) {
                if (!service.equals("")) {
                    switch (Integer.parseInt(service)) {
                        case 1:
                            holder.specialImageView.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            holder.bestOfferImageView.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            holder.shtapImageView.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            holder.borderLayout.setBackgroundResource(R.drawable.statement_border_background);
                            break;
                        case 5:
                            holder.colorLayout.setBackgroundColor(Color.parseColor("#FBF8CE"));
                            break;
                        case 6:
                            holder.photoServiceImageView.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }
        // Runs at most once per adapter, because markerForAnimation is cleared before the
        // animation starts. On API levels below 11 nothing happens and the marker stays set.
        if (position == positionForAnimation && markerForAnimation) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                markerForAnimation = false;
                // The keyframes fade the colour layout through four intermediate colours to white
                // over 800 ms. The animation ends on the same white the row was reset to above.
                Integer colorFrom = Color.parseColor("#3471cf");
                Integer colorFrom1 = Color.parseColor("#4581DD");
                Integer colorFrom2 = Color.parseColor("#5490EB");
                Integer colorFrom3 = Color.parseColor("#639BEF");
                Integer colorFrom4 = Color.parseColor("#BDD8FF");
                Integer colorTo = Color.parseColor("#FFFFFF");
                ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorFrom1, colorFrom2, colorFrom3, colorFrom4, colorTo);
                colorAnimation.setDuration(800);
                colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        // Each animated ARGB value becomes the background of the colour layout
                        // held in finalHolder. The target is that view object, not a row position.
                        if (animator != null)
                            if (animator.getAnimatedValue() != null)
                                finalHolder.colorLayout.setBackgroundColor((Integer) animator.getAnimatedValue());
                    }

                });
                colorAnimation.start();

            }
        }
        return v;
    }

    /**
     * Caches the child views of one row so findViewById runs only when the row is inflated. It is
     * stored as the row view's tag.
     */
    class ViewHolder {
        LinearLayout borderLayout;
        LinearLayout colorLayout;
        ProgressBar progressBar;
        ImageView statementImage;
        GindTextView statementTitle;
        GindTextView statementPrice;
        ImageView specialImageView;
        ImageView bestOfferImageView;
        ImageView shtapImageView;
        ImageView photoServiceImageView;
    }

}
