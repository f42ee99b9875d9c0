/*
 * Shows the splash logo, then after a fixed delay opens Act_Login and closes itself.
 */
package com.elletia.leavemanagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class Activity_SplashScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__splash_screen);

        // DiskCacheStrategy.DATA caches the original image data on disk rather than transformed
        // results.
        Glide.with(this)
                .load(R.drawable.web_hi_res)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .into((ImageView) findViewById(R.id.splash_logo));

        //Display splashscreen for 2s
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent myIntent = new Intent(Activity_SplashScreen.this, Act_Login.class);
                Activity_SplashScreen.this.startActivity(myIntent);
                // Finishing removes the splash from the back stack, so pressing Back from the
                // login screen does not return here.
                Activity_SplashScreen.this.finish();
            }
        }, 2000);
    }
}
