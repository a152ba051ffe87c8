/*
 * Builds the main window panel and runs the program's traffic with the server. The constructor
 * parses name=value launch parameters and seeds the shared selection from "selection". A New Views
 * menu entry calls openView, which installs that view's controls. The controls then call
 * requestNewView, whose HTTP reply is parsed as XML and handed to the current view, which returns
 * either a table or null. While a table shows, a Swing timer polls "events" and passes each status
 * change to the current view. Ticking rows rewrites the selection and pushes node1 and node2 back
 * to the controls. requestNewView, select and pollEvents expect openView to have set currentView
 * and controls first.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.dynamicViews.gui.path.NeighborViewGui;
import com.hp.ov.dynamicViews.gui.path.NodeViewGui;
import com.hp.ov.dynamicViews.gui.path.PathViewGui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The program's window content: a title line, the open view's controls, the view's content and a
 * message line. Views and data come from the topology server at the base URL.
 */
public class DynamicView extends JPanel {
    private final String baseUrl;
    private final Map<String, String> launchParms = new HashMap<String, String>();
    private final DynamicViewSelectionList selection = new DynamicViewSelectionList();
    private final JLabel title = new JLabel(" ");
    private final JPanel controlsPanel = new JPanel(new BorderLayout());
    private final JScrollPane content = new JScrollPane();
    private final JTextArea message = new JTextArea();
    // the page of a clicked device link
    final JEditorPane page = new JEditorPane("text/html", "");
    private JFrame pageFrame;
    private DynamicViewMenuImpl currentView;
    private ViewControls controls;

