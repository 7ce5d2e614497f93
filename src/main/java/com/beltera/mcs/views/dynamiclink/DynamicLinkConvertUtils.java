/*
 * Converts a loosely typed map, such as parsed JSON, into a DynamicLink. The constructor stores
 * the map, and getDynamicLink returns null for a null or empty map. Otherwise it calls parseLink,
 * which turns any runtime failure into a null result around buildLink. buildLink reads each
 * optional entry into the link: scalar fields, up to four labels from a list of maps, a pre-action
 * and a post-action each holding an API call and a dialog, and finally serialized open parameters.
 * Building a link also rewrites entries in a nested map of the stored params and sets the app-wide
 * default night mode.
 */
package com.beltera.mcs.views.dynamiclink;

import static com.beltera.mcs.views.creditwellness.program.StringDecoder.substring;

import androidx.appcompat.app.AppCompatDelegate;
import com.google.gson.Gson;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * This utility class takes a Map (JSON) object and converts it to a DynamicLink object
 * 
 *
 */
public class DynamicLinkConvertUtils {

    /**
     * Raw map shared by every method; buildLink reads it and also writes into one nested map it
     * holds, so the contents change across calls.
     */
    Map params;

    /**
     * Constructor
     * 
     * @param params - Map of data to convert to a DynamicLink
     */
    public DynamicLinkConvertUtils(Map<String, Object> params)
    {
        // Keeps the caller's reference without copying, so changes buildLink makes to nested maps
        // are visible to whoever owns this map.
        this.params = params;
    }


    /**
     * Private method to parse the params and convert the link
     * 
     * @return - DynamicLink object built from the link params provided, or null
     */
    private DynamicLink parseLink()
    {
        // Casts, Integer.parseInt and toString calls in buildLink can throw ClassCastException,
        // NumberFormatException or NullPointerException; all are RuntimeExceptions and end here as
        // a null result instead of a partial link.
        try {
            if (this.params != null && !this.params.isEmpty()) {
                return buildLink();
            }
        } catch (RuntimeException e) {
            // a params map that cannot be parsed yields no link
        }
        return null;
    }

