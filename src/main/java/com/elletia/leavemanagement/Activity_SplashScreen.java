package com.elletia.leavemanagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import b.b.k.l;

import d.d.a.c_2;
import d.d.a.o.m.k;
import d.d.a.s.f_2;

public class Activity_SplashScreen extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__splash_screen);

        c_2.a(this)
                .a(R.drawable.web_hi_res)
                .a(new f_2().a(k.c))
                .a((ImageView) findViewById(R.id.splash_logo));

        //Display splashscreen for 2s
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent myIntent = new Intent(Activity_SplashScreen.this, Act_Login.class);
                Activity_SplashScreen.this.startActivity(myIntent);
                Activity_SplashScreen.this.finish();
            }
        }, 2000);
    }
}
