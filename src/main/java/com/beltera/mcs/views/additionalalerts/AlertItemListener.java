/*
 * Routes each row event from the adapter to a static helper on AdditionalAlertsActivity, passing
 * the activity held in this$0.
 */
package com.beltera.mcs.views.additionalalerts;

class AlertItemListener implements AdditionalAlertsAdapter.ItemListener {

    final AdditionalAlertsActivity this$0;

    public AlertItemListener(AdditionalAlertsActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onChanged(int position) {
        AdditionalAlertsActivity.toggleEnabledFor(this$0, position);
    }

    @Override
    public void onItemClicked(int position) {
        AdditionalAlertsActivity.toggleExpandedFor(this$0, position);
    }

    /**
     * The picker gets a minimum of 1, while the activity derives its maximum and dynamic value
     * from this position and value.
     */
    @Override
    public void onNumberSelection(int position, int value) {
        AdditionalAlertsActivity.showDaysPickerFor(this$0, position, value, 1, AdditionalAlertsActivity.getMaxValueFor(this$0, position, value), AdditionalAlertsActivity.getDynamicValueFor(this$0, position, value));
    }
}
