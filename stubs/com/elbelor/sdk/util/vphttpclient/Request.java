// Stand-in for the SDK's HTTP client request (vphttpclient), of which only the query-string builder is used:
// "k=v&k2=v2" with keys and values URL-encoded; null values are left out.
package com.elbelor.sdk.util.vphttpclient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class Request {

    public static String generateParamString(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
