/*
 * Incrementally parses an HTTP/1.x or ICY response header from a byte array, one call per received
 * chunk. parse drives a state machine from INTERLEAVED through STATUS_LINE and HDR_LINE to an
 * optional BODY. It uses readLine to cut CRLF-terminated lines and the two pattern-based helpers
 * to fill the status and header fields. Each call returns how many bytes it consumed, reading from
 * index 0, so the caller must keep unconsumed bytes and present them again at index 0 on the next
 * call. isComplete and the getters reflect a response once its full header, plus any
 * Content-Length body, has been consumed.
 */
package com.renlania;

import android.util.Log;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class HttpParser {
    /**
     * Captures a name of non-space characters, the colon, at most one whitespace character taken
     * possessively, and the rest of the line as the value.
     */
    private static final Pattern HEADER_PATTERN = Pattern.compile("(\\S+):\\s?+(.*)");
    /**
     * Accepts lines that start with HTTP/1.x or ICY; for "ICY 200 OK", group 1 is 200 and group 2
     * is OK.
     */
    private static final Pattern STATUS_PATTERN = Pattern.compile("(?:HTTP\\/1.\\d|ICY)\\s+(\\d\\d\\d)\\s+(.+)");
    private int contentLength;
    private String contentType;
    private boolean complete;
    /**
     * Keys are stored upper-cased, including the derived authentication parameter keys.
     */
    private HashMap<String, String> headers = new HashMap<>();
    private int icyMetaInt;
    private int statusCode;
    private String statusText;
    /**
     * Starting in INTERLEAVED makes the first parse call reset all per-response fields.
     */
    private ParseState state = ParseState.INTERLEAVED;

    enum ParseState {
        INTERLEAVED,
        STATUS_LINE,
        HDR_LINE,
        BODY
    }

    boolean isComplete() {
        return this.complete;
    }

    int getStatusCode() {
        return this.statusCode;
    }

    int getIcyMetaInt() {
        return this.icyMetaInt;
    }

    String getContentType() {
        return this.contentType;
    }

    /**
     * Returns false when the line holds no status pattern, leaving statusCode at the -1 set when
     * the response began.
     */
    private boolean parseStatusLine(String str) {
        Matcher matcher = STATUS_PATTERN.matcher(str);
        if (!matcher.find()) {
            return false;
        }
        this.statusCode = Integer.parseInt(matcher.group(1));
        Log.d("HttpParser", "mStatusCode=" + this.statusCode);
        this.statusText = matcher.group(2);
        Log.d("HttpParser", "mStatusText=" + this.statusText);
        return true;
    }

    /**
     * Returns false only when no name:value pattern is found, or when a Content-Length or
     * icy-metaint value is not an integer; either case makes parse report -1.
     */
    private boolean parseHeaderLine(String str) {
        Matcher matcher = HEADER_PATTERN.matcher(str);
        if (!matcher.find()) {
            return false;
        }
        String name = matcher.group(1).trim();
        String value = matcher.group(2).trim();
        if (name.equalsIgnoreCase("Content-length")) {
            try {
                this.contentLength = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return false;
            }
            Log.d("HttpParser", "mContentLength=" + this.contentLength);
        } else if (name.equalsIgnoreCase("WWW-Authenticate")) {
            // The scheme is the text before the first space; a value without a space falls through
            // and is stored as a plain header.
            int indexOf = value.indexOf(" ");
            if (indexOf != -1) {
                String scheme = value.substring(0, indexOf);
                String authParams = value.substring(indexOf + 1).trim();
                if (scheme.equalsIgnoreCase("Digest")) {
                    addAuthParams("WWW-Authenticate-Digest", authParams);
                } else if (scheme.equalsIgnoreCase("Basic")) {
                    addAuthParams("WWW-Authenticate-Basic", authParams);
                } else {
                    Log.d("HttpParser", "unsupported auth scheme=" + scheme);
                    // Unsupported schemes return before the header itself is stored.
                    return true;
                }
            }
        } else if (name.equalsIgnoreCase("content-type")) {
            this.contentType = value;
        } else if (name.equalsIgnoreCase("icy-metaint")) {
            try {
                this.icyMetaInt = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        Log.v("HttpParser", name + ": " + value);
        this.headers.put(name.toUpperCase(), value);
        return true;
    }

    // Stores each key=value pair of an auth header as "<prefix>-<KEY>".
    private void addAuthParams(String str, String params) {
        // Example: params realm="media", nonce="abc" under prefix WWW-Authenticate-Digest give
        // WWW-AUTHENTICATE-DIGEST-REALM = media and WWW-AUTHENTICATE-DIGEST-NONCE = abc. Pieces
        // without '=' or with an empty key are skipped.
        for (String param : params.split(",")) {
            int indexOf = param.indexOf("=");
            if (indexOf != -1) {
                String key = param.substring(0, indexOf).trim();
                if (key.length() != 0) {
                    String headerName = (str + "-" + key).toUpperCase();
                    String paramValue = param.substring(indexOf + 1).replace("\"", "").trim();
                    this.headers.put(headerName.toUpperCase(), paramValue);
                }
            }
        }
    }

    /**
     * Appends bytes from i up to a CR LF pair into stringBuilder, leaving out CR bytes. It returns
     * the line length plus 2 for the terminator, which is the byte count consumed for a plain CRLF
     * line. It returns -1 if end is reached first, so the caller waits for more data.
     */
    private int readLine(byte[] data, int i, int end, StringBuilder stringBuilder) {
        boolean sawCarriageReturn = false;
        while (i < end) {
            if (sawCarriageReturn && data[i] == (byte) 10) {
                return stringBuilder.length() + 2;
            }
            if (data[i] == (byte) 13) {
                sawCarriageReturn = true;
            } else {
                stringBuilder.append((char) data[i]);
                sawCarriageReturn = false;
            }
            i++;
        }
        return -1;
    }

    /**
     * Compares four bytes with the ASCII codes of HTTP; the caller has already ensured at least
     * four bytes are present.
     */
    private boolean matchesHttpPrefix(byte[] data, int i) {
        return data[i] == (byte) 72 && data[i + 1] == (byte) 84 && data[i + 2] == (byte) 84 && data[i + 3] == (byte) 80;
    }

    /**
     * Compares three bytes with the ASCII codes of ICY.
     */
    private boolean matchesIcyPrefix(byte[] data, int i) {
        return data[i + 0] == (byte) 73 && data[i + 1] == (byte) 67 && data[i + 2] == (byte) 89;
    }

    /**
     * Returns the bytes consumed from index 0, or -1 after a malformed status or header line.
     * Returns 0 when fewer than four bytes are available at the start of a response, or when
     * length is not positive.
     */
    int parse(byte[] data, int length) {
        int offset = 0;
        while (length > 0) {
            switch (this.state) {
                case INTERLEAVED:
                    // These resets run each time a new response begins. contentType and icyMetaInt
                    // are not cleared, so earlier values remain until a new header sets them.
                    this.statusCode = -1;
                    this.statusText = "";
                    this.headers.clear();
                    this.contentLength = 0;
                    this.complete = false;
                    if (length < 4) {
                        return 0;
                    }
                    // Data that does not begin with a response prefix is left unconsumed and 0 is
                    // returned, since offset is still 0 here.
                    if (!matchesHttpPrefix(data, offset) && !matchesIcyPrefix(data, offset)) {
                        return offset;
                    }
                    this.state = ParseState.STATUS_LINE;
                    break;
                case STATUS_LINE:
                    StringBuilder stringBuilder = new StringBuilder();
                    int lineLength = readLine(data, offset, length, stringBuilder);
                    // An incomplete line returns the bytes consumed so far and keeps the state, so
                    // the next call reads the line again from its start.
                    if (-1 == lineLength) {
                        return offset;
                    }
                    offset += lineLength;
                    if (!parseStatusLine(stringBuilder.toString())) {
                        Log.e("HttpParser", "unable to parse status line: " + stringBuilder);
                        this.state = ParseState.INTERLEAVED;
                        return -1;
                    }
                    this.state = ParseState.HDR_LINE;
                    break;
                case HDR_LINE:
                    StringBuilder stringBuilder2 = new StringBuilder();
                    lineLength = readLine(data, offset, length, stringBuilder2);
                    if (lineLength == -1) {
                        return offset;
                    }
                    offset += lineLength;
                    // A non-empty line is a header; the empty line ends the header block.
                    if (stringBuilder2.length() > 0) {
                        if (!parseHeaderLine(stringBuilder2.toString())) {
                            Log.e("HttpParser", "unable to parse header line: " + stringBuilder2);
                            this.state = ParseState.INTERLEAVED;
                            return -1;
                        }
                        break;
                    } else if (this.contentLength > 0) {
                        this.state = ParseState.BODY;
                        break;
                    } else {
                        this.complete = true;
                        this.state = ParseState.INTERLEAVED;
                        return offset;
                    }
                case BODY:
                    // The body is skipped only when all of it is present; otherwise only the
                    // header bytes count as consumed, and the next call, starting in BODY at index
                    // 0, checks the full length again. Example: Content-Length 10 with 6 body
                    // bytes after a 120-byte header returns 120; a later call with those 6 bytes
                    // plus 4 more returns 10.
                    if (length - offset >= this.contentLength) {
                        offset += this.contentLength;
                        this.complete = true;
                        this.state = ParseState.INTERLEAVED;
                        return offset;
                    }
                    return offset;
                default:
                    break;
            }
        }
        return 0;
    }
}
