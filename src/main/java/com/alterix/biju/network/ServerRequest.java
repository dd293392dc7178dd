package com.alterix.biju.network;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alterix.biju.R;
import com.alterix.biju.common.SessionManager;
import com.alterix.biju.common.interfaces.DownloadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Makes the HTTP calls on a background thread and reports each result on the main thread.
 */
public class ServerRequest {

    /**
     * A cached pool reuses idle threads and otherwise starts a new one, so calls never queue
     * behind each other.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private final Context context;
    /**
     * Bound to the main looper, so listeners may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ServerRequest(Context context) {
        this.context = context;
    }

    /**
     * Leaves both streams open; the caller closes them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /**
     * The `biju.server` system property (e.g. http://127.0.0.1:8080), when set, takes the place of
     * the URL's scheme, host and port.
     */
    private static String serverUrl(String url) {
        String server = System.getProperty("biju.server");
        return server == null ? url : server + url.substring(url.indexOf('/', url.indexOf("://") + 3));
    }

    /**
     * Pictures/<app name>/<last path segment without extension>.jpg, the name HomeActivity looks
     * for and downloadImages saves the image of the URL as.
     */
    public File imageFile(String url) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        String fileName;
        try {
            // For .../img/photo_12.png this gives photo_12. If the last dot comes before the last
            // slash, substring throws and the fallback name is used.
            fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        } catch (Exception e) {
            // Seconds since the epoch, so two fallback names made within the same second are
            // equal.
            fileName = "Sankha_" + (((new Date()).getTime() / 1000) % Integer.MAX_VALUE);
        }
        return new File(folder, fileName + ".jpg");
    }

    /**
     * Saves each image as its imageFile, then reports false if any download failed.
     */
    public void downloadImages(DownloadListener downloadListener, String[] urls) {
        EXECUTOR.execute(() -> {
            boolean status = true;
            for (String url : urls) {
                File file = imageFile(url);
                // Creates Pictures/<app name> on first use. The result is ignored, since an
                // existing folder returns false too.
                file.getParentFile().mkdirs();
                // The file name comes from the URL as given, so a biju.server redirect does not
                // change where the image is saved.
                try (InputStream in = new URL(serverUrl(url)).openStream(); OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                } catch (IOException e) {
                    // A partial file would later be taken for a finished download.
                    file.delete();
                    // Later URLs are still tried after a failure.
                    status = false;
                }
            }
            // Copied to a final local so the lambda can capture it.
            boolean downloaded = status;
            handler.post(() -> downloadListener.onDownloadArticleImage(downloaded));
        });
    }

    /**
     * Sends the request with the session's access token, if any. A 2xx reply gives its body as the
     * payload; any other reply gives the "message" of its JSON body, and a failure the exception
     * text.
     */
    public void sendRequest(RequestModel requestModel, ServerResponseListener listener, int requestCode) {
        // Read once, on the calling thread, before the work leaves it.
        String accessToken = new SessionManager(context).getAccessToken();
        EXECUTOR.execute(() -> {
            ResponseModel responseModel = new ResponseModel();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(requestModel.getURL())).openConnection();
                connection.setRequestMethod(requestModel.getRequestType());
                // Without a token the request goes out with no Authorization header.
                if (accessToken != null) {
                    connection.setRequestProperty("Authorization", "Bearer " + accessToken);
                }
                if (requestModel.getBody() != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(requestModel.getBody().getBytes(StandardCharsets.UTF_8));
                    }
                }
                responseModel.setStatusCode(connection.getResponseCode());
                // Any code from 200 to 299 counts, e.g. 204; an empty body gives an empty payload.
                boolean success = connection.getResponseCode() / 100 == 2;
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // A non-2xx reply with no error body has no stream to copy and ends in the catch.
                copy(success ? connection.getInputStream() : connection.getErrorStream(), body);
                String text = body.toString("UTF-8");
                // An error body that is not a JSON object with a "message" throws. The exception
                // text then becomes the payload, while the status code stays set.
                responseModel.setPayload(success ? text : new Gson().fromJson(text, JsonObject.class).get("message").getAsString());
                responseModel.setSuccess(success);
            } catch (Exception e) {
                // success stays false. statusCode keeps whatever was read before the throw.
                responseModel.setPayload(e.getMessage());
            }
            // Posted exactly once per call, on the main thread, whether the call worked or not.
            handler.post(() -> listener.getResponse(responseModel, requestCode));
        });
    }
}
