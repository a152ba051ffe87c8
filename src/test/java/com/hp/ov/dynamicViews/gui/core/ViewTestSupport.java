/*
 * Provides JUnit 4 test classes with a topology server and helpers that read a view window by
 * component type and position. JUnit starts the server once per test class from stubs/topology.txt
 * and stops it after the last test. Each test calls open to build a DynamicView on baseUrl and
 * fire the view's menu action. It then walks the Swing tree with all, reads the window with title,
 * message and content, and calls refresh to click Refresh.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.awt.Component;
import java.awt.Container;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import topology.TopologyServer;

/**
 * Starts the stand-in topology server for a test class and reads the window as a user would.
 */
public abstract class ViewTestSupport {
    /**
     * Shared by every test in a class and set only by startServer, so baseUrl() works only between
     * the class's BeforeClass and AfterClass steps.
     */
    protected static TopologyServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = startStandIn();
    }

    /**
     * Port 0 lets the system pick a free port, which getPort reports, so classes that start their
     * own server don't clash. The topology path is relative, so tests must run from the directory
     * that holds stubs.
     */
    protected static TopologyServer startStandIn() throws IOException {
        return new TopologyServer(0, Paths.get("stubs/topology.txt"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static String baseUrl() {
        return baseUrl(server);
    }

    protected static String baseUrl(TopologyServer standIn) {
        return "http://localhost:" + standIn.getPort() + "/";
    }

    // a window on the stand-in with the view opened from its menu entry
    protected static DynamicView open(DynamicViewMenuImpl view, String... launchParms) {
        return open(new DynamicView(baseUrl(), launchParms), view);
    }

    /**
     * Runs the view's menu action directly with a null event instead of a real menu click, so a
     * window built elsewhere, such as a subclass with overridden requests, gets the same view.
     */
    protected static DynamicView open(DynamicView window, DynamicViewMenuImpl view) {
        view.getMenuAction(window).actionPerformed(null);
        return window;
    }

    /**
     * Walks depth first in component order and adds a matching container before anything inside
     * it. Callers pick results by index, so the order on screen decides which field or box get(0)
     * returns.
     */
    protected static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    protected static String title(DynamicView window) {
        // Takes the first label in tree order and throws IndexOutOfBoundsException if the window
        // has no label.
        return all(window, JLabel.class).get(0).getText();
    }

    // the message line is the last text area; a graph view's content is the one before it
    protected static String message(DynamicView window) {
        List<JTextArea> areas = all(window, JTextArea.class);
        return areas.get(areas.size() - 1).getText();
    }

    protected static String content(DynamicView window) {
        List<JTextArea> areas = all(window, JTextArea.class);
        // With fewer than two text areas only the message line exists, so this returns empty and a
        // test can assert that no content was shown.
        return areas.size() < 2 ? "" : areas.get(0).getText();
    }

    /**
     * Clicks every button labelled Refresh. Callers read the window right after, so they rely on
     * the button's work being done when doClick returns.
     */
    protected static void refresh(DynamicView window) {
        for (JButton button : all(window, JButton.class)) {
            if ("Refresh".equals(button.getText())) {
                button.doClick();
            }
        }
    }
}