    /**
     * Private method to traverse the parameters and build out a Link object based on its values
     * 
     * @return Link with it's parameters set based on json input
     */
    private DynamicLink buildLink() throws RuntimeException
    {

        // Each scalar field below is copied as its toString() form only when the guarding lookup
        // is non-null; fields whose entries are missing are left as DynamicLink initialises them.
        DynamicLink link = new DynamicLink();
        if( params.get(substring(3, "")) != null ) {
            link.setReferenceId(params.get(substring(159, "")).toString());
        }
        // Unlike the other fields, the page reference id comes from a fixed computed string, not
        // from the params map.
        link.setPageReferenceId(substring(795, ""));
        if (params.get(substring(-94, "")) != null) {
            link.setLinkGroupKey(params.get(substring(351, "")).toString());
        }
        if( params.get(substring(4, "")) != null ){
            link.setLinkDisplayKey(params.get(substring(-32, "")).toString());
        }
        // Every link produced here is marked dynamic, whatever the input contains.
        link.setDynamic(true);

        if( params.get(substring(-16, "")) != null ){
            link.setLinkOrder(params.get(substring(517, "")).toString());
        }

        if( params.get(substring(4, "")) != null ){
            link.setLinkAction(params.get(substring(315, "")).toString());
        }

        if( params.get(substring(1271, "")) != null ){
            link.setLinkDataContent(params.get(substring(-86, "")).toString());
        }

        if( params.get(substring(689, "")) != null ){
            link.setLinkDescription(params.get(substring(301, "")).toString());
        }

        // Labels come from a list whose elements are maps. Elements that are not maps are skipped.
        // Each map is matched against four keys in order, and only the first matching key sets its
        // label.
        if(params.containsKey(substring(100, ""))) {
            if (params.get(substring(6, "")) != null) {

                List linkLabels = (List) params.get(substring(58, ""));

                for(Object label : linkLabels){

                    if(label instanceof Map){

                        // Cast to HashMap, so a label element that is some other Map
                        // implementation throws ClassCastException and parseLink returns null for
                        // the whole link.
                        HashMap<String, String> linkLevelMap = (HashMap)label;
                        if(linkLevelMap.containsKey(substring(209, ""))) {
                            if (linkLevelMap.get(substring(203, "")) != null) {
                                String labelVal = linkLevelMap.get(substring(185, ""));
                                // Empty strings are ignored, so an earlier non-empty label
                                // survives. If two list elements both match the first key with
                                // values "A" then "B", label 1 ends as "B"; with "A" then "", it
                                // stays "A".
                                if(labelVal != null && !labelVal.isEmpty()){
                                    link.setLinkLabel1(labelVal);
                                }
                            }

                        } else if(linkLevelMap.containsKey(substring(3, ""))) {
                            if (linkLevelMap.get(substring(18, "")) != null) {
                                String labelVal = linkLevelMap.get(substring(-3, ""));
                                if(labelVal != null && !labelVal.isEmpty()){
                                    link.setLinkLabel2(labelVal);
                                }
                            }

                        } else if(linkLevelMap.containsKey(substring(97, ""))) {
                            if (linkLevelMap.get(substring(1175, "")) != null) {
                                String labelVal = linkLevelMap.get(substring(65, ""));
                                if(labelVal != null && !labelVal.isEmpty()){
                                    link.setLinkLabel3(labelVal);
                                }
                            }

                        } else if(linkLevelMap.containsKey(substring(2065, ""))) {
                            if (linkLevelMap.get(substring(-25, "")) != null) {
                                String labelVal = linkLevelMap.get(substring(71, ""));
                                if(labelVal != null && !labelVal.isEmpty()){
                                    link.setLinkLabel4(labelVal);
                                }
                            }

                        }
                    }

                }
            }
        }


        if( params.get(substring(6, "")) != null ){
            link.setFeatureToken(params.get(substring(66, "")).toString());
        }

        if( params.get(substring(5, "")) != null ){
            link.setLinkType(params.get(substring(35, "")).toString());
        }

        if( params.get(substring(132, "")) != null ){
            link.setLinkUrl(params.get(substring(145, "")).toString());
        }

        if (params.containsKey(substring(5, ""))){
            if( params.get(substring(1785, "")) != null ) {
                link.setLinkUrlType(params.get(substring(1, "")).toString());
            }
        }

        if( params.get(substring(26, "")) != null ){
            link.setLinkIcon(params.get(substring(55, "")).toString());
        }

        if( params.get(substring(1015, "")) != null ){
            link.setBadgeCount(params.get(substring(-86, "")).toString());
        }

        // A direct Boolean cast: a string value such as "true" throws ClassCastException and the
        // whole link becomes null, unlike the post-action spinner flag, which is parsed.
        if( params.containsKey(substring(31, "")) ) {
            if( params.get(substring(5, "")) != null ){
                link.setIconBrandable((Boolean)params.get(substring(16, "")));
            }

        }

        if( params.containsKey(substring(116, "")) ) {
            if( params.get(substring(66, "")) != null ){
                link.setTitleBarButtonLabel(params.get(substring(-16, "")).toString());
            }

        }

        // Same Boolean-cast rule as the brandable icon flag: only a real Boolean value is accepted
        // here.
        if( params.containsKey(substring(-2, "")) ){
            if( params.get(substring(-40, "")) != null ){
                link.setShowTitleBar((Boolean)params.get(substring(-73, "")));
            }
        }

        if (params.containsKey(substring(637, ""))) {
            if( params.get(substring(136, "")) != null ){
                link.setTitleBarText(params.get(substring(-38, "")).toString());
            }
        }

        // The pre-action objects are created before any lookup and attached after, so the link
        // always gets a pre-action, even an empty one when the params carry no pre-action map.
        DynamicLinkAction actionPre = new DynamicLinkAction();
        DynamicLinkActionAPICall linkActionAPICallPre = new DynamicLinkActionAPICall();
        DynamicLinkShowDialog linkShowDialogPre = new DynamicLinkShowDialog();
        if (params.containsKey(substring(329, ""))){
            if( params.get(substring(24, "")) != null ) {
                Map actionMap = (Map)(params.get(substring(69, "")));
                if(actionMap != null){
                    if(actionMap.containsKey(substring(6, ""))){
                        if(actionMap.get(substring(125, "")) != null){
                            // Direct Boolean cast; a string here fails the whole conversion.
                            actionPre.setShowSpinner((Boolean)actionMap.get(substring(6, "")));
                        }
                    }

                    Map preActionAPICall = (Map) actionMap.get(substring(18, ""));
                    if(preActionAPICall != null){
                        if(preActionAPICall.containsKey(substring(62, ""))) {
                            if(preActionAPICall.get(substring(60, "")) != null) {
                                linkActionAPICallPre.setOpId(preActionAPICall.get(substring(121, "")).toString());
                            }
                        }

                        if(preActionAPICall.containsKey(substring(4, ""))) {
                            if(preActionAPICall.get(substring(62, "")) != null) {
                                linkActionAPICallPre.setActionLinkURL(preActionAPICall.get(substring(425, "")).toString());
                            }
                        }

                        if(preActionAPICall.containsKey(substring(1023, ""))) {
                            if(preActionAPICall.get(substring(1003, "")) != null) {
                                Map postParams = (Map) preActionAPICall.get(substring(119, ""));
                                // The nested map is serialized to JSON with Gson and stored as
                                // bytes from getBytes(), which uses the platform default charset.
                                linkActionAPICallPre.setPostParams(new Gson().toJson(postParams).getBytes());
                            }
                        }
                    }

                    Map preShowDialog = (Map) actionMap.get(substring(-28, ""));
                    if (preShowDialog != null){
                        if(preShowDialog.containsKey(substring(1665, ""))) {
                            if(preShowDialog.get(substring(5, "")) != null) {
                                linkShowDialogPre.setActionTitle(preShowDialog.get(substring(44, "")).toString());
                            }
                        }

                        if(preShowDialog.containsKey(substring(4, ""))) {
                            if(preShowDialog.get(substring(66, "")) != null) {
                                linkShowDialogPre.setActionDescription(preShowDialog.get(substring(3, "")).toString());
                            }
                        }

                        if(preShowDialog.containsKey(substring(72, ""))) {
                            if(preShowDialog.get(substring(126, "")) != null) {
                                linkShowDialogPre.setActionPositiveButtonLabel(preShowDialog.get(substring(160, "")).toString());
                            }
                        }

                        if(preShowDialog.containsKey(substring(62, ""))) {
                            if(preShowDialog.get(substring(38, "")) != null) {
                                linkShowDialogPre.setActionNegativeButtonLabel(preShowDialog.get(substring(-70, "")).toString());
                            }
                        }
                    }
                }

            }
        }

        // Attached unconditionally, so callers can read the API call and dialog without null
        // checks on the action itself.
        actionPre.setDynamicLinkActionAPICall(linkActionAPICallPre);
        actionPre.setDynamicLinkShowDialog(linkShowDialogPre);
        link.setPreAction(actionPre);

        // Mirrors the pre-action block, with one difference: the spinner flag is parsed from its
        // string form rather than cast.
        DynamicLinkAction actionPost = new DynamicLinkAction();
        DynamicLinkActionAPICall linkActionAPICallPost = new DynamicLinkActionAPICall();
        DynamicLinkShowDialog linkShowDialogPost = new DynamicLinkShowDialog();
        if(params.containsKey(substring(141, ""))){
            if( params.get(substring(5, "")) != null ) {
                Map actionMap = (Map)(params.get(substring(127, "")));
                if(actionMap != null){
                    if(actionMap.containsKey(substring(1155, ""))) {
                        if(actionMap.get(substring(5, "")) != null) {
                            // Boolean.parseBoolean on toString() accepts both Boolean and string
                            // values. For example, "TRUE" gives true, while "yes", "1" or any
                            // other text gives false, and none of them throw.
                            actionPost.setShowSpinner(Boolean.parseBoolean(actionMap.get(substring(60, "")).toString()));
                        }
                    }

                    Map postActionAPICall = (Map) actionMap.get(substring(3, ""));
                    if(postActionAPICall != null){
                        if(postActionAPICall.containsKey(substring(6, ""))) {
                            if(postActionAPICall.get(substring(93, "")) != null) {
                                linkActionAPICallPost.setOpId(postActionAPICall.get(substring(255, "")).toString());
                            }
                        }

                        if(postActionAPICall.containsKey(substring(22, ""))) {
                            if(postActionAPICall.get(substring(8, "")) != null) {
                                linkActionAPICallPost.setActionLinkURL(postActionAPICall.get(substring(6, "")).toString());
                            }
                        }

                        if(postActionAPICall.containsKey(substring(1, ""))) {
                            if(postActionAPICall.get(substring(109, "")) != null) {
                                Map postParams = (Map) postActionAPICall.get(substring(-67, ""));
                                // Serialized the same way as the pre-action post params: Gson
                                // JSON, default-charset bytes.
                                linkActionAPICallPost.setPostParams(new Gson().toJson(postParams).getBytes());
                            }
                        }

                    }

                    Map postShowDialog = (Map) actionMap.get(substring(5, ""));
                    if (postShowDialog != null){
                        if(postShowDialog.containsKey(substring(191, ""))) {
                            if(postShowDialog.get(substring(95, "")) != null) {
                                linkShowDialogPost.setActionTitle(postShowDialog.get(substring(6, "")).toString());
                            }
                        }

                        if(postShowDialog.containsKey(substring(5, ""))) {
                            if(postShowDialog.get(substring(4, "")) != null) {
                                linkShowDialogPost.setActionDescription(postShowDialog.get(substring(134, "")).toString());
                            }
                        }

                        if(postShowDialog.containsKey(substring(-7, ""))) {
                            if(postShowDialog.get(substring(1161, "")) != null) {
                                linkShowDialogPost.setActionPositiveButtonLabel(postShowDialog.get(substring(-31, "")).toString());
                            }
                        }

                        if(postShowDialog.containsKey(substring(265, ""))) {
                            if(postShowDialog.get(substring(6, "")) != null) {
                                linkShowDialogPost.setActionNegativeButtonLabel(postShowDialog.get(substring(-59, "")).toString());
                            }
                        }
                    }
                }

            }
        }

        // Always attached, so the link carries a post-action even when the params have no
        // post-action entry.
        actionPost.setDynamicLinkShowDialog(linkShowDialogPost);
        actionPost.setDynamicLinkActionAPICall(linkActionAPICallPost);
        link.setPostAction(actionPost);

        /* build the link's post params */
        Map openParams = (Map)(params.get(substring(-25, "")));
        // The nested map is modified in place: the two index entries are converted to ints and a
        // dark-mode flag may be written before it is serialized.
        if(openParams != null){
            if(openParams.containsKey(substring(28, ""))) {
                // Converts via the value's string form: "3" or Integer 3 gives 3, but a Double 3.0
                // becomes "3.0", which makes parseInt throw, and parseLink then returns null for
                // the link.
                int darkAltIndex = Integer.parseInt(openParams.get(substring(143, "")).toString());
                openParams.put(substring(99, ""), darkAltIndex);
            } if(openParams.containsKey(substring(94, ""))) {
                int lightAltIndex = Integer.parseInt(openParams.get(substring(6, "")).toString());
                openParams.put(substring(1, ""), lightAltIndex);
            }

            // Building a link changes global UI state: the app's default night mode is set to
            // match the device's dark-mode setting every time this branch runs.
            boolean isDarkMode = DeviceUtils.isDarkModeEnabled(MCSApplicationInstance.getInstance());
            AppCompatDelegate.setDefaultNightMode(isDarkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            // The dark-mode flag is written only when its key already exists in the map; no new
            // entry is added.
            if( openParams.containsKey(substring(92, "")) ){
                openParams.put(substring(117, ""), isDarkMode);
            }

            // The serialized bytes include any ints and flag written above, so they reflect the
            // current device theme at conversion time.
            link.setPostParams(new Gson().toJson(openParams).getBytes());
        }
        return link;
    }

    /**
     * Public method to wrap the private parseLink call in a try/catch exception handler
     * 
     * @return Link object with properties set based on input map
     */
    public DynamicLink getDynamicLink()
    {
        // Repeats parseLink's emptiness check. Each call builds a fresh DynamicLink and repeats
        // the side effects. A second call still parses the converted ints, because an Integer's
        // toString() parses back cleanly.
        if (this.params != null && !this.params.isEmpty()) {
            try {
                return parseLink();
            } catch (Exception e) {
                // Also covers checked exceptions; a null return means the map was null, empty or
                // could not be converted.
                return null;
            }
        } else {
            return null;
        }
    }
}
