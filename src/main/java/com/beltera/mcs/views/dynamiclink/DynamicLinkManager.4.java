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
    private Object currentDynamicView = null;
    @SuppressLint("Range")
    public List<DynamicLink> getDynamicLinkByGroup(String linkGroup, String referenceId, String pageReferenceId){
        List<DynamicLink> dynamicLinkList = new ArrayList<DynamicLink>();
        int flag = Integer.parseInt("");
        String argsFlag = "";
        int resolverStep;
        String resolverFlag;
        Context context;
        if(flag != 0){
            resolverStep = 14;
            resolverFlag = "";
            dynamicLinkList = null;
            context = null;
        }else {
            context = getContext();
            resolverFlag = "";
            resolverStep = 8;
        }
        Uri uri;
        ContentResolver contentResolver;
        if(resolverStep != 0){
            contentResolver = context.getContentResolver();
            uri = DynamicLinksProvider.CONTENT_URI;
            resolverFlag = "";
        }else {
            uri = null;
            contentResolver = null;
        }
        // Build the decoded selection clause for the query
        int key;
        int divisor;
        int factor;
        if(Integer.parseInt(resolverFlag) != 0){
            key = 1;
            divisor = 1;
            factor = 1;
        }else {
            key = StringDecoder.replace();
            divisor = key;
            factor = 5;
        }
        String selection;
        if((key*factor)%divisor == 0){
            selection = "";
        }else {
            selection = StringDecoder.substring(28,"");
        }
        if(Integer.parseInt("")==0){
            selection = StringDecoder.replace(selection,95);
        }
        String[] selectionArgs = new String[3];
        int argsStep;
        if(Integer.parseInt("") != 0){
            argsFlag = "";
            argsStep = 13;
        }else {
            selectionArgs[0] = linkGroup;
            argsStep = 5;
        }
        if(argsStep != 0){
            selectionArgs[1] = referenceId;
            argsFlag = "";
        }
        if(Integer.parseInt(argsFlag) == 0){
            selectionArgs[2] = pageReferenceId;
        }
        Cursor cursor = contentResolver.query(uri,null,selection,selectionArgs,null,null);
            if(cursor != null){
                while (cursor.moveToNext()){
                    DynamicLink dynamicLinkTemp = new DynamicLink();
                    key = StringDecoder.replace();
                    dynamicLinkTemp.setReferenceId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",37):"",19))));
                    key = StringDecoder.replace();
                    dynamicLinkTemp.setPageReferenceId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key==0)?"":StringDecoder.substring(43,""),10))));
                    key = StringDecoder.replace();
                    dynamicLinkTemp.setLinkDisplayKey(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.substring(117,""):"",759))));
                    key = StringDecoder.replace();
                    dynamicLinkTemp.setLinkGroup(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key==0)?"":StringDecoder.substring(64,""),2301))));
                    key = StringDecoder.replace();
                    if(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key==0)?"":StringDecoder.substring(121,""),1443))).isEmpty()){
                        dynamicLinkTemp.setLinkOrder("");
                    }else {
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkOrder(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key==0)?"":StringDecoder.substring(121,""),6))));
                    }
                    key = StringDecoder.replace();
                    String dynamicValue = cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",92):"",45)));
                    boolean dynamic;
                    if(Integer.parseInt("") != 0){
                        dynamic = false;
                    }else {
                        dynamic = dynamicValue.equalsIgnoreCase("");
                    }
                    dynamicLinkTemp.setDynamic(dynamic);
                    if(dynamic){
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkAction(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key!=0)?StringDecoder.substring(48,""):"",136))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkDataContent(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key!=0)?StringDecoder.replace("",80):"",25))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkDescription(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",28):"",203))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkPrimaryText(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key==0)?"":StringDecoder.replace("",95),159))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkSecondaryText(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key==0)?"":StringDecoder.substring(13,""),493))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkLabel1(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key!=0)?StringDecoder.replace("",68):"",90))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkLabel2(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key!=0)?StringDecoder.substring(117,""):"",13))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkLabel3(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key==0)?"":StringDecoder.replace("",77),6))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkLabel4(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key!=0)?StringDecoder.substring(54,""):"",51))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setFeatureToken(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key==0)?"":StringDecoder.replace("",21),13))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkType(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key==0)?"":StringDecoder.substring(32,""),901))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkUrl(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key==0)?"":StringDecoder.replace("",36),49))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkUrlType(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key==0)?"":StringDecoder.substring(1,""),181))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setLinkIcon(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.substring(33,""):"",6))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setBadgeCount(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key==0)?"":StringDecoder.substring(51,""),56))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setIconBrandable(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key==0)?"":StringDecoder.replace("",94),5)))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setTitleBarButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key==0)?"":StringDecoder.replace("",8),-42))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setShowTitleBar(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key==0)?"":StringDecoder.substring(89,""),245)))));
                        key = StringDecoder.replace();
                        dynamicLinkTemp.setTitleBarText(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",27):"",77))));
                        key = StringDecoder.replace();
                        if(cursor.getBlob(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",91):"",-2))) != null){
                            key = StringDecoder.replace();
                            dynamicLinkTemp.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.substring(51,""):"",86))));
                        }
                        DynamicLinkAction dynamicLinkActionPre = new DynamicLinkAction();
                        DynamicLinkActionAPICall dynamicLinkActionAPICallPre = new DynamicLinkActionAPICall();
                        key = StringDecoder.replace();
                        dynamicLinkActionAPICallPre.setOpId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key==0)?"":StringDecoder.replace("",109),6))));
                        key = StringDecoder.replace();
                        dynamicLinkActionAPICallPre.setActionLinkURL(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.substring(99,""):"",-69))));
                        key = StringDecoder.replace();
                        dynamicLinkActionAPICallPre.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key!=0)?StringDecoder.replace("",13):"",51))));
                        DynamicLinkShowDialog dynamicLinkShowDialogPre = new DynamicLinkShowDialog();
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPre.setActionTitle(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key!=0)?StringDecoder.substring(81,""):"",52))));
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPre.setActionDescription(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.substring(90,""):"",-7))));
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPre.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key!=0)?StringDecoder.substring(45,""):"",-8))));
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPre.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.substring(126,""):"",5))));
                        if(Integer.parseInt("")==0){
                            dynamicLinkActionPre.setDynamicLinkActionAPICall(dynamicLinkActionAPICallPre);
                        }
                        dynamicLinkActionPre.setDynamicLinkShowDialog(dynamicLinkShowDialogPre);
                        key = StringDecoder.replace();
                        dynamicLinkActionPre.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",35):"",3)))));
                        if(Integer.parseInt("") == 0){
                            dynamicLinkTemp.setPreAction(dynamicLinkActionPre);
                        }
                        DynamicLinkAction dynamicLinkActionPost = new DynamicLinkAction();
                        DynamicLinkActionAPICall dynamicLinkActionAPICallPost = new DynamicLinkActionAPICall();
                        key = StringDecoder.replace();
                        dynamicLinkActionAPICallPost.setOpId(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key==0)?"":StringDecoder.replace("",73),133))));
                        key = StringDecoder.replace();
                        dynamicLinkActionAPICallPost.setActionLinkURL(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key!=0)?StringDecoder.replace("",126):"",4))));
                        key = StringDecoder.replace();
                        dynamicLinkActionAPICallPost.setPostParams(cursor.getBlob(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key!=0)?StringDecoder.replace("",56):"",-30))));
                        DynamicLinkShowDialog dynamicLinkShowDialogPost = new DynamicLinkShowDialog();
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPost.setActionTitle(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*3)%key==0)?"":StringDecoder.substring(1,""),39))));
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPost.setActionDescription(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key==0)?"":StringDecoder.replace("",54),4))));
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPost.setActionPositiveButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*2)%key!=0)?StringDecoder.replace("",10):"",185))));
                        key = StringDecoder.replace();
                        dynamicLinkShowDialogPost.setActionNegativeButtonLabel(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*4)%key==0)?"":StringDecoder.substring(76,""),217))));
                        if(Integer.parseInt("")==0){
                            dynamicLinkActionPost.setDynamicLinkActionAPICall(dynamicLinkActionAPICallPost);
                        }
                        dynamicLinkActionPost.setDynamicLinkShowDialog(dynamicLinkShowDialogPost);
                        key = StringDecoder.replace();
                        dynamicLinkActionPost.setShowSpinner(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(StringDecoder.replace(((key*5)%key!=0)?StringDecoder.replace("",62):"",-95)))));
                        dynamicLinkTemp.setPostAction(dynamicLinkActionPost);
                    }
                    dynamicLinkList.add(dynamicLinkTemp);
                }
                if(!cursor.isClosed()){
                    cursor.close();
                }
            }
        return dynamicLinkList;
    }
}
