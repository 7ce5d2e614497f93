package com.beltera.mcs.dynamicworkflow.core;

/**
 * Told when a workflow reaches its end or is cancelled.
 */
public interface WorkFlowCompletionListener {

    void onWorkFlowCompleted();

    void onWorkFlowCanceled();
}
