/*
 * Binds a list of statements to grid cells. Each cell shows a title, a price formatted by currency
 * code, a remotely loaded image with a progress spinner, and badges or backgrounds chosen by the
 * statement's service codes. getView reuses cells through a ViewHolder kept in the view's tag, so
 * every call first resets the decorations and then reapplies those of the current item. Image and
 * progress bar sizes are captured from the first bound cell and shared by later ones. One item can
 * be flashed with a blue-to-white background animation, which runs at most once per adapter
 * instance.
 */
package com.rentebex.igind.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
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
import com.rentebex.igind.data.dto.MessagesForStatements;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.view.GindTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a list of statements to the items of a grid view.
 */
public class StatementItemsAdapter extends BaseAdapter {
    /**
     * The image loader and display options come from Helper at construction and are used for every
     * cell's image request.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private List<MessagesForStatements> statements;
    private LayoutInflater inflater;
    private Context context;
    /**
     * width and height size each cell's image, and the progress bar is made height by height
     * square. currencyCode selects the price format in getView, and positionForAnimation selects
     * the cell to flash.
     */
    private int width, currencyCode, height, positionForAnimation;
    private String categoryId;
    /**
     * Cleared the first time the highlight animation starts, so rebinding that cell while
     * scrolling does not replay it; only the constructor sets it to true.
     */
    private boolean markerForAnimation;


    /**
     * @param positionForAnimation Position of the item to highlight with a blue animation.
     */
    public void setPositionForAnimation(int positionForAnimation) {
        // Only moves the target. markerForAnimation is set only in the constructor, so a new
        // position animates only if the animation has not yet run.
        this.positionForAnimation = positionForAnimation;
    }

    /**
     * Constructor for the Adapter Class.
     *
     * @param statementList        statement objects.
     * @param width                GridView's item width.
     * @param height               GridView's item Height.
     * @param currencyCode         Which currency must be shown to user.
     * @param positionForAnimation Position of the item to highlight with a blue animation.
     * @param categoryId           Category ID of the statement.
     * @param markerForAnimation   If true, animate the item at positionForAnimation.
     * @param context              Context of the Activity.
     */
    public StatementItemsAdapter(List<MessagesForStatements> statementList, int width, int height, int currencyCode, int positionForAnimation, String categoryId,
                                 boolean markerForAnimation, Context context) {
        inflater = LayoutInflater.from(context);
        statements = statementList;
        this.context = context;
        this.width = width;
        this.height = height;
        this.currencyCode = currencyCode;
        this.positionForAnimation = positionForAnimation;
        this.categoryId = categoryId;
        this.markerForAnimation = markerForAnimation;
        imageLoader = Helper.getImageLoaderConfiguration(context);
        options = Helper.getImageLoaderOptions(context);
    }

    @Override
    public int getCount() {
        return statements.size();
    }

    @Override
    public Object getItem(int index) {
        return statements.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position itself serves as the id, so ids follow list order rather than any field of
        // the statement.
        return index;
    }

