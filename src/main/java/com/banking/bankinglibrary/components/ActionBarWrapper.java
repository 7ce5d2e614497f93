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

    public void setBackButtonVisible(boolean visible) {
        setHomeEnabled(visible);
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

    /** The header's item shown on the left, in the back button's place (setLeftImage); 0 for none. */
    private int leftItemId;
    private Menu menu;

    /**
     * Adds an item with its icon and title to the header's menu (while the menu is built), or
     * shows it on the left when setLeftImage placed it there.
     */
    public void setHeaderItem(int itemId, int iconId, int titleId) {
        ActionBar bar = bar();
        if (itemId == leftItemId) {
            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(true);
                bar.setHomeAsUpIndicator(iconId);
                bar.setHomeActionContentDescription(titleId);
            }
        } else if (menu != null && menu.findItem(itemId) == null) {
            MenuItem item = menu.add(Menu.NONE, itemId, Menu.NONE, titleId);
            item.setIcon(iconId);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /** Places the header item on the left; a nonzero iconId is its icon there. */
    public void setLeftImage(int itemId, int iconId) {
        leftItemId = itemId;
        ActionBar bar = bar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            if (iconId != 0) {
                bar.setHomeAsUpIndicator(iconId);
            }
        }
    }

    public void onCreateMenu(Menu menu) {
        this.menu = menu;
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
        int id = item.getItemId() == android.R.id.home && leftItemId != 0 ? leftItemId : item.getItemId();
        return activity instanceof ActionBarHost
                && ((ActionBarHost) activity).onHeaderMenuItemClicked(id);
    }

    public void destroy() {
        activity = null;
    }
}
