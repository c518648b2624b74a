// Stand-in for OkHttp's internal byte-order-mark table, which OkHttp keeps private: e holds the
// marks of UTF-8, UTF-16BE, UTF-16LE, UTF-32BE and UTF-32LE in that order; f and g are the UTF-32
// charsets.
package y7;

import java.nio.charset.Charset;

import okio.ByteString;
import okio.Options;

public final class d_2 {
    public static final Options e = Options.of(ByteString.decodeHex("efbbbf"), ByteString.decodeHex("feff"),
            ByteString.decodeHex("fffe"), ByteString.decodeHex("0000feff"), ByteString.decodeHex("fffe0000"));
    public static final Charset f = Charset.forName("UTF-32BE");
    public static final Charset g = Charset.forName("UTF-32LE");
}
