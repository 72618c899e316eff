/*
 * Activity that shows five images loaded from drawable resources with Glide, one per ImageView.
 * onCreate applies the status bar style, inflates the layout and looks up the views in initViews,
 * and only then calls loadGifs, because each load needs its target view to exist. The back button
 * finishes the activity, and start() is the entry point other screens use to open it.
 */
package com.liu.sleep.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.liu.night.phone.util.StatusBarUtil;
import com.liu.phonelight.R;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.WidgetIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GifSleepActivity extends AppCompatActivity {
    private ImageView gifOneView;
    private ImageView gifTwoView;
    private ImageView gifThreeView;
    private ImageView gifFourView;
    private ImageView gifFiveView;

    /**
     * Loads one drawable resource into the given view with centre cropping, high priority, full
     * disk caching and the platform error icon on failure. Glide.with(this) ties the request to
     * this activity's lifecycle. Both listener callbacks return false, so Glide still does its
     * default handling: it sets the image on success or the error drawable on failure.
     */
    private void loadGif(int resId, ImageView gifImageView) {
        final RequestOptions gifRequestOption = new RequestOptions()
                .centerCrop().error(android.R.drawable.stat_notify_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        RequestBuilder<Drawable> fullRequestBuilder = Glide
                .with(this)
                .load(Integer.valueOf(resId));
        fullRequestBuilder.listener(new RequestListener<Drawable>() {

            @Override
            public boolean onResourceReady(Drawable resource, Object
                    model, Target<Drawable> target, DataSource
                                     dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable>
                    target, boolean isFirstResource) {
                return false;
            }
        });
        // Options are applied before into(), which starts the load; anything set after that call
        // would not affect this request.
        fullRequestBuilder.apply(gifRequestOption);
        fullRequestBuilder.into(gifImageView);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, GifSleepActivity.class);
        context.startActivity(starter);
    }

    private void setTransparentStatusBar() {
        StatusBarUtil.applyStatusBar(this);
    }

    private void loadGifs() {
        loadGif(DrawableIds.gif_one, gifOneView);
        loadGif(DrawableIds.gif_two, gifTwoView);
        loadGif(DrawableIds.gif_three, gifThreeView);
        loadGif(DrawableIds.gif_four, gifFourView);
        loadGif(DrawableIds.gif_five, gifFiveView);
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and would
     * return null before it.
     */
    public void initViews() {
        gifOneView = findViewById(WidgetIds.gif_one_iv);
        gifTwoView = findViewById(WidgetIds.gif_two_iv);
        gifThreeView = findViewById(WidgetIds.gif_three_iv);
        gifFourView = findViewById(WidgetIds.gif_four_iv);
        gifFiveView = findViewById(WidgetIds.gif_five_iv);

        findViewById(WidgetIds.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(LayoutIds.activity_gif_sleep);
        initViews();
        loadGifs();
    }
}
