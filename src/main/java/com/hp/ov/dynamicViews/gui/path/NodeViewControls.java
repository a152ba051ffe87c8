/*
 * Builds the Node View control strip: a node-filter dropdown fed by the data engine, a
 * minimum-severity dropdown and an editable IP range dropdown, with defaults taken from the filter
 * and minSeverity URL parameters. On refresh, refreshView sends the filter, the canonical severity
 * name and a validated address range as the three nodeView arguments, then sets a title from them.
 * The range choices come from repeatedly widening the known addresses into wildcard ranges, and
 * typed ranges are checked quad by quad before any request is sent. The localized and canonical
 * severity arrays share one index order, Critical to Normal.
 */
package com.hp.ov.dynamicViews.gui.path;

import com.hp.ov.dynamicViews.gui.core.DynamicViewSelectionList;
import com.hp.ov.dynamicViews.gui.core.IpAddressSorter;
import com.hp.ov.dynamicViews.gui.core.ViewControlParms;
import com.hp.ov.dynamicViews.gui.core.ViewControls;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JComboBox;
import javax.swing.JLabel;

final class NodeViewControls extends ViewControls {

    /**
     * Filter names from the data engine, minus four excluded ones, plus a trailing All entry.
     */
    private final JComboBox filter;
    private final JComboBox severity;
    /**
     * Editable, so the selected item may be a range typed by the user rather than a listed one;
     * getIpAddrRange validates whichever text is shown.
     */
    private final JComboBox networkComboBox;

    NodeViewControls(ViewControlParms parms, DynamicViewSelectionList selectionList) {
        super(parms);

        // Labels go through mkHtml so Swing renders the <br> in the text as a line break.
        add(new JLabel(mkHtml(MsgHandler.getString(getResourceBundle(), 34, "Show<br>Nodes:"))));

        // get list of available node filters from data engine
        String[] views = requestViewData("nodeViewFilters"); // names of filters

        // remove unwanted views from list
        ArrayList filterNames = new ArrayList();
        // Network, segment and plain Nodes filters are dropped; every other name is kept in the
        // order the engine returned it.
        for (int i = 0; i < views.length; ++i) {
            if (views[i].equals("NetsNSegs") || views[i].equals("Networks") || views[i].equals("Segments")
                    || views[i].equals("Nodes")) {
                // Skip any unwanted views
                continue;
            }
            filterNames.add(views[i]);
        }

        // gather initial parameters, potentially initializing defaults
        boolean readyToGo = false;
        String firstItem = getNamedParameter("filter"); // from URL
        // An empty parameter means none was given: the factory filter is used and the view waits
        // for Refresh, while a given filter sets readyToGo so the view fills at once.
        if (firstItem.length() == 0) {
            firstItem = "NetInfrastructure"; // factory default
        } else {
            readyToGo = true;
        }

        // Index 3 is Warning in both severity arrays.
        int initSevIdx = 3; // Warning by default
        String urlMinSev = getNamedParameter("minSeverity"); // from URL
        if (urlMinSev.length() > 0) {
            // The URL value must be a canonical English name, matched ignoring case, so
            // minSeverity=major selects index 1 in any locale; an unknown name shows an error and
            // leaves Warning selected.
            int sevNum = getSevNumFromCanonicalSeverity(urlMinSev);
            if (sevNum < 0) {
                displayErrorMessage("Ignoring invalid non-localized severity: \"" + urlMinSev + "\"");
            } else {
                initSevIdx = sevNum; // valid, use it
            }
        }

        // fill rest of top panel with dropdown choices
        filter = addComboBox((String[]) filterNames.toArray(new String[0]), firstItem);
        filter.setToolTipText(mkHtml(MsgHandler.getString(getResourceBundle(), 35,
                "Configurable set of nodes to display")));

        // Appended after the engine's names, so All is the last choice and is never subject to the
        // exclusion above.
        filter.addItem("All");

        add(new JLabel(mkHtml(MsgHandler.getString(getResourceBundle(), 36, "Status >="))));
        // localizedStatus is an instance field initialized once super(parms) returns, so its
        // bundle lookups are already done by this point.
        severity = new JComboBox(localizedStatus);
        severity.setSelectedIndex(initSevIdx);
        severity.setToolTipText(mkHtml(MsgHandler
                .getString(
                        getResourceBundle(),
                        37,
                        "Minimum severity to display. For example,<br>selecting <i>Major</i> shows Major and Critical nodes")));
        add(severity);

        add(new JLabel(mkHtml(MsgHandler.getString(getResourceBundle(), 38, "IP<br>Range:"))));
        networkComboBox = addComboBox(getNetworkRanges(), null);

        // The all-addresses pattern is put first and selected, so an untouched dropdown asks for
        // every address and adds nothing to the title.
        networkComboBox.insertItemAt(ALL_IP_RANGE, 0);
        networkComboBox.setSelectedIndex(0);
        networkComboBox.setEditable(true);
        networkComboBox
                .setToolTipText(mkHtml(MsgHandler
                        .getString(getResourceBundle(), 39,
                                "Select or enter your own IP<br>address range, such as 10.45-47.*.*")));
        addRefreshButton();
        refreshOrWait(readyToGo);
    }

