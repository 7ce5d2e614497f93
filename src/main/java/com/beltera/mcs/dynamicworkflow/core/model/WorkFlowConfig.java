/*
 * Builds an immutable-looking dynamic workflow configuration through staged builder interfaces.
 * The caller starts at builder(context) and must call moduleId, opId, groupId, appToken, fiToken
 * and resultPage in that order, because each stage returns only the next interface. After that it
 * can call the optional Build setters in any order and then build(). build() reads a JSON asset of
 * Page objects through readAssetText and parsePageMapping, keys them by page name, and copies
 * every builder field into a WorkFlowConfig. Only bringBackToPage can change after construction,
 * through setBringPageToFront.
 */
package com.beltera.mcs.dynamicworkflow.core.model;

import android.content.Context;
import android.content.res.AssetManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.model.DigitalCardInfo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Configuration of a dynamic workflow, created through a step-by-step builder.
 */
public final class WorkFlowConfig {
    private String opId;
    private String groupId;
    private String appToken;
    private String fiToken;
    /**
     * Pages keyed by page name, read from an asset file when the config is built.
     */
    private HashMap pageMapping;
    /**
     * Stored as a raw Class; getResultPage exposes it as Class<?>.
     */
    private Class resultPage;
    private String cardReferenceId;
    private String travelPlanReferenceId;
    private Map additionalParam;
    /**
     * These three flags stay false unless the matching Build setter is called with true.
     */
    private boolean reportLostStolen;
    private boolean returnBackToCaller;
    private boolean bringBackToPage;
    private DigitalCardInfo digitalCardInfo;
    private boolean workflowForLoginMFA;

    /**
     * Copies each builder field by plain assignment, so pageMapping, additionalParam and
     * digitalCardInfo are the same object references the builder holds.
     */
    private WorkFlowConfig(Builder builder) {
        this.opId = builder.opId;
        this.groupId = builder.groupId;
        this.appToken = builder.appToken;
        this.fiToken = builder.fiToken;
        this.pageMapping = builder.pageMapping;
        this.resultPage = builder.resultPage;
        this.cardReferenceId = builder.cardReferenceId;
        this.travelPlanReferenceId = builder.travelPlanReferenceId;
        this.additionalParam = builder.additionalParam;
        this.reportLostStolen = builder.reportLostStolen;
        this.returnBackToCaller = builder.returnBackToCaller;
        this.bringBackToPage = builder.bringBackToPage;
        this.digitalCardInfo = builder.digitalCardInfo;
        this.workflowForLoginMFA = builder.workflowForLoginMFA;
    }

    /**
     * Returns the raw map stored by the builder as-is; it is null when additionalParam was never
     * called.
     */
    public Map<String, Object> getAdditionalParam() {
        return additionalParam;
    }

    /**
     * Reads the same field that setBringPageToFront writes and isBringPageToPage returns.
     */
    public boolean bringBackToPage() {
        return bringBackToPage;
    }

    public boolean returnBackToCaller() {
        return returnBackToCaller;
    }

    public Class<?> getResultPage() {
        return resultPage;
    }

