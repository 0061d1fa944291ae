/*
 * Lets a PreferenceActivity use AppCompat widgets, menus and titles by passing content-view, menu,
 * title, configuration and lifecycle calls to an AppCompatDelegate. getDelegate builds the
 * delegate on first use and reuses it for the rest of the activity's life. onCreate calls the
 * delegate before the platform's own onCreate, while the post-create, post-resume, stop and
 * destroy hooks call it after the platform has run.
 */
package com.bradavio.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import androidx.appcompat.app.AppCompatDelegate;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    private AppCompatDelegate delegate;

    @Override
    protected void onCreate(Bundle paramBundle) {
        // The view factory has to be installed before super.onCreate, since AppCompat can set its
        // LayoutInflater factory only once and only before any view is inflated.
        getDelegate().installViewFactory();
        getDelegate().onCreate(paramBundle);
        super.onCreate(paramBundle);
    }

    @Override
    protected void onPostCreate(Bundle paramBundle) {
        super.onPostCreate(paramBundle);
        getDelegate().onPostCreate(paramBundle);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void setContentView(int contentView) {
        getDelegate().setContentView(contentView);
    }

    @Override
    public void setContentView(View paramView) {
        getDelegate().setContentView(paramView);
    }

    @Override
    public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
        getDelegate().setContentView(paramView, paramLayoutParams);
    }

    @Override
    public void addContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
        getDelegate().addContentView(paramView, paramLayoutParams);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence paramCharSequence, int paramColor) {
        super.onTitleChanged(paramCharSequence, paramColor);
        // Passed on so that the delegate's action bar shows the new title.
        getDelegate().setTitle(paramCharSequence);
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
        getDelegate().onConfigurationChanged(paramConfiguration);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    /**
     * Created on the first call with a null callback; every override shares this one delegate.
     */
    private AppCompatDelegate getDelegate() {
        if (this.delegate == null)
            this.delegate = AppCompatDelegate.create(this, null);
        return this.delegate;
    }
}