    ////////////////////////////////////////////////////////////
    //
    // refreshView - this is called when the view should be refreshed
    //
    public void refreshView() {

        // Argument order for the nodeView request: filter name, canonical severity, address range.
        final Serializable[] args = new Serializable[3];
        final String filterStr = (String) filter.getSelectedItem();
        args[0] = filterStr;
        final int severityIndex = severity.getSelectedIndex();
        // The canonical English name is sent rather than the displayed one, so the request does
        // not depend on the locale.
        args[1] = getCanonicalSeverity(severityIndex);
        final String addrDotRange = getIpAddrRange();
        // Null means getIpAddrRange has already shown its error dialog; no view is requested and
        // the title is left unchanged.
        if (addrDotRange == null) {
            return; // invalid addr range
        }
        args[2] = addrDotRange;
        requestNewView("nodeView", args);

        // Modify the title based on non-default options
        String navTitle = filterStr;
        // For filter NetInfrastructure and range 10.1.*.*, the title subject becomes
        // NetInfrastructure (10.1.*.*).
        if (!addrDotRange.equals(ALL_IP_RANGE)) {
            navTitle = navTitle + " (" + addrDotRange + ")";
        }
        // Only a Normal minimum gets the plain title; any other choice adds its localized name as
        // {1}.
        if (args[1].equals(NORMAL)) {
            // Default title
            setTitle(new MessageFormat(MsgHandler.getString(getResourceBundle(), 7, "{0} Node View")).format(new Object[] { navTitle }));
        } else {
            setTitle(new MessageFormat(MsgHandler.getString(getResourceBundle(), 8,
                    "{0} Node View of at Least {1} Severity")).format(new Object[] { navTitle,
                    getLocalizedSeverity(severityIndex) }));
        }
    }

    /**
     * Index must be 0 to 4; because both arrays share one order, the same index gives the
     * displayed and the sent name of one severity.
     */
    public String getLocalizedSeverity(int severityIndex) {
        return localizedStatus[severityIndex];
    }

    public static String getCanonicalSeverity(int severityIndex) {
        return nonLocalizedStatus[severityIndex];
    }

    ////////////////////////////////////////////////////////////
    //
    // getSevNumFromLocalizedSeverity - convert inbound string to number
    //
    public int getSevNumFromLocalizedSeverity(String sev) {
        // Matches displayed names ignoring case and throws for an unknown name, unlike the
        // canonical lookup below.
        for (int i = 0; i < localizedStatus.length; i++) {
            if (localizedStatus[i].equalsIgnoreCase(sev)) {
                return i;
            }
        }

        throw new IllegalArgumentException("No localized severity:" + sev);
    }

    ////////////////////////////////////////////////////////////
    //
    // getSevNumFromCanonicalSeverity - convert inbound string to number
    //
    private static int getSevNumFromCanonicalSeverity(String sev) {
        // Returns -1 when nothing matches so the constructor can report and ignore a bad URL
        // value.
        for (int i = 0; i < nonLocalizedStatus.length; i++) {
            if (nonLocalizedStatus[i].equalsIgnoreCase(sev)) {
                return i;
            }
        }

        return -1;
    }

