/*
 * Handles the outcome of an OkHttp request made for the main screen. A failed call, an empty body
 * or a body containing "blind" opens the game, and any other body text is passed to openWeb.
 * OkHttp runs these callbacks off the main thread, so each activity call is posted with
 * runOnUiThread.
 */
package app.ui.listeners;

import android.app.Activity;

import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import milenix.aviawin.gameline.MainActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.ByteOrderMarks;

public final class HttpCallback implements Callback {
    public final MainActivity activity;

    public HttpCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Activity activity2 = this.activity;
        activity2.runOnUiThread(this.activity::openGame);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        ResponseBody responseBody = response.body();
        String answer;
        // try-with-resources closes the source even if decoding throws.
        try (BufferedSource source = responseBody.source()) {
            // UTF-8 is the fallback when there is no content type or no charset parameter.
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    String charsetName = contentType.parameter("charset");
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException unused) {
                }
            }
            // A byte order mark at the start of the body overrides the declared charset.
            switch (source.select(ByteOrderMarks.UNICODE_BOMS)) {
                // select consumes a matched mark and returns its index in the option list, so the
                // mark's bytes never reach the decoded text.
                case 0:
                    charset = StandardCharsets.UTF_8;
                    break;
                case 1:
                    charset = StandardCharsets.UTF_16BE;
                    break;
                case 2:
                    charset = StandardCharsets.UTF_16LE;
                    break;
                case 3:
                    charset = ByteOrderMarks.UTF_32BE;
                    break;
                case 4:
                    charset = ByteOrderMarks.UTF_32LE;
                    break;
                // -1 means no mark matched, so nothing is consumed and the declared or default
                // charset stays.
                case -1:
                    break;
                // Only -1 and the indexes handled above are expected from select here.
                default:
                    throw new AssertionError();
            }
            answer = source.readString(charset);
        }
        // An empty body is handled like a failed call.
        if (answer.isEmpty()) {
            Activity activity2 = this.activity;
            activity2.runOnUiThread(this.activity::openGame);
            return;
        }
        if (answer.contains("blind")) {
            Activity activity3 = this.activity;
            activity3.runOnUiThread(this.activity::openGame);
        } else {
            Activity activity4 = this.activity;
            // answer is assigned exactly once, which lets the lambda capture it.
            activity4.runOnUiThread(() -> this.activity.openWeb(answer));
        }
    }
}
