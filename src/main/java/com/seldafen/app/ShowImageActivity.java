/*
 * Builds its screen in code: one black ImageView that keeps the picture's aspect ratio and closes
 * the screen when tapped. The picture's url comes from the intent extra. Without a url the screen
 * shows a toast and closes straight away; otherwise Picasso loads the picture into the view.
 */
package com.seldafen.app;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.seldafen.R;
import com.seldafen.util.ToastUtil;
import com.squareup.picasso.Picasso;

/**
 * Shows one picture (extra "show_pic": its url) over the whole screen; a tap closes it.
 */
public class ShowImageActivity extends BaseActivity {

    public static final String EXTRA_SHOW_PIC = "show_pic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);

        String url = getIntent().getStringExtra(EXTRA_SHOW_PIC);
        // A missing extra and an empty string both count as no picture. Returning after finish()
        // keeps Picasso from being asked to load an empty url.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.getInstance(this).makeText("没有可显示的图片");
            finish();
            return;
        }
        // The error drawable takes the picture's place when loading fails.
        Picasso.with(this).load(url).error(R.drawable.default_error).into(imageView);
    }
}
