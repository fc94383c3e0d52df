// Stand-in for the card-payment terminal that com.pos.poslib drives (the device and its posbridge
// app): it answers the library's UDP discovery broadcast by connecting back to the ECR's TCP port
// with its details, and answers a transaction or status-check request on a byte stream (the
// Bluetooth RFCOMM socket's streams) or through a posbridge Messenger, XOR-encoded with the link
// key as the protocol has it.
package stubterminal;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PaymentTerminal implements Closeable {
    private final String key;
    private final String slNo;
    private final String devId;
    private final String txnPort;
    private DatagramSocket udp;
    /** Every request the terminal received, decoded. */
    public final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<>());

    public PaymentTerminal(String key, String slNo, String devId, String txnPort) {
        this.key = key;
        this.slNo = slNo;
        this.devId = devId;
        this.txnPort = txnPort;
    }

    /** Listens for discovery broadcasts on udpPort (all interfaces) on its own thread. */
    public void listen(int udpPort) throws IOException {
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress(udpPort));
        Thread t = new Thread(this::discoveryLoop, "stub-terminal-udp");
        t.setDaemon(true);
        t.start();
    }

    // A scan repeats its broadcast every second from one socket: each scan (sender) is answered once.
    private void discoveryLoop() {
        Set<SocketAddress> answered = new HashSet<>();
        byte[] buf = new byte[4096];
        while (!udp.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                udp.receive(p);
            } catch (IOException e) {
                return;
            }
            try {
                JsonObject req = JsonParser.parseString(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (req.get("txnType").getAsInt() != 1 || !answered.add(p.getSocketAddress())) {
                    continue;
                }
                requests.add(req);
                try (Socket back = new Socket(req.get("ecrIP").getAsString(), Integer.parseInt(req.get("ecrPort").getAsString()))) {
                    JsonObject res = new JsonObject();
                    res.addProperty("posIP", back.getLocalAddress().getHostAddress());
                    res.addProperty("posPort", txnPort);
                    res.addProperty("result", "OK");
                    res.addProperty("slNo", slNo);
                    res.addProperty("devId", devId);
                    res.addProperty("txnType", 1);
                    back.getOutputStream().write(res.toString().getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException | RuntimeException e) {
                // a malformed datagram, or the scan's listener already closed
            }
        }
    }

    /** Reads one request from in and writes its answer to out, on its own thread. */
    public Thread serve(InputStream in, OutputStream out) {
        Thread t = new Thread(() -> {
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            try {
                for (int n; (n = in.read(buf)) > 0; ) {
                    got.write(buf, 0, n);
                    String answer;
                    try {
                        answer = answer(got.toString(StandardCharsets.UTF_8));
                    } catch (RuntimeException incomplete) {
                        continue;
                    }
                    out.write(answer.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    return;
                }
            } catch (IOException e) {
                // the link closed
            }
        }, "stub-terminal-link");
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** The posbridge service's binder: message 101 carries "request", answered with "response". */
    public IBinder posBridgeBinder() {
        return new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Message reply = Message.obtain(null, 101);
                Bundle data = new Bundle();
                data.putByteArray("response", answer(new String(msg.getData().getByteArray("request"), StandardCharsets.UTF_8))
                        .getBytes(StandardCharsets.UTF_8));
                reply.setData(data);
                try {
                    msg.replyTo.send(reply);
                } catch (RemoteException e) {
                    // the ECR went away
                }
            }
        }).getBinder();
    }

    /**
     * The answer to one request as it came over the link: a status check (msgType 7) comes and goes
     * plain; a transaction comes XOR-encoded and its answer echoes the request body with a status
     * (approved when the amount is above zero), encoded the same way.
     */
    public String answer(String raw) {
        boolean plain = raw.startsWith("{");
        JsonObject req = JsonParser.parseString(plain ? raw : xor(raw)).getAsJsonObject();
        requests.add(req);
        int msgType = req.get("msgType").getAsInt();
        JsonObject res = new JsonObject();
        res.addProperty("msgType", msgType);
        if (msgType == 7) {
            res.addProperty("slNo", slNo);
            res.addProperty("isPayAppActive", true);
            return res.toString();
        }
        JsonObject body = new JsonObject();
        String reqBody = req.has("requestBody") && !req.get("requestBody").isJsonNull() ? req.get("requestBody").getAsString() : "";
        if (reqBody.startsWith("{")) {
            body = JsonParser.parseString(reqBody).getAsJsonObject();
        }
        boolean approved = body.has("amount") && body.get("amount").getAsDouble() > 0;
        body.addProperty("status", approved ? "APPROVED" : "DECLINED");
        body.addProperty("slNo", slNo);
        body.addProperty("devId", devId);
        res.addProperty("responseCode", approved ? "00" : "05");
        res.addProperty("responseMessage", approved ? "APPROVED" : "DECLINED");
        res.addProperty("responseBody", body.toString());
        res.add("cashierId", req.get("cashierId"));
        res.add("pType", req.get("pType"));
        return xor(res.toString());
    }

    private String xor(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            out.append((char) (text.charAt(i) ^ key.charAt(i % key.length())));
        }
        return out.toString();
    }

    @Override
    public void close() {
        if (udp != null) {
            udp.close();
        }
    }
}
