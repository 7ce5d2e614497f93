package com.beltera.mcs.views.dynamiclink;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import com.beltera.mcs.database.DynamicLinksProvider;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import java.util.ArrayList;
import java.util.List;

public class DynamicLinkManager {
    private Object currentDynamicView;

    @SuppressLint("Range")
    public List<DynamicLink> getDynamicLinkList(String linkGroup, String openId, String userId){
        List<DynamicLink> dynamicLinks = new ArrayList<>();
        int firstFlag = Integer.parseInt("");
        String argFlagText = "";
        String flagText;
        Context context;
        int step;
        if (firstFlag != 0) {
            flagText = "";
            dynamicLinks = null;
            context = null;
            step = 8;
        } else {
            context = getContext();
            flagText = "";
            step = 3;
        }
        int argStep = 0;
        ContentResolver contentResolver;
        Uri selectUri;
        if (step != 0) {
            contentResolver = context.getContentResolver();
            selectUri = DynamicLinksProvider.CONTENT_URI;
            flagText = "";
            step = 0;
        } else {
            step += 12;
            contentResolver = null;
            selectUri = null;
        }
        int secondFlag = Integer.parseInt(flagText);
        int arrayStep = 11;
        int keyFactor;
        int keyMultiplier;
        if (secondFlag != 0) {
            step += 11;
            keyFactor = 0;
            keyMultiplier = 0;
        } else {
            step += 10;
            keyFactor = 61;
            keyMultiplier = 27;
        }
        int selectionKey;
        int selectionCheck;
        if (step != 0) {
            selectionKey = keyFactor * keyMultiplier;
            selectionCheck = StringDecoder.substring();
        } else {
            selectionKey = 1;
            selectionCheck = 1;
        }
        // The selection and the column names are obfuscated strings decoded at run time
        String selection = StringDecoder.substring(selectionKey,
                selectionCheck * 4 % selectionCheck == 0 ? ""
                : StringDecoder.substring(56, ""));
        String[] argsArray;
        String[] selectionArgs;
        if (Integer.parseInt("") != 0) {
            argFlagText = "";
            argsArray = null;
            selectionArgs = null;
        } else {
            argsArray = new String[3];
            selectionArgs = argsArray;
            arrayStep = 4;
        }
        if (arrayStep != 0) {
            argsArray[0] = linkGroup;
            argFlagText = "";
        } else {
            argStep = arrayStep + 12;
        }
        if (Integer.parseInt(argFlagText) != 0) {
            argStep += 12;
        } else {
            selectionArgs[1] = openId;
            argStep += 5;
        }
        if (argStep != 0) {
            selectionArgs[2] = userId;
        }
        Cursor cursor = contentResolver.query(selectUri, null, selection, selectionArgs, null, null);
        if(cursor != null) {
            while (cursor.moveToNext()) {
                //Populate the Dynamic Link object
                DynamicLink dynamicLink = new DynamicLink();
                int actionCheck = StringDecoder.substring();
                dynamicLink.setLinkAction(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3717,
                        actionCheck * 5 % actionCheck != 0
                        ? StringDecoder.replace("", 122)
                        : ""))));
                int dataContentCheck = StringDecoder.substring();
                dynamicLink.setLinkDataContent(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(-96,
                        dataContentCheck * 5 % dataContentCheck == 0 ? ""
                        : StringDecoder.substring(34, "")))));
                int descriptionCheck = StringDecoder.substring();
                dynamicLink.setLinkDescription(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(5,
                        descriptionCheck * 5 % descriptionCheck != 0
                        ? StringDecoder.substring(19, "")
                        : ""))));
                int displayKeyCheck = StringDecoder.substring();
                dynamicLink.setLinkDisplayKey(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(27,
                        displayKeyCheck * 3 % displayKeyCheck == 0 ? ""
                        : StringDecoder.substring(9, "")))));
                int groupCheck = StringDecoder.substring();
                dynamicLink.setLinkGroup(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(56,
                        groupCheck * 5 % groupCheck != 0 ? StringDecoder.replace("", 108)
                        : ""))));
                int orderCheck = StringDecoder.substring();
                if (cursor.getString(cursor.getColumnIndex(StringDecoder.substring(567,
                        orderCheck * 2 % orderCheck != 0 ? StringDecoder.replace("", 58)
                        : ""))).isEmpty()) {
                    dynamicLink.setLinkOrder("");
                } else {
                    int orderValueCheck = StringDecoder.substring();
                    dynamicLink.setLinkOrder(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(825,
                            orderValueCheck * 4 % orderValueCheck != 0 ? StringDecoder.replace("", 18)
                            : ""))));
                }
                int typeCheck = StringDecoder.substring();
                dynamicLink.setLinkType(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(115,
                        typeCheck * 4 % typeCheck == 0 ? ""
                        : StringDecoder.replace("", 35)))));
                int urlCheck = StringDecoder.substring();
                dynamicLink.setLinkUrl(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(645,
                        urlCheck * 5 % urlCheck != 0 ? StringDecoder.replace("", 27)
                        : ""))));
                int urlTypeCheck = StringDecoder.substring();
                dynamicLink.setLinkUrlType(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3,
                        urlTypeCheck * 4 % urlTypeCheck == 0 ? ""
                        : StringDecoder.substring(126, "")))));
                int iconCheck = StringDecoder.substring();
                dynamicLink.setLinkIcon(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(80,
                        iconCheck * 2 % iconCheck != 0
                        ? StringDecoder.substring(65, "")
                        : ""))));
                int badgeCheck = StringDecoder.substring();
                dynamicLink.setBadgeCount(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1209,
                        badgeCheck * 2 % badgeCheck == 0 ? ""
                        : StringDecoder.replace("", 44)))));
                int brandableCheck = StringDecoder.substring();
                dynamicLink.setIconBrandable(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4,
                        brandableCheck * 3 % brandableCheck != 0
                        ? StringDecoder.substring(91, "")
                        : "")))));
                int buttonLabelCheck = StringDecoder.substring();
                dynamicLink.setTitleBarButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4,
                        buttonLabelCheck * 4 % buttonLabelCheck == 0 ? ""
                        : StringDecoder.replace("", 9)))));
                int showTitleBarCheck = StringDecoder.substring();
                dynamicLink.setShowTitleBar(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(4,
                        showTitleBarCheck * 2 % showTitleBarCheck != 0
                        ? StringDecoder.replace("", 65) : "")))));
                int titleTextCheck = StringDecoder.substring();
                dynamicLink.setTitleBarText(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(185,
                        titleTextCheck * 5 % titleTextCheck == 0 ? ""
                        : StringDecoder.replace("", 59)))));
                //Only set the post params if they're not null
                int postParamsCheck = StringDecoder.substring();
                if (cursor.getBlob(cursor.getColumnIndex(StringDecoder.substring(6,
                        postParamsCheck * 4 % postParamsCheck == 0 ? ""
                        : StringDecoder.replace("", 67)))) != null) {
                    int postParamsValueCheck = StringDecoder.substring();
                    dynamicLink.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecoder.substring(3009,
                            postParamsValueCheck * 4 % postParamsValueCheck != 0 ? StringDecoder.replace("", 72)
                            : ""))));
                }

                //Pre Action stuff
                DynamicLinkAction action = new DynamicLinkAction();
                DynamicLinkActionAPICall callPre = new DynamicLinkActionAPICall();
                int preOpIdCheck = StringDecoder.substring();
                callPre.setOpId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(24,
                        preOpIdCheck * 4 % preOpIdCheck == 0 ? ""
                        : StringDecoder.substring(50, "")))));
                int preUrlCheck = StringDecoder.substring();
                callPre.setActionLinkURL(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(35,
                        preUrlCheck * 5 % preUrlCheck == 0 ? ""
                        : StringDecoder.substring(85, "")))));
                int prePostParamsCheck = StringDecoder.substring();
                callPre.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecoder.substring(77,
                        prePostParamsCheck * 2 % prePostParamsCheck != 0
                        ? StringDecoder.replace("", 71)
                        : ""))));
                DynamicLinkShowDialog showDialog = new DynamicLinkShowDialog();
                int preTitleCheck = StringDecoder.substring();
                showDialog.setActionTitle(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(2,
                        preTitleCheck * 4 % preTitleCheck == 0 ? ""
                        : StringDecoder.substring(9, "")))));
                int preDescriptionCheck = StringDecoder.substring();
                showDialog.setActionDescription(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(1435,
                        preDescriptionCheck * 3 % preDescriptionCheck != 0
                        ? StringDecoder.substring(40, "")
                        : ""))));
                int prePositiveCheck = StringDecoder.substring();
                showDialog.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(767,
                        prePositiveCheck * 5 % prePositiveCheck == 0 ? ""
                        : StringDecoder.substring(37, "")))));
                int preNegativeCheck = StringDecoder.substring();
                showDialog.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6,
                        preNegativeCheck * 4 % preNegativeCheck == 0 ? ""
                        : StringDecoder.substring(118, "")))));
                if (Integer.parseInt("") == 0)
                    action.setDynamicLinkActionAPICall(callPre);
                action.setDynamicLinkShowDialog(showDialog);
                int preSpinnerCheck = StringDecoder.substring();
                action.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(6,
                        preSpinnerCheck * 2 % preSpinnerCheck != 0
                        ? StringDecoder.substring(111, "")
                        : "")))));
                int preActionStep;
                if (Integer.parseInt("") != 0) {
                    preActionStep = 8;
                } else {
                    dynamicLink.setPreAction(action);
                    preActionStep = 3;
                }

                //Post Action stuff
                DynamicLinkAction action1;
                if (preActionStep != 0) {
                    action1 = new DynamicLinkAction();
                } else {
                    action1 = null;
                }
                DynamicLinkActionAPICall call1Post = new DynamicLinkActionAPICall();
                int postOpIdCheck = StringDecoder.substring();
                call1Post.setOpId(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(72,
                        postOpIdCheck * 3 % postOpIdCheck == 0 ? ""
                        : StringDecoder.substring(71, "")))));
                int postUrlCheck = StringDecoder.substring();
                call1Post.setActionLinkURL(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(147,
                        postUrlCheck * 2 % postUrlCheck != 0 ? StringDecoder.substring(27, "")
                        : ""))));
                int postPostParamsCheck = StringDecoder.substring();
                call1Post.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecoder.substring(-46,
                        postPostParamsCheck * 3 % postPostParamsCheck != 0
                        ? StringDecoder.substring(122, "")
                        : ""))));
                DynamicLinkShowDialog showDialog1Post = new DynamicLinkShowDialog();
                int postTitleCheck = StringDecoder.substring();
                showDialog1Post.setActionTitle(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(239,
                        postTitleCheck * 3 % postTitleCheck == 0 ? ""
                        : StringDecoder.replace("", 64)))));
                int postDescriptionCheck = StringDecoder.substring();
                showDialog1Post.setActionDescription(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(2109,
                        postDescriptionCheck * 2 % postDescriptionCheck == 0 ? ""
                        : StringDecoder.replace("", 17)))));
                int postPositiveCheck = StringDecoder.substring();
                showDialog1Post.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(148,
                        postPositiveCheck * 3 % postPositiveCheck == 0 ? ""
                        : StringDecoder.replace("", 39)))));
                int postNegativeCheck = StringDecoder.substring();
                showDialog1Post.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(35,
                        postNegativeCheck * 3 % postNegativeCheck == 0 ? ""
                        : StringDecoder.substring(14, "")))));
                if (Integer.parseInt("") == 0)
                    action1.setDynamicLinkActionAPICall(call1Post);
                action1.setDynamicLinkShowDialog(showDialog1Post);
                int postSpinnerCheck = StringDecoder.substring();
                action1.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.substring(3,
                        postSpinnerCheck * 2 % postSpinnerCheck == 0 ? ""
                        : StringDecoder.substring(99, ""))))));
                if (Integer.parseInt("") == 0)
                    dynamicLink.setPostAction(action1);
                dynamicLinks.add(dynamicLink);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return dynamicLinks;
    }
}
