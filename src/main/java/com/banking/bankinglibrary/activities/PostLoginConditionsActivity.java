package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.banking.bankinglibrary.activities.fragment.DisclosureFragment;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer;
import com.banking.bankinglibrary.model.beans.PostLoginCondition;
import com.banking.bankinglibrary.utils.IntentLauncher;

import callbacks.AppStateHost;
import callbacks.PostLoginConditionHandler;
import routing.Router;
import session.AppSession;

/**
 * What a new session must do before its accounts show (single-app mode, after a profile switch):
 * the signed-in user's post-login conditions (UserConfigurationDataContainer), one disclosure at a
 * time (DisclosureFragment). When none is left pending, the accounts home opens.
 */
public class PostLoginConditionsActivity extends AppCompatActivity implements AppStateHost, PostLoginConditionHandler {

    /** The screen state the current disclosure reported. */
    public IfsAppState appState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showNextCondition();
        }
    }

    @Override
    public void updateAppState(IfsAppState appState) {
        this.appState = appState;
    }

    @Override
    public void updateConditionStatus(PostLoginCondition.PostLoginConditionType type,
                                      PostLoginCondition.PostLoginConditionStatus status) {
        for (PostLoginCondition condition : getConditions()) {
            if (condition.getType() == type) {
                condition.setStatus(status);
            }
        }
        showNextCondition();
    }

    /** Shows the first pending condition's disclosure, or opens the accounts when none is left. */
    private void showNextCondition() {
        for (PostLoginCondition condition : getConditions()) {
            if (condition.getStatus() != PostLoginCondition.PostLoginConditionStatus.HANDLED) {
                Bundle arguments = new Bundle();
                arguments.putSerializable("POST_LOGIN_CONDITION_TYPE", condition.getType());
                DisclosureFragment fragment = new DisclosureFragment();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, fragment)
                        .commit();
                return;
            }
        }
        IntentLauncher.openAccounts(new Router(), this, null);
        finish();
    }

    private java.util.List<PostLoginCondition> getConditions() {
        Object configuration = AppSession.getInstance().getDataContainer(UserConfigurationDataContainer.class.getName());
        return configuration instanceof UserConfigurationDataContainer
                ? ((UserConfigurationDataContainer) configuration).getPostLoginConditions() : java.util.Collections.emptyList();
    }
}
