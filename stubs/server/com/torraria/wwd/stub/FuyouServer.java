// Stand-in for Fuyou's payment gateway (an outside service that can't be had here): answers the
// payment SDK's XML posts (FyPay's HttpClient paths) on 127.0.0.1, verifying the merchant's
// signature and signing its answers. Its orders stay unpaid until a test calls markPaid, which
// also notifies the merchant's back_url as the gateway would.
package com.torraria.wwd.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class FuyouServer {
    /** An order the gateway took: the merchant's data and whether it is paid. */
    public static class Order {
        public String orderId, mchntCd, mchntOrderId, userId, amt, cardNo, backUrl;
        public boolean paid;
    }

    /** The version of the pay pages the gateway offers (the one the app ships). */
    private String webVersion = "1.0.0";
    /** When set, the answers carry a wrong signature (as if altered on the way). */
    public volatile boolean forgeSignature;
    public final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> merchants = new HashMap<>();
    private final HttpServer server;
    private static final Path ZIP = Paths.get("src/main/assets/mobilepaysdk.zip");

    public FuyouServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The root that the setting fuyou.server takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers a merchant and its signing key. */
    public synchronized void merchant(String mchntCd, String key) {
        merchants.put(mchntCd, key);
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The merchant's order with this order number, null when the gateway has none. */
    public synchronized Order order(String mchntOrderId) {
        for (Order o : orders.values()) {
            if (o.mchntOrderId.equals(mchntOrderId)) return o;
        }
        return null;
    }

    /**
     * The payer paid the order (a test's call): marks it paid and notifies the merchant's
     * back_url with a signed form.
     */
    public void markPaid(String mchntOrderId) throws IOException {
        Order o = order(mchntOrderId);
        o.paid = true;
        String key = merchants.get(o.mchntCd);
        String form = "MCHNTCD=" + Backend.encode(o.mchntCd) + "&MCHNTORDERID=" + Backend.encode(o.mchntOrderId)
                + "&ORDERID=" + Backend.encode(o.orderId) + "&AMT=" + Backend.encode(o.amt) + "&RESPONSECODE=0000&SIGN="
                + md5(o.mchntCd + "|" + o.mchntOrderId + "|" + o.orderId + "|" + o.amt + "|0000|" + key);
        HttpURLConnection conn = (HttpURLConnection) new URL(o.backUrl).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream os = conn.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        conn.getInputStream().readAllBytes();
    }

    private Map<String, String> orderAction(Map<String, String> req) {
        Map<String, String> ans = new LinkedHashMap<>();
        String key = merchants.get(req.get("MCHNTCD"));
        String sign = md5(req.get("TYPE") + "|" + req.get("VERSION") + "|" + req.get("MCHNTCD") + "|"
                + req.get("MCHNTORDERID") + "|" + req.get("USERID") + "|" + req.get("AMT") + "|"
                + req.get("BANKCARD") + "|" + req.get("BACKURL") + "|" + req.get("NAME") + "|"
                + req.get("IDNO") + "|" + req.get("IDTYPE") + "|" + key);
        Order o = order(String.valueOf(req.get("MCHNTORDERID")));
        if (key == null) {
            return error(ans, "5001", "商户不存在");
        } else if (!sign.equals(req.get("SIGN"))) {
            return error(ans, "5002", "签名验证失败");
        } else if (!String.valueOf(req.get("AMT")).matches("[1-9][0-9]*")) {
            return error(ans, "5003", "金额有误");
        } else if (o != null && o.paid) {
            return error(ans, "5004", "订单已支付");
        }
        if (o == null) {
            o = new Order();
            o.orderId = String.valueOf(100000 + orders.size() + 1);
            o.mchntCd = req.get("MCHNTCD");
            o.mchntOrderId = req.get("MCHNTORDERID");
            orders.put(o.orderId, o);
        }
        o.userId = req.get("USERID");
        o.amt = req.get("AMT");
        o.cardNo = req.get("BANKCARD");
        o.backUrl = req.get("BACKURL");
        ans.put("TYPE", req.get("TYPE"));
        ans.put("VERSION", req.get("VERSION"));
        ans.put("RESPONSECODE", "0000");
        ans.put("RESPONSEMSG", "成功");
        ans.put("MCHNTCD", o.mchntCd);
        ans.put("MCHNTORDERID", o.mchntOrderId);
        ans.put("USERID", o.userId);
        ans.put("ORDERID", o.orderId);
        ans.put("CTP", "01");
        ans.put("CNM", o.cardNo.startsWith("62") ? "银联借记卡" : "借记卡");
        ans.put("INSCD", "0" + o.cardNo.substring(0, Math.min(6, o.cardNo.length())));
        String signString = ans.get("TYPE") + "|" + ans.get("VERSION") + "|0000|" + o.mchntCd + "|"
                + o.mchntOrderId + "|" + o.userId + "|" + o.orderId + "|" + ans.get("CTP") + "|"
                + ans.get("CNM") + "|" + ans.get("INSCD") + "|" + md5(md5("02"));
        ans.put("SIGN", forgeSignature ? md5(signString + "x") : md5(signString));
        return ans;
    }

    /** The WeChat order: the merchant's server signs MCHNTCD|MCHNTORDERID|AMT|USERID|TYPE|BACKURL|key. */
    private Map<String, String> weChatAction(Map<String, String> req) {
        Map<String, String> ans = new LinkedHashMap<>();
        String key = merchants.get(req.get("MCHNTCD"));
        String sign = md5(req.get("MCHNTCD") + "|" + req.get("MCHNTORDERID") + "|" + req.get("AMT") + "|"
                + req.get("USERID") + "|" + req.get("TYPE") + "|" + req.get("BACKURL") + "|" + key);
        if (key == null) {
            return error(ans, "5001", "商户不存在");
        } else if (!sign.equals(req.get("SIGN"))) {
            return error(ans, "5002", "签名验证失败");
        }
        Order o = new Order();
        o.orderId = String.valueOf(100000 + orders.size() + 1);
        o.mchntCd = req.get("MCHNTCD");
        o.mchntOrderId = req.get("MCHNTORDERID");
        o.userId = req.get("USERID");
        o.amt = req.get("AMT");
        o.backUrl = req.get("BACKURL");
        orders.put(o.orderId, o);
        ans.put("RESPONSECODE", "0000");
        ans.put("RESPONSEMSG", "成功");
        ans.put("SDK_APPID", req.get("REM2"));
        ans.put("SDK_PARTNERID", o.mchntCd);
        ans.put("SESSION_ID", "wx" + o.orderId);
        ans.put("SDK_NONCESTR", req.get("REM"));
        ans.put("SDK_TIMESTAMP", String.valueOf(System.currentTimeMillis() / 1000));
        ans.put("SDK_PACKAGE", "Sign=WXPay");
        ans.put("SDK_PAYSIGN", md5(ans.get("SDK_APPID") + "|" + o.mchntCd + "|" + ans.get("SESSION_ID") + "|"
                + ans.get("SDK_NONCESTR") + "|" + ans.get("SDK_TIMESTAMP") + "|" + key));
        return ans;
    }

    private Map<String, String> upgrade(Map<String, String> req) {
        Map<String, String> ans = new LinkedHashMap<>();
        if (!"upgradeVer".equals(req.get("Action"))) return error(ans, "5005", "未知操作");
        ans.put("SdkVer", req.get("Ver"));
        ans.put("WebVer", webVersion);
        ans.put("UpdType", "0");
        ans.put("Url", url() + "/fly/" + ZIP.getFileName());
        return ans;
    }

    private static Map<String, String> error(Map<String, String> ans, String code, String msg) {
        ans.put("RESPONSECODE", code);
        ans.put("RESPONSEMSG", msg);
        return ans;
    }

    private static Map<String, String> parse(byte[] xml) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        Map<String, String> req = new HashMap<>();
        for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) req.put(n.getNodeName(), n.getTextContent());
        }
        return req;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        if (path.endsWith("/fly/" + ZIP.getFileName())) {
            // the pay pages offered for download: those the app ships
            out = Files.readAllBytes(ZIP);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
            return;
        }
        try {
            Map<String, String> req = parse(exchange.getRequestBody().readAllBytes());
            Map<String, String> ans;
            synchronized (this) {
                if (path.endsWith("/sdkpay/orderAction.pay")) ans = orderAction(req);
                else if (path.endsWith("/h5pay/sdkAction.pay")) ans = weChatAction(req);
                else if (path.endsWith("/fly/fly.sxf")) ans = upgrade(req);
                else ans = null;
            }
            if (ans == null) {
                status = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
            } else {
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESPONSE>");
                for (Map.Entry<String, String> e : ans.entrySet()) {
                    xml.append('<').append(e.getKey()).append('>').append(String.valueOf(e.getValue())
                            .replace("&", "&amp;").replace("<", "&lt;")).append("</").append(e.getKey()).append('>');
                }
                out = xml.append("</RESPONSE>").toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 400;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
