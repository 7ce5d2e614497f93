package callbacks;

/** What an activity with the common action bar offers its fragments. */
public interface ActionBarHost {

    void setActionBarVisible(boolean visible);

    void setActionBarTitle(String title);

    boolean onHeaderMenuItemClicked(int id);

    void setLogoutVisibility(int visibility);

    boolean isBackEnabled();
}
