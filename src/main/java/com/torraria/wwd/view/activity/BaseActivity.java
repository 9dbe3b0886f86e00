package com.torraria.wwd.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torraria.wwd.request.Api;

import java.util.Stack;

/**
 * Every screen's base: sets the layout from getContentView, binds its views and then calls
 * initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Api mApi;
    protected Gson mGson = new Gson();
    protected Stack<Fragment> mFragStack;
    private Unbinder mUnbinder;

    protected abstract int getContentView();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        mUnbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * Starts cls with no extras.
     */
    public void startAcvityWithNoData(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
