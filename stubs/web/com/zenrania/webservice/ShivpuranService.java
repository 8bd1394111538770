// Stand-in for the app's web service (shivpuran.php), which can't be had here: a small working
// replacement on this machine, JDK only. It answers POST action=get_category (every category) and
// action=get_bhagdata with cat_id (that category's parts, in order) in the CateResp and BhagResp
// shapes, computed from stubs/web/shivpuran-data.tsv; any other request gets error true and a msg.
// Alone: java stubs/web/com/zenrania/webservice/ShivpuranService.java [port]
package com.zenrania.webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the data file's rows in memory and answers each POST from them, with the HTTP handling,
 * routing and JSON all written by hand as strings.
 */
public final class ShivpuranService {

    /**
     * The path is relative, so start() needs the process to run from the folder that holds stubs/.
     */
    public static final Path DATA = Paths.get("stubs/web/shivpuran-data.tsv");

    private final List<String[]> categories = new ArrayList<>();
    /**
     * Rows are kept whole after the tab split. A category row is [category, cat_id, name] and a
     * part row is [part, bid, cat_id, title, fname], both in file order, which is the order the
     * replies use.
     */
    private final List<String[]> parts = new ArrayList<>();

    public ShivpuranService(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            // Lines whose first field is neither marker, such as blank lines, are skipped.
            if (fields[0].equals("category")) {
                categories.add(fields);
            } else if (fields[0].equals("part")) {
                parts.add(fields);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        // With no argument the port is 18765; a non-numeric argument throws NumberFormatException.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        start(port);
        System.out.println("Web service at http://127.0.0.1:" + port + "/shivpuran/shivpuran.php");
    }

    /** Serves the data file's contents on 127.0.0.1:port until the process ends. */
    public static HttpServer start(int port) throws IOException {
        // The file is read once, so later edits are not served until a restart.
        final ShivpuranService service = new ShivpuranService(DATA);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/shivpuran/shivpuran.php", exchange -> service.handle(exchange));
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // Every reply is HTTP 200, and failures show only as error true inside the JSON. The
        // length sent is the UTF-8 byte count, so non-ASCII names still get an exact
        // Content-Length.
        byte[] reply = answer(exchange.getRequestMethod(), form(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /**
     * Example: action=get_bhagdata with cat_id=2 lists every part row whose third field is exactly
     * "2". A value of "02" passes the digit check but matches nothing.
     */
    String answer(String method, Map<String, String> form) {
        String action = form.get("action");
        if (!method.equals("POST") || action == null) {
            return error("unknown request");
        }
        List<String> items = new ArrayList<>();
        if (action.equals("get_category")) {
            for (String[] c : categories) {
                // cat_id and bid are written unquoted, so the JSON stays valid only while the file
                // holds numbers there.
                items.add("{\"cat_id\":" + c[1] + ",\"name\":" + quote(c[2]) + "}");
            }
        } else if (action.equals("get_bhagdata") && form.containsKey("cat_id")
                && form.get("cat_id").matches("\\d+")) {
            for (String[] p : parts) {
                if (p[2].equals(form.get("cat_id"))) {
                    items.add("{\"bid\":" + p[1] + ",\"cat_id\":" + p[2] + ",\"title\":" + quote(p[3])
                            + ",\"fname\":" + quote(p[4]) + "}");
                }
            }
        } else {
            return error("unknown action or missing cat_id");
        }
        // All rows go out in one page, with page_no 1 and is_more 0. An unknown cat_id yields an
        // empty data array, not an error.
        return "{\"error\":false,\"msg\":\"\",\"page_no\":1,\"is_more\":0,\"data\":["
                + String.join(",", items) + "]}";
    }

    private static String error(String msg) {
        return "{\"error\":true,\"msg\":" + quote(msg) + ",\"page_no\":0,\"is_more\":0,\"data\":[]}";
    }

    private static String quote(String text) {
        // Escapes only backslash and double quote, backslashes first so that those added for
        // quotes are not doubled again; a"b becomes "a\"b".
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * A pair without '=' or with an empty key is dropped, and a repeated key keeps its last value,
     * so action=get_category&x gives just {action=get_category}.
     */
    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