    // while a table is shown, status changes are asked for every 2 s
    private final Timer eventTimer = new Timer(2000, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            pollEvents();
        }
    });

    public DynamicView(String baseUrl, String... parms) {
        super(new BorderLayout());
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        for (String parm : parms) {
            // The split is at the first '=', so "a=b=c" maps a to "b=c". Entries with no '=' or an
            // empty name are dropped, and a repeated name keeps its last value.
            int eq = parm.indexOf('=');
            if (eq > 0) {
                launchParms.put(parm.substring(0, eq), parm.substring(eq + 1));
            }
        }
        if (launchParms.containsKey("selection")) {
            // "selection=web1,db1" gives [web1, db1], and that order decides which node is node1
            // and which is node2.
            selection.addAll(Arrays.asList(launchParms.get("selection").split(",")));
        }
        JPanel top = new JPanel(new BorderLayout());
        top.add(title, BorderLayout.NORTH);
        top.add(controlsPanel, BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
        message.setEditable(false);
        message.setForeground(Color.RED);
        add(message, BorderLayout.SOUTH);
        page.setEditable(false);
    }

    /**
     * Only the exact lowercase value "true" turns IPv6 mode on.
     */
    boolean isIPv6() {
        return "true".equals(launchParms.get("ipv6"));
    }

    ////////////////////////////////////////////////////////////
    //
    // createMenuBar - the New Views menu, in the views' menu order
    //
    public JMenuBar createMenuBar() {
        DynamicViewMenuImpl[] views = { new PathViewGui(), new NodeViewGui(), new NeighborViewGui() };
        // Entries are ordered by ascending menu position. Arrays.sort on objects is stable, so
        // equal positions keep the order listed above.
        Arrays.sort(views, Comparator.comparingInt(view -> view.getOptions().getMenuStart()));
        JMenu menu = new JMenu("New Views");
        for (DynamicViewMenuImpl view : views) {
            menu.add(view.getMenuAction(this));
        }
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        return menuBar;
    }

    ////////////////////////////////////////////////////////////
    //
    // openView - makes the view current and shows its controls
    //
    void openView(DynamicViewMenuImpl view) {
        // The timer is stopped first so a poll cannot reach the view being replaced.
        eventTimer.stop();
        currentView = view;
        title.setText(" ");
        message.setText("");
        content.setViewportView(null);
        controlsPanel.removeAll();
        JComponent viewControls = view.getViewControls(
                new ViewControlParms(this, view.getResourceBundle(), launchParms), selection);
        // getViewControls must return a ViewControls subclass, or this cast throws
        // ClassCastException.
        controls = (ViewControls) viewControls;
        controlsPanel.add(viewControls);
        // Components were swapped after the panel became visible, so layout and painting must be
        // redone.
        revalidate();
        repaint();
    }

    ////////////////////////////////////////////////////////////
    //
    // requestNewView - asks the server for the view and shows it
    //
    public void requestNewView(String name, Serializable[] args) {
        // Polling stays off until a table comes back, so a graph view or a failed request leaves
        // it stopped.
        eventTimer.stop();
        message.setText("");
        content.setViewportView(null);
        // Both name and args are form-encoded. For example, name "path view" with args {"web1", 3}
        // gives "view?name=path+view&arg=web1&arg=3".
        StringBuilder request = new StringBuilder("view?name=").append(encode(name));
        for (Serializable arg : args) {
            request.append("&arg=").append(encode(String.valueOf(arg)));
        }
        try {
            String body = fetch(request.toString());
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(body))).getDocumentElement();
            TableView table = currentView.createTableView(this, root);
            // A null return here means a graph view.
            if (table == null) {
                // a graph view: its document stands in for the drawing
                JTextArea text = new JTextArea(body);
                text.setEditable(false);
                content.setViewportView(text);
            } else {
                content.setViewportView(table);
                eventTimer.start();
            }
        } catch (EmptyTableException e) {
            // An empty table's message is shown exactly as the view built it, with no "Cannot get"
            // prefix.
            displayErrorMessage(e.getMessage());
        } catch (Exception e) {
            // HTTP, XML and runtime failures all end here, so the message line shows, for example,
            // "Cannot get nodeView: Connection refused".
            displayErrorMessage("Cannot get " + name + ": " + e.getMessage());
        }
    }

    // the server's data lines; none when it cannot be had
    public String[] requestViewData(String name) {
        try {
            // Lines are split on \n, \r or \r\n. On failure the message line is set and callers
            // just see no data.
            return fetch("viewData?name=" + encode(name)).lines().toArray(String[]::new);
        } catch (IOException e) {
            displayErrorMessage("Cannot get " + name + ": " + e.getMessage());
            return new String[0];
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void displayErrorMessage(String msg) {
        message.setText(msg);
    }

    ////////////////////////////////////////////////////////////
    //
    // select - a ticked or unticked table row changes the selection
    //
    void select(String node, boolean selected) {
        // Removing before adding moves a re-ticked node to the end. Unticking removes the node's
        // first occurrence, and an absent node is ignored.
        selection.remove(node);
        if (selected) {
            selection.add(node);
        }
        // node2 first: controls that ignore the name end with the first node
        controls.updateParameter("node2", controls.getNode2Parameter(selection));
        controls.updateParameter("node1", controls.getNode1Parameter(selection));
    }

    ////////////////////////////////////////////////////////////
    //
    // showPage - opens a device's page in a window
    //
    void showPage(TableLink link) {
        try {
            // The link's page is resolved against the base URL by fetch. On failure no window is
            // opened or changed.
            page.setText(fetch(link.getPage()));
        } catch (IOException e) {
            displayErrorMessage("Cannot get " + link + ": " + e.getMessage());
            return;
        }
        // In a headless environment the page text is still filled in, but no frame is made.
        if (!GraphicsEnvironment.isHeadless()) {
            // One frame is created lazily and then reused for every link, with only its title
            // changing.
            if (pageFrame == null) {
                pageFrame = new JFrame();
                pageFrame.add(new JScrollPane(page));
                pageFrame.setSize(500, 400);
            }
            pageFrame.setTitle(link.toString());
            pageFrame.setVisible(true);
        }
    }

    private void pollEvents() {
        try {
            for (String line : fetch("events").split("\n")) {
                // Each line must hold exactly two whitespace-separated tokens, such as "42
                // Critical". A blank line trims to one empty token and is skipped.
                String[] event = line.trim().split("\\s+");
                if (event.length == 2) {
                    currentView.processTopoStatusChangeEventFromNNM(event[0], event[1]);
                }
            }
        } catch (IOException e) {
            // A failed poll only sets the message; the timer keeps running and tries again 2 s
            // later.
            displayErrorMessage("Cannot get status changes: " + e.getMessage());
        }
    }

    private String fetch(String request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) URI.create(baseUrl + request).toURL().openConnection();
        // Any status other than 200 becomes an IOException such as "404 Not Found". Connection
        // failures surface here as well.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(connection.getResponseCode() + " " + connection.getResponseMessage());
        }
        try (InputStream in = connection.getInputStream()) {
            // The body is always decoded as UTF-8, whatever charset the server declares.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String encode(String value) {
        // This is application/x-www-form-urlencoded with UTF-8, so a space becomes "+".
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    ////////////////////////////////////////////////////////////
    //
    // main - the server's base URL, then name=value launch parameters
    //
    public static void main(final String[] args) {
        // The base URL is required; without it the usage line is printed and the program exits
        // with status 2.
        if (args.length == 0) {
            System.err.println("usage: DynamicView serverBaseUrl [name=value ...]");
            System.exit(2);
        }
        // The window is built on the event dispatch thread, and the arguments after the URL become
        // launch parameters.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                DynamicView view = new DynamicView(args[0], Arrays.copyOfRange(args, 1, args.length));
                JFrame frame = new JFrame("Dynamic Views");
                frame.setJMenuBar(view.createMenuBar());
                frame.add(view);
                frame.setSize(1000, 600);
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setVisible(true);
            }
        });
    }
}
