package com.zenrador.digitalpayments.sdk.core;

import android.content.Context;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenrador.digitalpayments.sdk.contacts.ContactBridge;
import com.zenrador.digitalpayments.sdk.imaging.ImageBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * This class defines real handler object for javascript interface (that name which we pass while calling addJavascriptInterface)
 * This mediates communication between webview and native
 * through bridging contract defined in {@link BridgeRequest}
 */

public class WebBridgeHost {
    /**
     * Whitelist of allowed hosts.
     * If the host of the current webview url does not match, no communication is allowed between javascript and native.
     */
        private final String [] allowedHosts;
        private final Map<String, Bridge> handlers;

        private final WebView webView;

        private events.EventListener eventListener;
        //responsible for piping response from native to web
        private final BridgeResponder responder;

        private final Context context;

        private final CoreBridge coreBridge;

        /**
         * This method normalizes allowed hosts: entries starting with http are reduced to their host part,
         * all others are only lowercased
         */
        private static String[] normalizeHosts(String [] hosts){
            for (int i=0;i<hosts.length;i++){
                String mHost = hosts[i].toLowerCase();
                if(mHost.startsWith("http") || mHost.startsWith("https")){
                    hosts[i]= Uri.parse(mHost).getHost();
                }
                else{
                    hosts[i] = mHost;
                }
            }
            return hosts;
        }
        /**
         * Checks whether the host of the given url is one of the allowed hosts
         */
        private static boolean isUrlAllowed(String url,String []allowedUrls){
            //we should be picking host or domain part of the pagesSpecs that is picking host url and then compare
            //if urls are as below
            //url = http://www.example.com allowedUrl = http://www.partner.example then host1 = www.example.com, host2 = www.partner.example
            // if you are interested in passing allowedUrl as *.partner.example then javascript and native wont talk
            // you have to allow it as allowedUrl=www.partner.example if you want communication to happen
            Uri mUri=Uri.parse(url);
            // Null when the URL has no host part, so nothing matches and the message is dropped.
            String mHostUrl1 = mUri.getHost();
            boolean isAllowed=false;
            for (String mAllowedPage : allowedUrls) {
                //this compares only hostname or domain name
                if (mHostUrl1!= null && mHostUrl1.equals(mAllowedPage)) {
                    isAllowed=true;
                    break;
                }
            }
            return isAllowed;
        }

        public WebBridgeHost(Context context,WebView webView, String []allowedPages, events.EventListener eventListener, boolean useDialogOnRequest) {
            this.eventListener=eventListener;
            // Held for the host's lifetime, so the application context is kept rather than a
            // possibly short-lived activity.
            this.context = context.getApplicationContext();

            this.webView = webView;
            // Ensures the responder and core bridge always get a listener.
            if (this.eventListener == null)
                this.eventListener = new events.DefaultEventListener();
            this.responder = new BridgeResponder(webView,this.eventListener);
            this.handlers = new HashMap<String, Bridge>();

            this.coreBridge = new CoreBridge(this.eventListener);
            // Keyed by bridge name; a later put with the same name replaces the earlier handler.
            this.handlers.put(coreBridge.getBridgeName(),this.coreBridge);

            ContactBridge contactBridge = new ContactBridge(useDialogOnRequest);
            this.handlers.put(contactBridge.getBridgeName(),contactBridge);

            ImageBridge imageBridge = new ImageBridge();
            this.handlers.put(imageBridge.getBridgeName(),imageBridge);
            ErrorBridge errorBridge = new ErrorBridge();
            this.handlers.put(errorBridge.getBridgeName(),errorBridge);
            this.allowedHosts = normalizeHosts(allowedPages);
        }

        /**
         * Sends a request processing failure back to the web page for the given request
         * @param request
         */
        private void sendRequestError(BridgeRequest request) {
            BridgeMessageCode reqError = BridgeMessageCode.BRIDGE_REQUEST_PROCESSING_FAILED;
            BridgeError requestError = BridgeError.create(reqError, reqError.toString());
            BridgeResponse response = new BridgeResponse(request.getRequestId(), null, null,
                    request.getMethodName(), false, requestError);
            // Only the request id and method name are echoed, so the page can match the failure to
            // its call.
            responder.sendResponse(response);
        }

    /**
     * This posts message from javascript to native
     * @param message
     */
    @JavascriptInterface
        public void postMessage(final String message){

            // JavascriptInterface calls arrive on a background thread; posting moves the work to
            // the UI thread, where webView.getUrl() must be called.
            this.webView.post(new Runnable() {
                @Override
                public void run() {
                    //1. We make Initial check if pagesSpecs is allowed or not
                    if (!isUrlAllowed(webView.getUrl(),allowedHosts))
                        return;
                    //filter unsupported interface messages
                    BridgeRequest req = new BridgeRequest(message);
                    // Pages from disallowed hosts get no reply at all, while unknown bridge names
                    // get an error response.
                    if (!handlers.containsKey(req.getBridgeName())){
                        WebBridgeHost.this.sendRequestError(req);
                        return;
                    }
                    //invoke specific handler

                    Bridge bridge = handlers.get(req.getBridgeName());
                    // Null only if a name was mapped to null; that case gets the same error.
                    if (bridge != null) {
                        try {
                            bridge.handleRequest(req,responder,context);
                        } catch (Exception e) {
                            // Handler failures are reported as the generic processing error, and
                            // exception details are not passed to the page.
                            WebBridgeHost.this.sendRequestError(req);
                        }

                    } else {
                        WebBridgeHost.this.sendRequestError(req);

                    }

                }
            });
        }
    }
