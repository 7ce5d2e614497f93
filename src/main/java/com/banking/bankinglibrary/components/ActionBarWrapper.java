package com.banking.bankinglibrary.components;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import callbacks.ActionBarHost;

/** The common toolbar of the bank's activities: title, back button, and the logout item. */
public class ActionBarWrapper {

    private AppCompatActivity activity;
    private int menuId;
    private int logoutItemId;
    private int logoutVisibility = android.view.View.GONE;
    private boolean visible = true;

    public ActionBarWrapper(AppCompatActivity activity) {
        this.activity = activity;
    }

    private ActionBar bar() {
        return activity != null ? activity.getSupportActionBar() : null;
    }

    public void attach(AppCompatActivity activity) {
        this.activity = activity;
        setVisible(visible);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        ActionBar bar = bar();
        if (bar != null) {
            if (visible) {
                bar.show();
            } else {
                bar.hide();
            }
        }
    }

    public void setVisibility(int visibility) {
        setVisible(visibility == android.view.View.VISIBLE);
    }

    public void setTitle(String title) {
        ActionBar bar = bar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public void setTitleRes(int titleId) {
        setTitle(activity.getString(titleId));
    }

    public void setHomeEnabled(boolean enabled) {
        ActionBar bar = bar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(enabled);
            bar.setHomeButtonEnabled(enabled);
        }
    }

    private boolean atRoot = true;

    /** Whether the screen shows the first step of its flow (back leaves the flow). */
    public boolean isAtRoot() {
        return atRoot;
    }

    public void setAtRoot(boolean atRoot) {
        this.atRoot = atRoot;
    }

    public void setBackButtonEnabled(boolean enabled) {
        setHomeEnabled(enabled);
    }

    /** Header mode 0 is the plain title bar, shown; the screens name no other mode. */
    public void setHeaderMode(int mode) {
        setVisible(mode == 0);
    }

    public void setShowBack(boolean show) {
        setHomeEnabled(show);
    }

    public void inflateMenu(int menuId) {
        this.menuId = menuId;
        activity.invalidateOptionsMenu();
    }

    public void setLogoutItem(int itemId) {
        this.logoutItemId = itemId;
    }

    public void setLogoutItemVisibility(int visibility) {
        this.logoutVisibility = visibility;
        activity.invalidateOptionsMenu();
    }

    public void onCreateMenu(Menu menu) {
        if (menuId != 0) {
            menu.clear();
            activity.getMenuInflater().inflate(menuId, menu);
            MenuItem logout = menu.findItem(logoutItemId);
            if (logout != null) {
                logout.setVisible(logoutVisibility == android.view.View.VISIBLE);
            }
        }
    }

    /** Hands a toolbar item to the host activity. */
    public boolean onItemSelected(MenuItem item) {
        return activity instanceof ActionBarHost
                && ((ActionBarHost) activity).onHeaderMenuItemClicked(item.getItemId());
    }

    public void destroy() {
        activity = null;
    }
}