    ////////////////////////////////////////////////////////////
    //
    // getIpAddrRange - get the address range from the widget
    //
    private String getIpAddrRange() {
        boolean invalid = false;
        String errMsg = null;

        /*
            Extract the user-entered address block
        */
        String addrBlock = (String) networkComboBox.getSelectedItem();
        // Surrounding spaces are dropped; the trimmed text is what gets returned and shown in
        // errors.
        addrBlock = addrBlock.trim();
        // split drops trailing empty parts, so 10.1.2. yields three parts and fails the count
        // check, while 10..1.2 yields four with an empty second quad.
        String[] itemArray = addrBlock.split("\\.");
        if (itemArray.length != 4) {
            invalid = true;
            errMsg = MsgHandler.getString(getResourceBundle(), 47, "Must contain 4 quads separated by '.'");
        }

        /*
            Search for quad errors
        */
        outer: for (int loop = 0; !invalid && loop < 4; loop++) {
            // The loop runs only while no error has been found; each failing check records its
            // message and leaves through break or break outer, so only the first error is
            // reported.
            String quad = itemArray[loop];
            int quadNum = loop + 1;

            if (quad.length() == 0) {
                invalid = true;
                errMsg = new MessageFormat(MsgHandler.getString(getResourceBundle(), 40, "Empty quad #{0} in IP Address Range.")).format(new Object[] { new Integer(quadNum) });
                break;
            }
            // A lone * accepts any value for the quad and needs no further check.
            if (quad.equals("*")) {
                continue;
            }

            /*
                Search for range errors
            */
            boolean hadDash = false;
            // Only digits and at most one dash pass; the first other character or a second dash
            // ends all checking with its message.
            for (int i = 0; i < quad.length(); i++) {
                if ((quad.charAt(i) >= '0' && quad.charAt(i) <= '9')) {
                    continue; // decimal digit is OK
                }
                if (quad.charAt(i) == '-') {
                    if (hadDash) {
                        invalid = true;
                        errMsg = MsgHandler.getString(getResourceBundle(), 48,
                                "Only one range allowed per quad.");
                        break outer;
                    } else {
                        hadDash = true; // valid dash
                    }
                } else {
                    invalid = true;
                    // In MessageFormat a doubled single quote prints one quote, so a bad x in quad
                    // 2 reads: Invalid character 'x' in IP Address Range quad #2.
                    errMsg = new MessageFormat(MsgHandler.getString(getResourceBundle(), 41, "Invalid character ''{0}'' in IP Address Range quad #{1}")).format(new Object[] {
                            new Character(quad.charAt(i)),
                            new Integer(quadNum) });
                    break outer;
                }
            }

            /*
                Split into a single value or a low-high pair
            */
            String[] qArray = quad.split("-", 2);
            if (qArray.length == 1 || qArray.length == 2) {
                // one value or one range
            } else {
                invalid = true;
                errMsg = new MessageFormat(MsgHandler.getString(getResourceBundle(), 42,
                        "Incorrectly formatted address range quad #{0}")).format(new Object[] { new Integer(
                        quadNum) });
                break outer;
            }

            /*
                Search for error in numbers in range
            */
            for (int i = 0; i < qArray.length; i++) {
                int num = 0;
                try {
                    // A dash at either end leaves an empty side, so 5- or -5 fails here as a
                    // non-numeric value.
                    num = Integer.parseInt(qArray[i]);
                } catch (NumberFormatException nfe) {
                    invalid = true;
                    errMsg = new MessageFormat(MsgHandler
                            .getString(getResourceBundle(), 43, "Non-numeric value \"{0}\" in quad #{1}"))
                            .format(new Object[] { qArray[i], new Integer(quadNum) });
                    break outer;
                }
                // Each side is bounded on its own; 10.45-300.*.* stops here on 300 in quad #2.
                if (num < 0 || num > 255) {
                    invalid = true;
                    errMsg = new MessageFormat(MsgHandler.getString(getResourceBundle(), 44, "Invalid value \"{0}\", must be between 0 and 255 in quad #{1}")).format(new Object[] { qArray[i],
                            new Integer(quadNum) });
                    break outer;
                }
            }
        }

        /*
            error dialog
        */
        if (invalid) {
            // {0} receives the trimmed entry and {1} the message from the first failed check.
            MessageFormat invalidMsg = new MessageFormat(MsgHandler.getString(getResourceBundle(), 45, "The given IP Address Range ({0}) is invalid:\n    {1}\n\n"
                    + "Address ranges must consist of 4 quads, which may contain\n"
                    + "a range or \"*\".\nExamples of valid IP Address Ranges are:\n"
                    + "  192.168.*.*\n"
                    + "  192.168-170.*.*\n"
                    + "  192-193.168-170.2-255.*\n"
                    + "  *.*.*.*"));
            displayErrorMessage(MsgHandler.getString(getResourceBundle(), 49, "Invalid IP Range"), invalidMsg.format(new Object[] {
                    addrBlock,
                    errMsg }));
            return null;
        }

        // For example 10.45-47.*.* passes: quad 1 is a number, quad 2 a range of two in-bound
        // numbers, quads 3 and 4 are *.
        return addrBlock;
    }

    ////////////////////////////////////////////////////////////
    //
    // getNetworkRanges - get the address ranges for the dropdown
    //
    private String[] getNetworkRanges() {
        // The known addresses come from the data engine; each pass below feeds its own output back
        // in.
        String[] list = requestViewData("networkAllIPs"); // from data engine

        /*
            Collapse any list of addresses into a list of network ranges,
            widening the ranges until there are at most 20 of them
            (or the ranges cover 24 host bits)
        */
        int netmask = 8;
        // netmask counts host bits, starting at 8 and growing by one per pass; with the
        // post-increment, passes use 8 through 24, stopping once 20 or fewer ranges remain or
        // after the 24-bit pass.
        do {
            list = combineIntoRanges(list, netmask++);
        } while (list.length > 20 && netmask <= 24);

        return list;
    }

