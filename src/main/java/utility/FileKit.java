package utility;

import com.sysafen.tools.ErrorUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.apache.commons.io.FilenameUtils;

/**
 * Document operations toolkit
 *
 */
public class FileKit {


    public static String getResByURL(String servlet, boolean isEncode) throws IOException {
        InputStream is = null;
        try {
            is = openUrlStream(servlet, isEncode);

            // No charset is given, so the platform default charset decodes the response.
            Reader reader = new InputStreamReader(is);
            char[] buffer = new char[100];
            int count;
            StringBuffer sb = new StringBuffer();
            while ((count = reader.read(buffer)) >= 0) {
                sb.append(buffer, 0, count);
            }
            return sb.toString();
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    ErrorUtility.writeErrorLog(e);
                }
        }
    }

    /**
     * The whole response body is held in memory.
     */
    public static byte[] getResourceByURL(String servlet, boolean isEncode) throws IOException {
        return readResourceBytes(servlet, isEncode);
    }

    /**
     * reading URL resource content to a byte array
     *
     * @param res
     *            the resource URL
     * @param isEncode
     *            whether the URL is encoded first
     * @return resource content bytes
     * @throws IOException
     */
    private static byte[] readResourceBytes(String res, boolean isEncode) throws IOException {
        InputStream is = null;
        ByteArrayOutputStream bso = null;
        try {
            is = openUrlStream(res, isEncode);

            is.available();
            bso = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int bytesRead;
            while ((bytesRead = is.read(buff)) != -1) {
                bso.write(buff, 0, bytesRead);
            }

            byte[] ret = bso.toByteArray();

            return ret;
        } finally {
            try {
                if (is != null)
                    is.close();
                if (bso != null)
                    bso.close();
            } catch (IOException e) {
                ErrorUtility.writeErrorLog(e);
            }
        }
    }

    /**
     * open the resource URL
     */
    private static InputStream openUrlStream(String res, boolean isEncode) throws IOException {
        if (isEncode) {
            // encode is applied to the part after the scheme and host; its slashes are kept.
            int p = res.indexOf('/', res.indexOf("://") + 3);
            if (p > 0) res = res.substring(0, p) + encode(res.substring(p)).replace("%2F", "/");
        }

        URL url = new URL(res);
        url.toString();
        URLConnection con = url.openConnection();
        // Caching is off, so each request reaches the server, including repeated block requests
        // for the same path.
        con.setUseCaches(false);
        return con.getInputStream();
    }


    /**
     * to take a url encoding
     * @param url
     * @return
     */
    public static String encode(String url) {
        // null or empty input is returned unchanged.
        if (url == null || url.length() == 0)
            return url;

        url = FilenameUtils.normalize(url, true);

        // first use the java url encoder
        try {
            // URLEncoder form-encodes: after normalizing, "a b/c" becomes "a+b%2Fc", then
            // "a%20b%2Fc" below. A literal '+' is already "%2B", so the replacement leaves it
            // alone.
            url = URLEncoder.encode(url, "utf8");
        } catch (UnsupportedEncodingException e) {
            ErrorUtility.writeErrorLog(e);
        }
        url = url.replaceAll("\\+", "%20");

        return url;
    }

    /**
     * Percent-encodes the UTF-8 bytes of every character from U+0100 upward in the path
     * @param path
     * @return
     */
    public static String changePath(String path) {
        // Characters below 256 are copied as they are. The builder is created only at the first
        // character needing encoding, so such input comes back as the same string.
        StringBuilder stringbld = null;
        int N = path.length();
        for (int i = 0; i < N; ++i) {
            byte[] buf;
            char ch = path.charAt(i);
            if( ch < 256 )
            {
                if (stringbld != null) stringbld.append(ch);
                continue;
            }
            try {
                // Example: U+0100 is UTF-8 C4 80 and becomes "%C4%80".
                buf = path.substring(i, i + Character.charCount(path.codePointAt(i))).getBytes("UTF-8");
            } catch (Exception e) {
                if (stringbld != null) stringbld.append( ch );
                ErrorUtility.writeErrorLog(e);
                continue;
            }

            if (stringbld == null) {
                stringbld = new StringBuilder();
                stringbld.append(path, 0, i);
            }
            for (int j = 0; j < buf.length; ++j) {
                stringbld.append( '%' );
                // The shift sign-extends negative bytes, but toHexChar keeps only the low four
                // bits, so 0xC4 gives 'C' then '4'.
                stringbld.append( toHexChar( buf[j] >> 4));
                stringbld.append( toHexChar( buf[j] ));
            }
            i += Character.charCount(path.codePointAt(i)) - 1;
        }
        if (stringbld != null) {
            return stringbld.toString();
        } else {
            return path;
        }
    }

    /**
     * Helper function for {@link #changePath}: converts the low four bits of an integer to an upper-case hex digit.
     */
    public static char toHexChar(int i) {
        i &= 0xF;
        // Example: 11 gives 'B', and 0xC4 masks to 4, giving '4'.
        return (char) ((i < 10)? i + '0' : i - 10 + 'A');
    }

    /**
     * Encodes the path, with backslashes turned into slashes, for use in a URL
     */
    public static String encodeURLPath(String path) {
        // Path separators end up encoded as %2F, so the whole path travels as one query parameter
        // value.
        path = path.replace("\\", "/");

        // first use the java url encoder
        try {
            path = URLEncoder.encode(path, "utf8");
            path.replace(" ", "%20");
        } catch (UnsupportedEncodingException e) {
            ErrorUtility.writeErrorLog(e);
        }
        return path;
    }
}
