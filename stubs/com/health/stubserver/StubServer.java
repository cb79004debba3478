package com.health.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the hospital's API server, which can't be had: a small HTTP server (JDK
 * HttpServer, on this machine) that answers the app's calls from in-memory data seeded from
 * seed.json beside this file, with the rule behind each call (Api: protocol; *Api classes: the
 * calls of one area each). Payments are billing: an order stays unpaid until a test calls
 * {@link #markPaid(String)}; nothing the app sends can pay it.
 * <p>
 * Start: {@code java ... com.health.stubserver.StubServer [port]} (default 8090), then point the
 * app at it with the system property health.api.host=http://127.0.0.1:PORT/ .
 */
public final class StubServer {

    private static final String SEED_RESOURCE = "/com/health/stubserver/seed.json";
    private static final String SEED_FILE = "stubs/com/health/stubserver/seed.json";

    private final Store store;
    private final Api.Router router = new Api.Router();
    private HttpServer server;
    private ExecutorService executor;

    public StubServer() throws IOException {
        store = new Store(readSeed());
        AccountApi.register(router, store);
        HospitalApi.register(router, store);
        AppointmentApi.register(router, store);
        BillApi.register(router, store);
        PaymentApi.register(router, store);
        PayBillsApi.register(router, store);
        UploadApi.register(router, store);
        VideoConditionApi.register(router, store);
        NetHospitalApi.register(router, store);
        ConsultVideoApi.register(router, store);
        VideoDiagnosisStubApi.register(router, store);
        StartAccountApi.register(router, store);
        DoctorsApi.register(router, store);
        HealthMemberApi.register(router, store);
        AppBaseApi.register(router, store);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer stub = new StubServer();
        stub.start(port);
        System.out.println("stand-in API server at " + stub.getBaseUrl());
    }

    /** Starts on the port (0: any free one) of the loopback address. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        synchronized (store) {
            store.resolveImages(getBaseUrl());
        }
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The host setting for the app, e.g. http://127.0.0.1:8090/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /**
     * The payment channel's confirmation, which only a test may give: the order becomes paid and
     * what it pays for (an appointment, a bill) shows paid.
     */
    public boolean markPaid(String orderId) {
        synchronized (store) {
            return PaymentApi.markPaid(store, orderId);
        }
    }

    /** The verification code last "sent by SMS" to the account, or null. */
    public String verificationCode(String account) {
        synchronized (store) {
            return store.codes.get(account);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        if (path.startsWith(Store.IMAGES)) {
            serveImage(exchange, path);
            return;
        }
        int status = 200;
        String body;
        try {
            Api.Request request = read(exchange, path);
            synchronized (store) {
                body = dispatch(request);
            }
            if (body == null) {
                status = 404;
                body = Api.envelope(404, "接口不存在：" + path, null);
            }
        } catch (Api.ApiException e) {
            body = Api.envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            body = Api.envelope(500, "服务器内部错误", null);
            e.printStackTrace();
        }
        byte[] bytes = body.getBytes(Api.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The pictures of the seed (images/NAME.png): a plain square, its colour taken from the name. */
    private static void serveImage(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode() & 0x7f7f7f | 0x404040));
        g.fillRect(0, 0, 100, 100);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        OutputStream out = exchange.getResponseBody();
        png.writeTo(out);
        out.close();
    }

    private String dispatch(Api.Request request) throws Api.ApiException {
        Api.Handler handler = router.open.get(request.path);
        if (handler == null) {
            handler = router.user.get(request.path);
            if (handler == null) {
                return null;
            }
            request.uid = store.uidOf(request.param("token"));
            if (request.uid == null) {
                throw new Api.ApiException(Api.TOKEN_INVALID, "登录已失效，请重新登录");
            }
        } else {
            request.uid = store.uidOf(request.param("token"));
        }
        Object data = handler.handle(request);
        return Api.envelope(Api.OK, "成功", data == null ? new JSONObject() : data);
    }

    private static Api.Request read(HttpExchange exchange, String path) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Api.Request request = new Api.Request(path, params);
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
        } else {
            parseForm(new String(body, Api.UTF_8), params);
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Multipart: fields go to params, parts with a filename to files. */
    private static void parseMultipart(byte[] body, String boundary, Api.Request request) {
        Charset latin1 = Charset.forName("ISO-8859-1");
        String text = new String(body, latin1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(latin1);
            if (attribute(headers, "filename") != null) {
                request.files.put(name, bytes);
            } else {
                request.params.put(name, new String(bytes, Api.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String readSeed() throws IOException {
        InputStream in = null;
        String path = System.getProperty("stubserver.seed");
        if (path != null) {
            in = new FileInputStream(path);
        }
        if (in == null) {
            in = StubServer.class.getResourceAsStream(SEED_RESOURCE);
        }
        if (in == null) {
            File file = new File(SEED_FILE);
            if (!file.exists()) {
                throw new IOException("seed data not found: " + SEED_FILE);
            }
            in = new FileInputStream(file);
        }
        return new String(readAll(in), Api.UTF_8);
    }
}