    ////////////////////////////////////////////////////////////
    //
    // combineIntoRanges - given a set of IP addresses, combine 
    //      into as few address ranges as possible
    //
    private static String[] combineIntoRanges(String[] addrList, int netmask) {

        /*
            Run through list, mapping to networks and building range set
        */
        HashSet set = new HashSet();
        // Each entry needs four dot-separated parts whose leading number parses, otherwise the
        // indexing or parse throws out of this method.
        for (int loop = 0; loop < addrList.length; loop++) {
            String addr = addrList[loop];
            if (addr.equals("0.0.0.0")) {
                continue;
            }

            /*
                Convert addr to long
            */
            String[] quadArray = addr.split("\\.");
            long longAddr = 0;
            for (int i = 0; i < 4; i++) {
                int quad;
                if (quadArray[i].equals("*")) {
                    quad = 255;
                } else {
                    String[] splitQuad = quadArray[i].split("-"); // in case it has a dash
                    quad = Integer.parseInt(splitQuad[0]);
                }
                // A first quad above 127 makes this int negative and the long sign-extended, but
                // only the low 32 bits are read back through & 0xFF, so every quad still comes out
                // right.
                quad = quad << (8 * (3 - i));
                longAddr += quad;
            }

            /*
                Determine the ranges for this addr at the current netmask
            */
            long mask = (1 << netmask) - 1;
            long startAddr = longAddr & ~mask;
            long endAddr = longAddr | mask;

            String rangeStr = "";
            for (int i = 0; i < 4; i++) {
                if (i != 0) {
                    rangeStr += ".";
                }

                /*
                    Determine this quad's range
                */
                long startQuad = startAddr >> (8 * (3 - i));
                startQuad = startQuad & 0xFF;
                long endQuad = endAddr >> (8 * (3 - i));
                endQuad = endQuad & 0xFF;

                /*
                    Format range string
                */
                if (startQuad == 0 && endQuad == 255) {
                    // A full 0 to 255 quad prints as *, so the example above becomes 10.1.0-15.*.
                    rangeStr += "*";
                } else if (startQuad == endQuad) {
                    rangeStr += String.valueOf(startQuad);
                } else {
                    rangeStr += startQuad + "-" + endQuad;
                }
            }

            /*
                Add the range to the hash set.  The hash set will eliminate duplicates for us.
            */
            set.add(rangeStr);
        }

        /*
            Convert the HashSet to an array
        */
        String[] returnArray = (String[]) set.toArray(new String[0]);
        // The HashSet has already merged addresses in the same block into one entry; its order is
        // arbitrary, hence the sort with IpAddressSorter.
        Arrays.sort(returnArray, new IpAddressSorter());
        return returnArray;
    }

    ////////////////////////////////////////////////////////////
    //
    // mkHtml - wraps a label text in html tags
    //
    private static String mkHtml(String s) {
        // The <html> prefix makes Swing labels and tooltips render the tags inside, such as <br>
        // and <i>.
        final StringBuffer buf = new StringBuffer();
        buf.append("<html>");
        buf.append(stripMsgs(s));
        buf.append("</html>");
        return buf.toString();
    }

    ////////////////////////////////////////////////////////////
    //
    // stripMsgs - method to strip off "><" prefix of a message
    //
    private static String stripMsgs(String s) {
        // Reads the first two characters, so text shorter than two characters throws
        // StringIndexOutOfBoundsException.
        if (s.charAt(0) == '>' && s.charAt(1) == '<') {
            return s.substring(2); // special 'looked-up' string, remove prefix
        }
        return s; // normal string, return it as is
    }

    /**
     * Displayed severity names, held per instance because getResourceBundle is an instance method;
     * the order must stay aligned with nonLocalizedStatus.
     */
    private final String[] localizedStatus = { MsgHandler.getString(getResourceBundle(), 9, "Critical"),
            MsgHandler.getString(getResourceBundle(), 22, "Major"),
            MsgHandler.getString(getResourceBundle(), 23, "Minor"),
            MsgHandler.getString(getResourceBundle(), 24, "Warning"),
            MsgHandler.getString(getResourceBundle(), 25, "Normal") };

    // Canonical (non-localized) severity names
    private static final String NORMAL = "Normal";

    /**
     * Names sent in requests and accepted from the minSeverity URL parameter.
     */
    private static final String[] nonLocalizedStatus = { "Critical", "Major", "Minor", "Warning", "Normal" };

    private static final String ALL_IP_RANGE = "*.*.*.*";
}
