/*
 * Turns a Retrofit reply into a body plus a map from relation name to URL taken from its link
 * header. On success the body is kept. Otherwise the body is null and an error text is read from
 * the error body, falling back to the HTTP status message. The Throwable constructor yields a null
 * body and no links.
 */
package com.zomato.commons.network.retrofit;

import androidx.collection.ArrayMap;

import com.zomato.commons.network.NetworkConfigHolder;
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSource;

/**
 * Utility class to parse the "Link" response headers.
 */
public final class PageLinks<T> {

    public T body;

    public final Map<String, String> links;

    /**
     * Matches entries such as <A>; rel="next", with group 1 the text inside the angle brackets and
     * group 2 the relation. Whitespace around the semicolon is optional, but a rel value
     * containing a hyphen or another non-alphanumeric character does not match.
     */
    public static final Pattern LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");

    private static final Pattern PAGE_PATTERN = Pattern.compile("\\bpage=(\\d+)");


    public PageLinks(Throwable e) {
        // 出错时
        this.body = null;
        // Collections.emptyMap is immutable, so this instance's links cannot be added to.
        links = Collections.emptyMap();

        // 取错误信息
        String error = e.getMessage();
    }

    public PageLinks(retrofit2.Response<T> response) {
        Response rawResponse = response.raw();
        int code = rawResponse.code();
        String status = rawResponse.message();
        String error = null;

        if (rawResponse.isSuccessful()) {
            error = null;
            body = response.body();
        } else {
            // 从响应体读取错误信息
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null)
                try {
                    /*
                    中括号中是一个可实现了AutoCloseable接口的资源
                    finally方法中会自动关闭这些资源（无需人工编码完成）
                     */
                    try (BufferedSource source = errorBody.source()) {
                        // readBomAsCharset consumes a byte-order mark if present and uses its
                        // charset. Otherwise it uses the charset derived from the error body's
                        // content type.
                        error = source.readString(Util.readBomAsCharset(source, ReviewsFeedUtils.charset(errorBody.contentType())));
                    }
                } catch (IOException e) {
                    // On a read failure the communicator is notified if set, and error stays null,
                    // so the status message is used instead.
                    if (NetworkConfigHolder.communicator != null) {
                        NetworkConfigHolder.communicator.onException();
                    }
                }

            // 从Message中取错误信息
            if (error == null || error.trim().length() == 0) {
                // Blank or whitespace-only body text is replaced too, for example by the status
                // message "Not Found".
                error = status;
            }

            body = null;
        }

        // 取连接陈述信息（resource key）
        String linkResource = rawResponse.headers().get("link");
        if (linkResource == null) {
            links = Collections.emptyMap();
        } else {
            links = new ArrayMap<>();
            Matcher matcher = LINK_PATTERN.matcher(linkResource);
            // A later entry with the same rel overwrites an earlier one in the map.
            while (matcher.find()) {
                // groupCount reports the pattern's groups, which is always 2 for LINK_PATTERN, so
                // every match is stored.
                int count = matcher.groupCount();
                if (count == 2) {
                    // 将链接存入Map中
                    links.put(matcher.group(2), matcher.group(1));
                }
            }
        }
    }

}
