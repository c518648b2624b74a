package app.ui.listeners;

import android.app.Activity;

import androidx.appcompat.widget.d1_2;
import androidx.appcompat.widget.e1_2;

import g.g_2;

import h8.f;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import r7.h_2;

import milenix.aviawin.gameline.MainActivity;

import x7.b0_2;
import x7.e_2;
import x7.s_2;
import x7.z;

/**
 * Every UI reaction is posted with runOnUiThread rather than run directly in these callbacks.
 */
public final class HttpCallback implements e_2 {
    public final MainActivity activity;

    public HttpCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void b(x7.d_2 call, IOException e) {
        w.d_2.f(call, "call");
        Activity activity2 = this.activity;
        activity2.runOnUiThread(new g_2(activity2, 5));
    }

    @Override
    public final void a(x7.d_2 call, z response) throws IOException {
        w.d_2.f(call, "call");
        b0_2 responseBody = response.g;
        w.d_2.b(responseBody);
        String answer;
        // try-with-resources closes the body source even when decoding throws.
        try (f source = responseBody.g()) {
            Charset charset = StandardCharsets.UTF_8;
            s_2 contentType = responseBody.e();
            if (contentType != null) {
                try {
                    String charsetName = contentType.b;
                    if (charsetName != null) {
                        // An unknown or malformed charset name throws an IllegalArgumentException
                        // subtype, which is ignored, so UTF-8 stays.
                        charset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException unused) {
                }
            }
            // A byte order mark at the start of the body overrides the declared charset.
            switch (source.u(y7.d_2.e)) {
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
                    charset = y7.d_2.f;
                    break;
                case 4:
                    charset = y7.d_2.g;
                    break;
                // -1 means no mark matched, so the declared or default charset stays; any index
                // above 4 is unexpected.
                case -1:
                    break;
                default:
                    throw new AssertionError();
            }
            answer = source.J(charset);
        }
        // An empty body gets its own handler and skips the "blind" check.
        if (w.d_2.a(answer, "")) {
            Activity activity2 = this.activity;
            activity2.runOnUiThread(new d1_2(activity2, 3));
            return;
        }
        w.d_2.e(answer, "answer");
        // A match and a miss post different tasks, and only a miss passes the answer text along.
        if (h_2.k(answer, "blind")) {
            Activity activity3 = this.activity;
            activity3.runOnUiThread(new e1_2(activity3, 3));
        } else {
            Activity activity4 = this.activity;
            activity4.runOnUiThread(new w2.e_2(activity4, answer, 1));
        }
    }
}
