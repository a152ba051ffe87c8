/*
 * Stand-in for the topology server that watches the network and feeds the views. It is not the
 * real server: a small HTTP server on localhost that computes every answer from a topology file
 * (stubs/topology.txt). A line "interfaceId newStatus" on its standard input changes that
 * interface's status and queues the change for "events".
 *
 * Start: java -cp target/test-classes topology.TopologyServer PORT [TOPOLOGY_FILE]
 */
package topology;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TopologyServer {
    private static final List<String> SEVERITIES = Arrays.asList("Critical", "Major", "Minor", "Warning", "Normal");

    private static class Node {
        String[] fields; // name, ovwid, uuid, address, status, filters
        final List<Itf> itfs = new ArrayList<>();

        String name() {
            return fields[0];
        }
    }

    private static class Itf {
        String id, name, ip, status, lastChange;
        Node node;
        Itf peer;
    }

    private final List<String> filters = new ArrayList<>();
    private final Map<String, Node> nodes = new LinkedHashMap<>();
    private final Map<String, Itf> itfs = new LinkedHashMap<>();
    private final List<String> events = new ArrayList<>();
    private Node station;
    private final HttpServer server;

    public TopologyServer(int port, Path topologyFile) throws IOException {
        String now = now();
        for (String line : Files.readAllLines(topologyFile)) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals("filter")) {
                filters.add(f[1]);
            } else if (f[0].equals("node")) {
                Node node = new Node();
                node.fields = Arrays.copyOfRange(f, 1, 7);
                nodes.put(node.name(), node);
            } else if (f[0].equals("station")) {
                station = nodes.get(f[1]);
            } else if (f[0].equals("link")) {
                Itf a = itf(f, 1, now);
                Itf b = itf(f, 6, now);
                a.peer = b;
                b.peer = a;
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private Itf itf(String[] f, int at, String now) {
        Itf itf = new Itf();
        itf.id = f[at];
        itf.node = nodes.get(f[at + 1]);
        itf.name = f[at + 2];
        itf.ip = f[at + 3];
        itf.status = f[at + 4];
        itf.lastChange = now;
        itf.node.itfs.add(itf);
        itfs.put(itf.id, itf);
        return itf;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // a status change of an interface, queued for "events"
    public synchronized void changeStatus(String id, String status) {
        Itf itf = itfs.get(id);
        if (itf == null) {
            System.err.println("no interface " + id);
            return;
        }
        itf.status = status;
        itf.lastChange = now();
        events.add(id + " " + status);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, List<String>> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.computeIfAbsent(kv[0], k -> new ArrayList<>())
                    .add(kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        int code = 200;
        String body;
        try {
            body = answer(path, query);
            if (body == null) {
                code = 404;
                body = "Not found: " + exchange.getRequestURI();
            }
        } catch (RuntimeException e) {
            code = 400;
            body = "Bad request: " + e;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (path.equals("/topoDetail") ? "text/html" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String path, Map<String, List<String>> query) {
        List<String> args = query.getOrDefault("arg", new ArrayList<>());
        String name = query.containsKey("name") ? query.get("name").get(0) : "";
        switch (path) {
        case "/viewData":
            if (name.equals("nodeViewFilters")) {
                return lines(filters);
            }
            if (name.equals("networkAllIPs")) {
                List<String> ips = new ArrayList<>();
                for (Node node : nodes.values()) {
                    ips.add(node.fields[3]);
                }
                for (Itf itf : itfs.values()) {
                    if (!ips.contains(itf.ip)) {
                        ips.add(itf.ip);
                    }
                }
                return lines(ips);
            }
            return null;
        case "/view":
            if (name.equals("pathView")) {
                return pathView(args.get(0), args.get(1));
            }
            if (name.equals("nodeView")) {
                return nodeView(args.get(0), args.get(1), args.get(2));
            }
            if (name.equals("neighborView")) {
                return neighborView(args.get(0), Integer.parseInt(args.get(1)), Boolean.parseBoolean(args.get(2)));
            }
            return null;
        case "/events":
            String changes = lines(events);
            events.clear();
            return changes;
        case "/topoDetail":
            for (Node node : nodes.values()) {
                if (query.getOrDefault("name", List.of()).contains(node.name())
                        || query.getOrDefault("ovwid", List.of()).contains(node.fields[1])
                        || query.getOrDefault("uuid", List.of()).contains(node.fields[2])) {
                    return detail(node);
                }
            }
            return null;
        default:
            return null;
        }
    }

    private static String lines(List<String> lines) {
        return lines.isEmpty() ? "" : String.join("\n", lines) + "\n";
    }

    ////////////////////////////////////////////////////////////
    //
    // route - breadth-first search: the interface by which each reachable node is first entered
    //
    private Map<Node, Itf> route(Node from) {
        Map<Node, Itf> via = new LinkedHashMap<>();
        via.put(from, null);
        ArrayDeque<Node> queue = new ArrayDeque<>();
        queue.add(from);
        while (!queue.isEmpty()) {
            for (Itf out : queue.poll().itfs) {
                if (!via.containsKey(out.peer.node)) {
                    via.put(out.peer.node, out.peer);
                    queue.add(out.peer.node);
                }
            }
        }
        return via;
    }

    // the nodes from the search's start to the given node
    private static LinkedList<Node> pathTo(Map<Node, Itf> via, Node to) {
        LinkedList<Node> path = new LinkedList<>();
        for (Node node = to; node != null; node = via.get(node) == null ? null : via.get(node).peer.node) {
            path.addFirst(node);
        }
        return path;
    }

    private String pathView(String node1, String node2) {
        Node from = node1.isEmpty() ? station : nodes.get(node1);
        Node to = node2.isEmpty() ? station : nodes.get(node2);
        StringBuilder xml = new StringBuilder("<path>\n");
        Map<Node, Itf> via = from == null ? Map.of() : route(from);
        if (to != null && via.containsKey(to)) {
            List<Node> path = pathTo(via, to);
            for (int i = 0; i < path.size(); i++) {
                Node node = path.get(i);
                xml.append("  <device devname=\"").append(node.name()).append("\" ovwid=\"")
                        .append(value(node.fields[1])).append("\" uuid=\"").append(value(node.fields[2]))
                        .append("\" ipaddr=\"").append(node.fields[3]).append("\">\n");
                itfElement(xml, "incoming", via.get(node));
                itfElement(xml, "outgoing", i + 1 < path.size() ? via.get(path.get(i + 1)).peer : null);
                xml.append("  </device>\n");
            }
        }
        return xml.append("</path>\n").toString();
    }

    private static String value(String field) {
        return field.equals("-") ? "" : field;
    }

    private static void itfElement(StringBuilder xml, String tag, Itf itf) {
        xml.append("    <").append(tag);
        xml.append(" itf=\"").append(itf == null ? "" : itf.name);
        xml.append("\" ip=\"").append(itf == null ? "" : itf.ip);
        xml.append("\" status=\"").append(itf == null ? "" : itf.status);
        xml.append("\" lastChange=\"").append(itf == null ? "" : itf.lastChange);
        xml.append("\" id=\"").append(itf == null ? "" : itf.id).append("\"/>\n");
    }

    private String nodeView(String filter, String minSeverity, String range) {
        StringBuilder xml = new StringBuilder("<nodes filter=\"" + filter + "\" minSeverity=\"" + minSeverity
                + "\" range=\"" + range + "\">\n");
        for (Node node : nodes.values()) {
            if ((filter.equals("All") || Arrays.asList(node.fields[5].split(",")).contains(filter))
                    && SEVERITIES.indexOf(node.fields[4]) <= SEVERITIES.indexOf(minSeverity)
                    && SEVERITIES.contains(node.fields[4]) && inRange(node.fields[3], range)) {
                nodeElement(xml, node, "");
            }
        }
        return xml.append("</nodes>\n").toString();
    }

    // each quad of the range is "*", a number or "low-high"
    private static boolean inRange(String address, String range) {
        String[] quads = address.split("\\.");
        String[] ranges = range.split("\\.");
        for (int i = 0; i < 4; i++) {
            if (!ranges[i].equals("*")) {
                String[] bounds = ranges[i].split("-");
                int quad = Integer.parseInt(quads[i]);
                if (quad < Integer.parseInt(bounds[0]) || quad > Integer.parseInt(bounds[bounds.length - 1])) {
                    return false;
                }
            }
        }
        return true;
    }

    private String neighborView(String name, int hops, boolean endNodes) {
        StringBuilder xml = new StringBuilder("<neighbors node=\"" + name + "\" hops=\"" + hops + "\">\n");
        Node center = nodes.get(name);
        if (center != null) {
            Map<Node, Itf> via = route(center);
            for (Node node : via.keySet()) {
                int distance = pathTo(via, node).size() - 1;
                if (distance <= hops && (endNodes || node == center || node.itfs.size() > 1)) {
                    nodeElement(xml, node, " hops=\"" + distance + "\"");
                }
            }
        }
        return xml.append("</neighbors>\n").toString();
    }

    private static void nodeElement(StringBuilder xml, Node node, String extra) {
        xml.append("  <node name=\"").append(node.name()).append("\" ipaddr=\"").append(node.fields[3])
                .append("\" status=\"").append(node.fields[4]).append("\"").append(extra).append("/>\n");
    }

    private static String detail(Node node) {
        StringBuilder html = new StringBuilder("<html><body><h2>" + node.name() + "</h2><table>");
        String[] labels = { "Address", "Status", "OVW id", "UUID", "Filters" };
        int[] fields = { 3, 4, 1, 2, 5 };
        for (int i = 0; i < labels.length; i++) {
            html.append("<tr><td>").append(labels[i]).append("</td><td>").append(value(node.fields[fields[i]]))
                    .append("</td></tr>");
        }
        html.append("</table><h3>Interfaces</h3><table>");
        for (Itf itf : node.itfs) {
            html.append("<tr><td>").append(itf.name).append("</td><td>").append(itf.ip).append("</td><td>")
                    .append(itf.status).append("</td><td>to ").append(itf.peer.node.name()).append("</td></tr>");
        }
        return html.append("</table></body></html>\n").toString();
    }

    public static void main(String[] args) throws IOException {
        TopologyServer server = new TopologyServer(Integer.parseInt(args[0]),
                Paths.get(args.length > 1 ? args[1] : "stubs/topology.txt"));
        System.out.println("Topology stand-in on http://localhost:" + server.getPort() + "/");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] change = line.trim().split("\\s+");
            if (change.length == 2) {
                server.changeStatus(change[0], change[1]);
            }
        }
    }
}