    /**
     * Shared across calls: these are filled from the cell bound at position 0 and then applied to
     * every later cell. Both stay null until position 0 has been bound.
     */
    private RelativeLayout.LayoutParams params;
    private RelativeLayout.LayoutParams paramsProgressBar;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A fresh cell has its child views looked up once and stored in a holder in its tag,
            // so recycled cells skip findViewById.
            convertView = inflater.inflate(R.layout.statement_item_layout, null);
            holder = new ViewHolder();
            assert convertView != null;
            holder.statementImage = (ImageView) convertView.findViewById(R.id.statementImageId);
            holder.statementTitle = (GindTextView) convertView.findViewById(R.id.statementTitleId);
            holder.statementPrice = (GindTextView) convertView.findViewById(R.id.statementPriceId);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBarLoadingImage);
            holder.borderLayout = (LinearLayout) convertView.findViewById(R.id.statementBorderLayout);
            holder.specialImageView = (ImageView) convertView.findViewById(R.id.statementSpecialImageId);
            holder.bestOfferImageView = (ImageView) convertView.findViewById(R.id.statementBestOfferImageId);
            holder.shtapImageView = (ImageView) convertView.findViewById(R.id.statementShtapImageId);
            holder.colorLayout = (LinearLayout) convertView.findViewById(R.id.statementColorLayoutId);
            holder.photoServiceImageView = (ImageView) convertView.findViewById(R.id.statementPhotoServiceImageId);
            convertView.setTag(holder);
            // The id is set only at inflation, so a recycled view keeps the position it was first
            // created for.
            convertView.setId(position);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MessagesForStatements statementsByPosition = statements.get(position);

        // Recycled cells still carry the previous item's badges and backgrounds, so all are reset
        // to hidden and white before this item's services are applied.
        holder.specialImageView.setVisibility(View.GONE);
        holder.bestOfferImageView.setVisibility(View.GONE);
        holder.shtapImageView.setVisibility(View.GONE);
        holder.borderLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.colorLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.photoServiceImageView.setVisibility(View.GONE);
        ArrayList<Integer> services = statementsByPosition.getServices();

        if (position == 0) {
            // The first cell's layout params are resized in place to the item dimensions; for
            // example, width 300 and height 200 give a 300x200 image and a 200x200 progress bar.
            params = (RelativeLayout.LayoutParams)
                    holder.statementImage.getLayoutParams();
            if (params != null) {
                params.height = height;
                params.width = width;
            }

            paramsProgressBar = (RelativeLayout.LayoutParams)
                    holder.progressBar.getLayoutParams();
            if (paramsProgressBar != null) {
                paramsProgressBar.height = height;
                paramsProgressBar.width = height;
            }

        }

        // Applying the same params objects to every cell keeps all cells at the size computed at
        // position 0.
        if (params != null)
            holder.statementImage.setLayoutParams(params);

        if (paramsProgressBar != null)
            holder.progressBar.setLayoutParams(paramsProgressBar);

        holder.statementTitle.setText(statementsByPosition.getTitle());

        double price = statementsByPosition.getPrice();

        // The cast truncates toward zero, so any price whose magnitude is below 1, such as 0.75,
        // counts as no price.
        if ((int) price == 0) {
            // In the jobs category ("1006" and its sub-categories) an unpriced item hides the price
            // and gives the title two lines instead of showing the no-price text.
            if (categoryId != null && categoryId.startsWith("1006")) {
                holder.statementTitle.setLines(2);
                holder.statementPrice.setVisibility(View.GONE);
            } else {
                holder.statementPrice.setText(context.getString(R.string.no_price_text));
                holder.statementPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            // Resets the title lines and price visibility that the jobs-category branch may have
            // changed on a recycled cell.
            holder.statementTitle.setLines(1);
            holder.statementPrice.setVisibility(View.VISIBLE);
            // Codes 1 and 3 put the formatted amount before the unit string, while codes 2 and 4
            // put the unit first; any other code sets no price text.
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

        // A null or empty image address skips the loader and shows the no_image placeholder
        // straight away.
        if (statementsByPosition.getImage() != null && !Helper.isEmpty(statementsByPosition.getImage()) && !statementsByPosition.getImage().equals("")) {
            // The listener swaps the progress bar and the image. The bar shows while loading, and
            // the image comes back on success, cancel or failure, with the placeholder drawable on
            // failure.
            imageLoader.displayImage(statementsByPosition.getImage(), holder.statementImage, options,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            holder.statementImage.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            holder.statementImage.setImageResource(R.drawable.no_image);
                            holder.statementImage.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            holder.statementImage.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String
                                                               s, View view) {
                            holder.statementImage.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            holder.statementImage.setVisibility(View.VISIBLE);
            holder.statementImage.setImageResource(R.drawable.no_image);
            holder.progressBar.setVisibility(View.GONE);
        }

        // Each service code turns on one decoration; codes outside 1 to 6 are ignored, and a
        // repeated code has the same effect as one. A null list leaves the cell with the defaults
        // set above.
        if (services != null)
            for (Integer service : services) {
                switch (service) {
                    case 1:
                        holder.specialImageView.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        holder.bestOfferImageView.setVisibility(View.VISIBLE);
                        break;

                    case 3:
                        holder.shtapImageView.setVisibility(View.VISIBLE);
                        break;

                    case 4: //Highlighted border
                        holder.borderLayout.setBackgroundResource(R.drawable.statement_border_background);
                        break;

                    case 5: //Colored statement
                        holder.colorLayout.setBackgroundColor(Color.parseColor("#FBF8CE"));
                        break;

                    case 6: //Photo service
                        holder.photoServiceImageView.setVisibility(View.VISIBLE);
                        break;
                }
            }

        // Highlight animation, run once for the item at positionForAnimation.
        if (position == positionForAnimation && markerForAnimation) {
            // The animation needs ValueAnimator, which exists from Honeycomb on. Below that level
            // nothing runs and the marker stays set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Cleared before starting, so any later getView for this position, including a
                // rebind while the animation is running, skips it.
                markerForAnimation = false;
                Integer colorFrom = Color.parseColor("#3471cf");
                Integer colorTo = Color.parseColor("#4581DD");
                Integer colorMiddle = Color.parseColor("#5490EB");
                Integer colorMiddle2 = Color.parseColor("#639BEF");
                Integer colorMiddle3 = Color.parseColor("#BDD8FF");
                Integer colorEnd = Color.parseColor("#FFFFFF");
                // ArgbEvaluator interpolates between consecutive colors, so over 800 ms the
                // background steps through five blue shades and ends on white, matching the reset
                // color.
                ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo, colorMiddle, colorMiddle2, colorMiddle3, colorEnd);
                colorAnimation.setDuration(800);
                colorAnimation.addUpdateListener(
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                // Each frame sets the current interpolated color on the color
                                // layout; a frame with no value is skipped.
                                if (animator != null && animator.getAnimatedValue() != null) {
                                    holder.colorLayout.setBackgroundColor((Integer) animator.getAnimatedValue());
                                }
                            }
                        });
                colorAnimation.start();
            }
        }
        return convertView;
    }

    /**
     * Caches the child views of one cell so that recycled cells are rebound without looking them
     * up again.
     */
    class ViewHolder {
        ImageView statementImage;
        GindTextView statementTitle;
        GindTextView statementPrice;
        ProgressBar progressBar;
        LinearLayout borderLayout;
        ImageView specialImageView;
        ImageView bestOfferImageView;
        ImageView shtapImageView;
        LinearLayout colorLayout;
        ImageView photoServiceImageView;
    }
}
