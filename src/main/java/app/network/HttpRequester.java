/*
 * Sends a POST with params as a form-encoded body, or a GET with params appended as a query
 * string, using a new Apache DefaultHttpClient each call. It reads the body line by line into one
 * string. Transport errors return null before any reading. The HTTP status is not checked, so the
 * body of an error response is returned like any other.
 */
package app.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * response and result belong to one instance, so loaders running at once do not read each other's body.
 */
public class HttpRequester {
    /**
     * Body stream of the latest call, closed after a successful read.
     */
    public InputStream response = null;
    public String result;

    public String request(String url, String method, List<NameValuePair> params) {
        try {
            // For a method other than these two, neither branch runs and response keeps its old
            // value; on a new instance it is null, so reading fails and null is returned.
            if (method == "POST") {
                DefaultHttpClient http_client = new DefaultHttpClient();
                HttpPost http_post = new HttpPost(url);
                http_post.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse http_response = http_client.execute(http_post);
                HttpEntity http_entity = http_response.getEntity();
                response = http_entity.getContent();
            } else if (method == "GET") {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                String paramString = URLEncodedUtils.format(params, "utf-8");
                // "?" is appended even when params is empty, so AppListLoader's empty list yields
                // a URL ending in "?".
                url += "?" + paramString;
                HttpGet httpGet = new HttpGet(url);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                response = httpEntity.getContent();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // ISO-8859-1 maps each byte to one char, so no byte sequence causes a decode error;
            // the reader buffer is 8 chars.
            BufferedReader reader = new BufferedReader(new InputStreamReader(response, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators and "\n" is appended after every line, so
                // "a\r\nb" becomes "a\nb\n".
                sb.append(line + "\n");
            }
            response.close();
            result = sb.toString();
        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
            result = null;
        }
        // A failed request or read returns null, never an earlier call's body.
        return result;
    }
}
