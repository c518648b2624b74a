// Stand-in for OkHttp's internal byte-order-mark table, which OkHttp keeps private: UNICODE_BOMS
// holds the marks of UTF-8, UTF-16BE, UTF-16LE, UTF-32BE and UTF-32LE in that order.
package okhttp3.internal;

import java.nio.charset.Charset;

import okio.ByteString;
import okio.Options;

public final class ByteOrderMarks {
    public static final Options UNICODE_BOMS = Options.of(ByteString.decodeHex("efbbbf"), ByteString.decodeHex("feff"),
            ByteString.decodeHex("fffe"), ByteString.decodeHex("0000feff"), ByteString.decodeHex("fffe0000"));
    public static final Charset UTF_32BE = Charset.forName("UTF-32BE");
    public static final Charset UTF_32LE = Charset.forName("UTF-32LE");
}
