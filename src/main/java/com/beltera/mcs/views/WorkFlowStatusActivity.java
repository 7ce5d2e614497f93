package com.beltera.mcs.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;

/**
 * The result page of a card server workflow (reset password, activate, reissue, report lost or
 * stolen): shows the title and description of the workflow's last state, else the screen's own
 * title and message; Done closes it.
 */
public abstract class WorkFlowStatusActivity extends StatusActivity {
    protected StateModel stateModel;

    /** The screen's title when the state names none. */
    protected abstract int getDefaultTitle();

    /** The screen's message when the state has no description. */
    protected abstract int getDefaultMessage();

    @Override
    public void buildUserInterface() {
        View body = LayoutInflater.from(this).inflate(R.layout.activity_workflow_status, null);
        setMainContent(body);
        stateModel = findStateModel(getIntent() == null ? null : getIntent().getExtras());

        String title = stateModel != null && !TextUtils.isEmpty(stateModel.getPageTitle())
                ? stateModel.getPageTitle() : getString(getDefaultTitle());
        String message = stateModel != null && !TextUtils.isEmpty(stateModel.getDescription())
                ? stateModel.getDescription() : getString(getDefaultMessage());
        setTitleBar(true, false, title, null, null);
        ((TextView) findViewById(R.id.workflow_status_title)).setText(title);
        ((TextView) findViewById(R.id.workflow_status_detail)).setText(message);
        Button done = findViewById(R.id.workflow_status_done);
        done.setOnClickListener(view -> finish());
    }

    /** The workflow's state the intent carries, whatever its key. */
    static StateModel findStateModel(Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof StateModel) {
                    return (StateModel) value;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void requestData() {
    }
}