    public String getOpId() {
        return opId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getFiToken() {
        return fiToken;
    }

    /**
     * Returns the map built by parsePageMapping, viewed unchecked as String to Page. When build()
     * returned this config normally, the map is non-null but may be empty if the asset could not
     * be parsed.
     */
    public Map<String, Page> getPageMapping() {
        return pageMapping;
    }

    public String getCardReferenceId() {
        return cardReferenceId;
    }

    public String getTravelPlanReferenceId() {
        return travelPlanReferenceId;
    }

    public boolean isWorkflowForLoginMFA() {
        return workflowForLoginMFA;
    }

    /**
     * Returns a new Builder typed as the first stage, so a caller can only continue with moduleId.
     * Returns null if constructing the builder throws a RuntimeException.
     */
    public static ModuleId builder(Context context) {
        try {
            return new Builder(context);
        } catch (RuntimeException e) {
        }
        return null;
    }

    public boolean getReportLostStolen() {
        return reportLostStolen;
    }

    public DigitalCardInfo getDigitalCardInfo() {
        return digitalCardInfo;
    }

    /**
     * Changes a flag after the config is built, so code holding this config sees the new value
     * through bringBackToPage() and isBringPageToPage().
     */
    public void setBringPageToFront(boolean bringBackToPage) {
        try {
            this.bringBackToPage = bringBackToPage;
        } catch (RuntimeException e) {
        }
    }

    public boolean isBringPageToPage() {
        return bringBackToPage;
    }

    /**
     * Each stage interface exposes exactly one method, and that method returns the next stage,
     * which fixes the call order at compile time.
     */
    public interface ModuleId {
        OpId moduleId(String value);
    }

    public interface OpId {
        GroupId opId(String opId);
    }

    public interface GroupId {
        AppToken groupId(String groupId);
    }

    public interface AppToken {
        FiToken appToken(String appToken);
    }

    public interface FiToken {
        ResultPage fiToken(String fiToken);
    }

    public interface ResultPage {
        Build resultPage(Class<?> resultPage);
    }

    /**
     * Final stage: each optional setter returns Build, so they can be chained in any order.
     * Calling one twice keeps the last value, and build() ends the chain.
     */
    public interface Build {
        Build cardReferenceId(String cardReferenceId);

        Build travelPlanReferenceId(String travelPlanReferenceId);

        WorkFlowConfig build();

        Build additionalParam(Map<String, Object> additionalParam);

        Build reportCardStolen(boolean reportLostStolen);

        Build returnBackToCallerOnOperationCompleted(boolean returnToCaller);

        Build bringBackToPage(boolean bringToPage);

        Build digitalCardInfo(DigitalCardInfo digitalCardInfo);

        Build workflowIsForLoginMFA(boolean isLoginMFA);
    }

    /**
     * Implementing every stage lets each step return this while the declared return type narrows
     * what the caller may call next.
     */
    public static class Builder implements ModuleId, OpId, GroupId, AppToken, FiToken, ResultPage, Build {
        /**
         * Package-visible logger used by parsePageMapping and readAssetText for debug and error
         * output.
         */
        MCSLogger logger = new MCSLogger();
        private String opId;
        private String groupId;
        private String appToken;
        private String fiToken;
        private HashMap pageMapping;
        private Class resultPage;
        private String cardReferenceId;
        private String travelPlanReferenceId;
        private Map additionalParam;
        private boolean reportLostStolen;
        private boolean returnBackToCaller;
        private boolean bringBackToPage;
        private DigitalCardInfo digitalCardInfo;
        private boolean workflowForLoginMFA;
        /**
         * Kept so parsePageMapping can reach the asset manager when build() runs.
         */
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Turns the asset text into a map from page name to Page. On a Jackson IOException it logs
         * the error and returns the map unchanged, which is empty because readValue fails before
         * any entry is added.
         */
        public HashMap parsePageMapping() {
            HashMap<String, Page> pageMappingHashMap = new HashMap<>();
            Builder builder = Integer.parseInt("") != 0 ? null : this;
            String fileContent = builder.readAssetText(builder.context);
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                // Jackson reads the whole text as a JSON array of Page. For example, "[]" yields a
                // zero-length array and therefore an empty map.
                Page[] pages = objectMapper.readValue(fileContent, Page[].class);
                for (Page page : pages) {
                    // HashMap.put replaces an existing key. If two pages report the same
                    // getPageName(), only the later one in the array remains.
                    pageMappingHashMap.put(page.getPageName(), page);
                }
            } catch (IOException e) {
                // The tag and message come from StringDecoder. The IOException is passed along so
                // the log keeps its stack trace.
                boolean skip = Integer.parseInt("") != 0;
                MCSLogger errorLogger = skip ? null : logger;
                int tagKey = StringDecoder.substring();
                String tag = StringDecoder.substring(skip ? 0 : 92 - 20,
                        tagKey * 4 % tagKey != 0 ? StringDecoder.substring(77, "") : "");
                int messageId = Integer.parseInt("") == 0 ? 6 : 1;
                int messageKey = StringDecoder.substring();
                errorLogger.error(tag, StringDecoder.substring(messageId,
                        messageKey * 3 % messageKey == 0 ? "" : StringDecoder.substring(52, "")), e);
            }
            // Always a fresh map per call, so each build() gets its own mapping.
            return pageMappingHashMap;
        }

        /**
         * Reads the page mapping asset as UTF-8 text; returns null when reading fails.
         */
        public String readAssetText(Context context) {
            // is, text and readFailed are declared outside the try blocks so the later cleanup
            // code can close the stream and choose between returning null and returning text.
            InputStream is = null;
            String text = null;
            boolean readFailed = false;
            try {
                try {
                    AssetManager assetManager = context.getAssets();
                    int filenameId = Integer.parseInt("") != 0 ? 0 : 45 * 49;
                    int filenameKey = StringDecoder.substring();
                    // The asset file name is produced by StringDecoder, not written as a literal.
                    String filename = StringDecoder.substring(filenameId,
                            filenameKey * 5 % filenameKey != 0 ? StringDecoder.substring(94, "") : "");
                    // The buffer length comes from is.available() when the asset is opened. The
                    // read below is one call, so readCount reports how many bytes that call
                    // filled.
                    int size = 1;
                    if (Integer.parseInt("") == 0) {
                        is = assetManager.open(filename);
                        size = is.available();
                    }
                    byte[] buffer = new byte[size];
                    int readCount;
                    if (Integer.parseInt("") != 0) {
                        readCount = 1;
                        buffer = null;
                    } else {
                        readCount = is.read(buffer);
                    }
                    int debugId = Integer.parseInt("") != 0 ? 1 : 6;
                    int debugKey = StringDecoder.substring();
                    String debugTag = StringDecoder.substring(debugId,
                            debugKey * 4 % debugKey == 0 ? "" : StringDecoder.substring(124, ""));
                    if (Integer.parseInt("") == 0) {
                        // Logs the byte count from the single read, which helps compare it with
                        // the buffer size.
                        logger.debug(debugTag, String.valueOf(readCount));
                    }
                    is.close();
                    // The whole buffer is decoded as UTF-8, including any trailing bytes the read
                    // left untouched.
                    text = new String(buffer, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    // An IOException while opening, reading or closing sets this flag. The stream
                    // is then closed again below and null is returned instead of text.
                    readFailed = true;
                    MCSLogger errorLogger = Integer.parseInt("") != 0 ? null : logger;
                    int tagKey = StringDecoder.substring();
                    String tag = StringDecoder.substring(380 / 89,
                            tagKey * 5 % tagKey == 0 ? "" : StringDecoder.substring(72, ""));
                    int messageId = Integer.parseInt("") != 0 ? 1 : 255;
                    int messageKey = StringDecoder.substring();
                    errorLogger.error(tag, StringDecoder.substring(messageId,
                            messageKey * 2 % messageKey != 0 ? StringDecoder.replace("", 48) : ""), e);
                }
            } catch (Throwable e) {
                // For any other Throwable, the stream is closed if it was opened and the original
                // error is rethrown. A failure while closing is only logged, so it does not hide
                // the first error.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException closeError) {
                        boolean skip = Integer.parseInt("") != 0;
                        MCSLogger errorLogger = skip ? null : logger;
                        int tagKey = StringDecoder.substring();
                        String tag = StringDecoder.substring(skip ? 0 : 7 * 21,
                                tagKey * 5 % tagKey != 0 ? StringDecoder.replace("", 99) : "");
                        int messageId = Integer.parseInt("") != 0 ? 1 : 5;
                        int messageKey = StringDecoder.substring();
                        errorLogger.error(tag, StringDecoder.substring(messageId,
                                messageKey * 5 % messageKey == 0 ? "" : StringDecoder.substring(99, "")), closeError);
                    }
                }
                throw e;
            }
            // On the failure path, a close error is logged and null is still returned.
            if (readFailed) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        MCSLogger errorLogger = Integer.parseInt("") != 0 ? null : logger;
                        int tagKey = StringDecoder.substring();
                        String tag = StringDecoder.substring(789 / 201,
                                tagKey * 3 % tagKey != 0 ? StringDecoder.replace("", 37) : "");
                        int messageId = Integer.parseInt("") == 0 ? 105 : 1;
                        int messageKey = StringDecoder.substring();
                        errorLogger.error(tag, StringDecoder.substring(messageId,
                                messageKey * 2 % messageKey != 0 ? StringDecoder.replace("", 72) : ""), e);
                    }
                }
                return null;
            }
            // On success the stream is closed once more. An IOException here is logged and the
            // decoded text is still returned.
            try {
                is.close();
            } catch (IOException e) {
                MCSLogger errorLogger = Integer.parseInt("") != 0 ? null : logger;
                int tagKey = StringDecoder.substring();
                String tag = StringDecoder.substring(210 / 60,
                        tagKey * 5 % tagKey != 0 ? StringDecoder.substring(98, "") : "");
                int messageId = Integer.parseInt("") != 0 ? 1 : 4;
                int messageKey = StringDecoder.substring();
                errorLogger.error(tag, StringDecoder.substring(messageId,
                        messageKey * 3 % messageKey != 0 ? StringDecoder.replace("", 81) : ""), e);
            }
            return text;
        }

        /**
         * Entry step of the chain; it returns the builder as the OpId stage.
         */
        @Override
        public OpId moduleId(String moduleID) {
            return this;
        }

        /**
         * Each required step stores its argument and returns this as the next stage. null is
         * accepted and stored as-is.
         */
        @Override
        public GroupId opId(String opId) {
            try {
                this.opId = opId;
                return this;
            } catch (RuntimeException e) {
            }
            return null;
        }

        @Override
        public AppToken groupId(String groupID) {
            try {
                this.groupId = groupID;
                return this;
            } catch (RuntimeException e) {
            }
            return null;
        }

        @Override
        public FiToken appToken(String appToken) {
            try {
                this.appToken = appToken;
                return this;
            } catch (RuntimeException e) {
            }
            return null;
        }

        @Override
        public ResultPage fiToken(String fiToken) {
            try {
                this.fiToken = fiToken;
                return this;
            } catch (RuntimeException e) {
            }
            return null;
        }

        /**
         * Last required step; it opens the Build stage, where the optional setters and build()
         * become available.
         */
        @Override
        public Build resultPage(Class<?> resultPage) {
            try {
                this.resultPage = resultPage;
                return this;
            } catch (RuntimeException e) {
            }
            return null;
        }

        /**
         * Optional values default to null or false when their setter is never called.
         */
        @Override
        public Build cardReferenceId(String cardReferenceId) {
            try {
                this.cardReferenceId = cardReferenceId;
                return this;
            } catch (RuntimeException e) {
            }
            return null;
        }

        @Override
        public Build travelPlanReferenceId(String travelPlanReferenceId) {
            try {
                this.travelPlanReferenceId = travelPlanReferenceId;
                return this;
            } catch (RuntimeException e) {

            }
            return null;
        }

        @Override
        public WorkFlowConfig build() {
            try {
                pageMapping = parsePageMapping();
                return new WorkFlowConfig(this);
            } catch (RuntimeException e) {
            }
            return null;
        }

        @Override
        public Build additionalParam(Map<String, Object> parameters) {
            try {
                additionalParam = parameters;
                return this;
            } catch (RuntimeException e) {

            }
            return null;
        }

        @Override
        public Build reportCardStolen(boolean reportLostStolen) {
            try {
                this.reportLostStolen = reportLostStolen;
                return this;
            } catch (RuntimeException e) {

            }
            return null;
        }

        @Override
        public Build returnBackToCallerOnOperationCompleted(boolean returnBackToCaller) {
            try {
                this.returnBackToCaller = returnBackToCaller;
                return this;
            } catch (RuntimeException e) {

            }
            return null;
        }

        /**
         * Sets the initial value of the one flag that setBringPageToFront can change later.
         */
        @Override
        public Build bringBackToPage(boolean bringPageToFront) {
            try {
                this.bringBackToPage = bringPageToFront;
                return this;
            } catch (RuntimeException e) {

            }
            return null;
        }

        /**
         * Stored by reference and handed to the config unchanged through getDigitalCardInfo.
         */
        @Override
        public Build digitalCardInfo(DigitalCardInfo digitalCardInfo) {
            try {
                this.digitalCardInfo = digitalCardInfo;
                return this;
            } catch (RuntimeException e) {

            }
            return null;
        }

        /**
         * Read back through isWorkflowForLoginMFA; it defaults to false.
         */
        @Override
        public Build workflowIsForLoginMFA(boolean isLoginMFA) {
            try {
                workflowForLoginMFA = isLoginMFA;
                return this;
            } catch (RuntimeException e) {

            }
            return null;
        }
    }
}
