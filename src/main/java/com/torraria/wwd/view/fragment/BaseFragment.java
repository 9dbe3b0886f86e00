/*
 * Base for fragments that inflate the layout id returned by getContentView. onCreateView inflates
 * that layout without attaching it, binds ButterKnife fields on the subclass, and then calls
 * initViews. onDestroyView releases those bindings before the parent's teardown.
 */
package com.torraria.wwd.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.torraria.wwd.request.Api;

/**
 * Every tab's base: inflates getContentView, binds its views and then calls initViews.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Not assigned in this class, so it stays null unless a subclass sets it.
     */
    protected Api mApi;
    /**
     * Each fragment instance gets its own Gson.
     */
    protected Gson mGson = new Gson();
    private Unbinder mUnbinder;

    protected abstract int getContentView();

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, while the container
        // still supplies layout parameters.
        View view = inflater.inflate(getContentView(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Runs after binding, so subclass code already sees its bound views.
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        // mUnbinder was set in onCreateView, and unbinding first means the fragment holds no view
        // references once its view is gone.
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
