package com.beltera.mcs.push;

import com.beltera.mcs.push.model.InAppNotificationData;
import com.beltera.mcs.utils.OnDotDialogUtils;

/** A button of an in-app notification dialog was pressed, for the notification's data. */
public interface PushNotificationDialogButtonListener {
    void onButtonClicked(OnDotDialogUtils.DialogButtonType buttonType, InAppNotificationData notificationData);
}
