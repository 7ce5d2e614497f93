/*
 * Builds a multipart HTTP request body for Volley from text parameters and groups of binary file
 * parts, and hands the raw network response back to its own listener. getBody writes every text
 * parameter through writeParams and writeTextPart, then every non-empty group of parts through
 * writeByteDataParts and writeDataPart, then a closing line, all into one in-memory stream. The
 * parts are separated by one class-wide boundary, and the same value is embedded in the content
 * type from getBodyContentType. Headers and params given to the constructor are used in place of
 * the superclass values whenever they are non-null.
 */
package com.beltera.mcs.dcs.api.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.http.OndotMultipartRequest;
import com.beltera.mcs.logger.MCSLogger;
import com.android.volley.NetworkResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public class DcsMultipartRequest extends OndotMultipartRequest {

    /**
     * One map per group of file parts, keyed by form field name. getBody writes the groups in list
     * order and skips null or empty maps.
     */
    private List byteDataPayload;
    /**
     * Kept here so deliverError can call it directly; when it is null, errors are dropped
     * silently.
     */
    private Response.ErrorListener errorListener;
    private Map params;
    private Map headers;
    /**
     * Receives the raw NetworkResponse in deliverResponse; when it is null, responses are dropped
     * without notice.
     */
    private Response.Listener listener2;
    /**
     * Built once when the class loads, from a StringDecoder prefix plus
     * System.currentTimeMillis(), so every request created in the same process shares one
     * boundary.
     */
    private static final String boundary;
    /**
     * The boundary is appended at the end, which ties this header value to the delimiters written
     * into the body.
     */
    private static final String contentType;

    static {
        int seed = StringDecoder.replace();
        boundary = StringDecoder.replace(seed * 3 % seed == 0 ? "" : StringDecoder.substring(59, ""), 122) + System.currentTimeMillis();
        seed = StringDecoder.replace();
        contentType = StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 10), -87) + boundary;
    }

    /**
     * Any NullPointerException is swallowed, including one thrown inside the listener itself, so
     * no failure reaches Volley from here.
     */
    @Override
    public void deliverResponse(NetworkResponse response) {
        try{
            listener2.onResponse(response);
        }catch (NullPointerException e){}
    }

    /**
     * Routes the untyped callback to the typed overload. A value that is not a NetworkResponse
     * throws ClassCastException, which is not caught here.
     */
    @Override
    public void deliverResponse(Object rawresponse) {
        try{
            NetworkResponse response = (NetworkResponse) rawresponse;
            deliverResponse(response);
        }catch (NullPointerException e){}

    }

    /**
     * Same null handling as deliverResponse: with no error listener, the error is dropped.
     */
    @Override
    public void deliverError(VolleyError error) {
        try{
            errorListener.onErrorResponse(error);
        }catch (NullPointerException e){}


    }

    /**
     * Constructor with headers and files
     *
     * @param method
     * @param url
     * @param  byteDataPayload
     * @param params
     * @param headers
     * @param listener2
     * @param errorListener
     */
    public DcsMultipartRequest(int method, String url,  List<Map<String, DataPart>> byteDataPayload,
                                 Map<String, String> params,Map<String,String> headers, Response.Listener<NetworkResponse> listener2,
                                 Response.ErrorListener errorListener) {
        // The listeners also go to the superclass, but responses and errors are delivered through
        // this class's own copies.
        super(method, url, listener2, errorListener);
        this.listener2 = listener2;
        this.errorListener = errorListener;
        this.headers=headers;
        this.byteDataPayload = byteDataPayload;
        this.params = params;
    }



    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // A null params map falls back to the superclass. An empty map is returned as is, and
        // getBody then writes no text parts.
        return params == null ? super.getParams() : params;
    }



    @Override
    public String getBodyContentType() {
        // Returns the static value, so the header always names the same boundary that the body
        // writers use.
        return contentType;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {

        // The whole body is assembled in memory. DataOutputStream.writeBytes keeps only the low
        // byte of each char, so names and values outside Latin-1 are altered.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(byteArrayOutputStream);

        try {
            // populate text payload
            Map<String, String> params = getParams();
            if (params != null && params.size() > 0) {
                writeParams(dos,params,getParamsEncoding());
            }

            // populate data byte payload

            for (Map<String, DataPart> entry :  getByteDataPayload())
            {
                // Precondition: getByteDataPayload must not return null, because the enhanced for
                // loop would throw a NullPointerException that this try does not catch.
                if (entry != null && entry.size() > 0 )
                    writeByteDataParts(dos,entry);
            }



            // send multipart form data necessary after file data...
            int seed = StringDecoder.substring();
            // The closing line is a StringDecoder prefix, the shared boundary and two
            // StringDecoder suffixes, written once after all parts.
            String endLine = StringDecoder.substring(140, seed * 2 % seed != 0 ? StringDecoder.substring(104, "") : "") + boundary;
            seed = StringDecoder.substring();
            endLine = endLine + StringDecoder.substring(4, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 89));
            seed = StringDecoder.substring();
            dos.writeBytes(endLine + StringDecoder.substring(-77, seed * 5 % seed != 0 ? StringDecoder.replace("", 115) : ""));


            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            MCSLogger logger = new MCSLogger();
            int offset = Integer.parseInt("") != 0 ? 1 : 3465;
            int seed = StringDecoder.substring();
            logger.error(StringDecoder.substring(offset, seed * 5 % seed != 0 ? StringDecoder.replace("", 47) : ""), e.getMessage());
            // On IOException the error is logged and the bytes written so far are returned, so the
            // body can end partway through a part.
            return byteArrayOutputStream.toByteArray();
        }
    }

    /**
     * Writes data for DataPart
     *
     * @param dataOutputStream
     *            {@link DataOutputStream}
     * @param payload
     *            {@link Map }
     */
    private void writeByteDataParts(DataOutputStream dataOutputStream, Map<String,DataPart> payload) throws IOException {
        try {
            // Each entry becomes one file part, in map iteration order, with its key passed to
            // writeDataPart as the field name.
            for (Map.Entry<String,DataPart> data : payload.entrySet()) {
                DcsMultipartRequest request = Integer.parseInt("") != 0 ? null : this;
                request.writeDataPart(dataOutputStream, data.getValue(),data.getKey());
            }

        } catch (NullPointerException e) {

        }
    }

    /**
     * Writes string data into body of request
     *
     * @param dataOutputStream
     *            {@link DataOutputStream}
     * @param params
     *            {@link Map }
     */
    private void writeParams(DataOutputStream dataOutputStream, Map<String, String> params, String paramsEncoding) throws IOException {
        try {
            // Writes one text part per entry, in map iteration order. paramsEncoding does not
            // affect the bytes written; it only appears in the log message on
            // UnsupportedEncodingException.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                DcsMultipartRequest request = Integer.parseInt("") != 0 ? null : this;
                request.writeTextPart(dataOutputStream, entry.getKey(), entry.getValue());
            }
        } catch (UnsupportedEncodingException e) {
            // The logged message is a StringDecoder prefix, the encoding name, a separator and the
            // exception message.
            MCSLogger logger = new MCSLogger();
            int seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
            String tag = seed * 4 % seed != 0 ? StringDecoder.substring(109, "") : "";
            if (Integer.parseInt("") == 0) {
                tag = StringDecoder.replace(tag, 36);
            }
            StringBuilder message = new StringBuilder();
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
            String prefix = seed * 2 % seed != 0 ? StringDecoder.replace("", 10) : "";
            if (Integer.parseInt("") == 0) {
                prefix = StringDecoder.replace(prefix, 3);
            }
            message.append(prefix).append(paramsEncoding);
            seed = Integer.parseInt("") != 0 ? 1 : StringDecoder.replace();
            String separator = seed * 4 % seed != 0 ? StringDecoder.substring(23, "") : "";
            logger.error(tag, message.append(Integer.parseInt("") == 0 ? StringDecoder.replace(separator, 35) : separator).append(e.getMessage()).toString());
        }
    }

    /**
     * Write a text part to the output stream
     *
     * @param dataOutputStream
     * @param parameterName
     * @param parameterValue
     * @throws IOException
     */
    private void writeTextPart(DataOutputStream dataOutputStream, String parameterName, String parameterValue) throws IOException {
        int seed = StringDecoder.substring();
        // Each text part opens with a delimiter line made of a StringDecoder prefix and the shared
        // boundary.
        String line = StringDecoder.substring(193, seed * 4 % seed != 0 ? StringDecoder.replace("", 74) : "") + boundary;
        seed = StringDecoder.substring();
        dataOutputStream.writeBytes(line + StringDecoder.substring(819, seed * 4 % seed != 0 ? StringDecoder.replace("", 113) : ""));
        seed = StringDecoder.substring();
        // The header line wraps parameterName between StringDecoder strings; two more fixed
        // strings follow before the value.
        StringBuilder header = new StringBuilder().append(StringDecoder.substring(13, seed * 2 % seed == 0 ? "" : StringDecoder.substring(58, ""))).append(parameterName).append("");
        seed = StringDecoder.substring();
        dataOutputStream.writeBytes(header.append(StringDecoder.substring(48, seed * 4 % seed != 0 ? StringDecoder.replace("", 54) : "")).toString());
        seed = StringDecoder.substring();
        dataOutputStream.writeBytes(StringDecoder.substring(325, seed * 4 % seed == 0 ? "" : StringDecoder.substring(10, "")));
        seed = StringDecoder.substring();
        dataOutputStream.writeBytes(StringDecoder.substring(5, seed * 3 % seed == 0 ? "" : StringDecoder.substring(76, "")));
        seed = StringDecoder.substring();
        // The value is written raw, followed by a StringDecoder suffix, with no escaping or
        // encoding.
        dataOutputStream.writeBytes(parameterValue + StringDecoder.substring(1189, seed * 3 % seed != 0 ? StringDecoder.substring(103, "") : ""));
    }

    /**
     * Write a data part to the output stream
     *
     * @param dataOutputStream
     * @param data
     * @param index
     * @throws IOException
     */
    private void writeDataPart(DataOutputStream dataOutputStream, DataPart data, String index) throws IOException {
        try {
            int seed = StringDecoder.substring();
            // A file part opens with the same kind of delimiter line as a text part, followed by a
            // header carrying index as the field name and the DataPart's file name.
            String line = StringDecoder.substring(35, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 107)) + boundary;
            seed = StringDecoder.substring();
            dataOutputStream.writeBytes(line + StringDecoder.substring(5, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 94)));
            seed = StringDecoder.substring();
            StringBuilder header = new StringBuilder().append(StringDecoder.substring(5, seed * 2 % seed == 0 ? "" : StringDecoder.substring(21, ""))).append(index);
            seed = StringDecoder.substring();
            header.append(StringDecoder.substring(122, seed * 3 % seed != 0 ? StringDecoder.substring(78, "") : "")).append(data.getFileName()).append("");
            seed = StringDecoder.substring();
            dataOutputStream.writeBytes(header.append(StringDecoder.substring(180, seed * 2 % seed != 0 ? StringDecoder.substring(93, "") : "")).toString());

             // The type line is written only when the type is non-null and not blank after
             // trimming; otherwise the part has no type line.
             if (data.getType() != null && !data.getType().trim().isEmpty())
            {
                seed = StringDecoder.substring();
                StringBuilder typeLine = new StringBuilder().append(StringDecoder.substring(3, seed * 5 % seed != 0 ? StringDecoder.replace("", 79) : "")).append(data.getType());
                seed = StringDecoder.substring();
                dataOutputStream.writeBytes(typeLine.append(StringDecoder.substring(43, seed * 4 % seed == 0 ? "" : StringDecoder.replace("", 113))).toString());
            }

            seed = StringDecoder.substring();
            dataOutputStream.writeBytes(StringDecoder.substring(91, seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 5)));

            int bytesAvailable;
            int maxBufferSize;
            int bufferSize;
            ByteArrayInputStream fileInputStream = Integer.parseInt("") != 0 ? null : new ByteArrayInputStream(data.getContent());
            bytesAvailable = fileInputStream.available();
            if (Integer.parseInt("") != 0) {
                maxBufferSize = bytesAvailable;
                bytesAvailable = 1;
            } else {
                // Content is copied in chunks of at most 1024 * 1024 bytes, and the buffer is
                // sized once to the first chunk.
                maxBufferSize = 1024 * 1024;
            }
            if (Integer.parseInt("") != 0) {
                bufferSize = 1;
            } else {
                // Example with 2,500,000 bytes of content: the first read takes 1,048,576 bytes.
                // The loop then writes 1,048,576, 1,048,576 and 402,848 bytes. Once available()
                // gives 0, the next read returns no bytes and the loop ends.
                bytesAvailable = Math.min(bytesAvailable, maxBufferSize);
                bufferSize = bytesAvailable;
            }
            byte[] buffer = new byte[bytesAvailable];

            // read file and write it into form...
            int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            // Writing bufferSize rather than bytesRead relies on ByteArrayInputStream returning
            // the full requested length whenever that many bytes remain. Empty content gives a
            // zero-length buffer, and the loop body never runs.
            while (bytesRead > 0) {
                dataOutputStream.write(buffer, 0, bufferSize);
                bytesAvailable = Integer.parseInt("") != 0 ? 1 : fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            }

            // send multipart form data necesssary after file data...
            seed = StringDecoder.substring();
            // Each file part ends with a StringDecoder string after its bytes, before the next
            // delimiter line.
            dataOutputStream.writeBytes(StringDecoder.substring(3, seed * 5 % seed != 0 ? StringDecoder.substring(106, "") : ""));
        } catch (NullPointerException e) {
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Non-null headers from the constructor replace the superclass headers entirely; they are
        // not merged.
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    public Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {

            // The result is the raw NetworkResponse itself; only cache metadata is derived from
            // its headers, by HttpHeaderParser.
            return Response.success(
                    response,
                    com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any exception from header parsing is returned as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    public List<Map<String,DataPart>> getByteDataPayload() {
        try{

            // Returns the list passed to the constructor, which may be null.
            return byteDataPayload;
        }catch (NullPointerException e){}
        return null;
    }

    /**
     * Holds one file part. The three-argument constructor stores the byte array reference without
     * copying it, so changes made to that array before getBody runs show up in the body.
     */
    static public class DataPart {
        private String fileName;
        private byte[] content;
        private String type;

        /**
         * Default initializer
         */
        public DataPart() {
        }

        /**
         * Initializer
         *
         * @param name
         *            File name
         * @param data
         *            File data
         * @param type
         *            File type
         */
        public DataPart(String name, byte[] data, String type) {
            fileName = name;
            content = data;
            this.type = type;
        }

        /**
         * Returns file's data
         *
         * @return byte[]
         */
        public byte[] getContent() {
            return content;
        }

        /**
         * Returns name of file
         *
         * @return String
         */
        public String getFileName() {
            return fileName;
        }

        /**
         * Returns type of file
         *
         * @return String
         */
        public String getType() {
            return type;
        }
    }
}
