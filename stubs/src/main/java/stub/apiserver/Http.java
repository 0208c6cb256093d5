package stub.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Small HTTP and JSON helpers of the stand-in API server: the parsed request, the error answer,
 * JSON builders and a tiny PNG encoder for the images the server hands out.
 */
final class Http {
    private Http() {
    }

    static final Gson GSON = new Gson();

    /** An answer other than 200: the body is {"code","message","data":{"success":false,"message"}}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        JsonObject body() {
            return obj("code", code, "message", getMessage(),
                    "data", obj("success", false, "message", getMessage()));
        }
    }

    /** A non-JSON answer (images, redirects). */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;
        final String location;

        Raw(int status, String contentType, byte[] body, String location) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.location = location;
        }
    }

    /** One request: path without leading slash, decoded query, body parsed on demand, caller's token. */
    static final class Req {
        final String method;
        final String path;
        final String base;
        final Map<String, String> query;
        final Headers headers;
        final String rawBody;
        final String token;
        private JsonElement body;

        Req(String method, String path, String base, String rawQuery, Headers headers, String rawBody) {
            this.method = method;
            this.path = path;
            this.base = base;
            this.query = parseForm(rawQuery);
            this.headers = headers;
            this.rawBody = rawBody == null ? "" : rawBody;
            this.token = readToken(headers, query);
        }

        /** Authorization: Bearer <token> (or a bare token), else ?access_token=, else X-Access-Token. */
        private static String readToken(Headers headers, Map<String, String> query) {
            String auth = headers.getFirst("Authorization");
            if (auth != null && !auth.trim().isEmpty()) {
                String t = auth.trim();
                int space = t.indexOf(' ');
                if (space > 0 && (t.regionMatches(true, 0, "Bearer", 0, 6) || t.regionMatches(true, 0, "Token", 0, 5))) {
                    t = t.substring(space + 1).trim();
                }
                return t;
            }
            String q = query.get("access_token");
            if (q != null && !q.isEmpty()) {
                return q;
            }
            return headers.getFirst("X-Access-Token");
        }

        String q(String key) {
            String v = query.get(key);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        int qInt(String key, int def) {
            String v = q(key);
            if (v == null) {
                return def;
            }
            try {
                int n = Integer.parseInt(v);
                if (n < 1) {
                    throw bad(key + " must be a positive number");
                }
                return n;
            } catch (NumberFormatException e) {
                throw bad(key + " must be a number");
            }
        }

        Long qLong(String key) {
            String v = q(key);
            if (v == null) {
                return null;
            }
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw bad(key + " must be a number");
            }
        }

        /** The body as JSON; a form-encoded body is read as an object of strings; empty is {}. */
        JsonElement json() {
            if (body == null) {
                String t = rawBody.trim();
                if (t.isEmpty()) {
                    body = new JsonObject();
                } else if (t.startsWith("{") || t.startsWith("[")) {
                    try {
                        body = new JsonParser().parse(t);
                    } catch (JsonParseException e) {
                        throw bad("Body is not valid JSON");
                    }
                } else {
                    JsonObject form = new JsonObject();
                    for (Map.Entry<String, String> e : parseForm(t).entrySet()) {
                        form.addProperty(e.getKey(), e.getValue());
                    }
                    body = form;
                }
            }
            return body;
        }

        JsonObject obj() {
            JsonElement j = json();
            if (!j.isJsonObject()) {
                throw bad("Body must be a JSON object");
            }
            return j.getAsJsonObject();
        }

        /** A body field by its snake_case name, or by the camelCase form of that name. */
        JsonElement field(String key) {
            JsonObject o = obj();
            JsonElement v = o.get(key);
            if (v == null || v.isJsonNull()) {
                v = o.get(camel(key));
            }
            return v == null || v.isJsonNull() ? null : v;
        }

        /** A trimmed string field, or null when absent or blank. */
        String str(String key) {
            JsonElement v = field(key);
            if (v == null || !v.isJsonPrimitive()) {
                return null;
            }
            String s = v.getAsString().trim();
            return s.isEmpty() ? null : s;
        }

        String need(String key) {
            String v = str(key);
            if (v == null) {
                throw bad(key + " is required");
            }
            return v;
        }
    }

    static ApiError bad(String message) {
        return new ApiError(400, 40, message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, 44, message);
    }

    static String camel(String snake) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : snake.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return sb.toString();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw bad("Malformed escape in " + s);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw bad("Malformed query or form: " + pair);
            }
        }
        return map;
    }

    /** obj("a", 1, "b", "x") -> {"a":1,"b":"x"}; values may be JSON elements, primitives, lists or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(tree(item));
        }
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Iterable) {
            return arr((Iterable<?>) v);
        }
        return GSON.toJsonTree(v);
    }

    /** A one-colour RGB PNG of the given size. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(pixels);
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(width);
            d.writeInt(height);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
