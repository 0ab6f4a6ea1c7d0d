/*
 * Gives the page and plug-in tests a fresh host and ways to reach a page's Swing controls. host()
 * creates the host from a properties file plus per-test overrides, and value and set read and
 * write privates of the host's model. find walks a page's component tree for the control that
 * click, button, choose and table act on. host() works once per temporary folder, because it
 * always creates the folder "project".
 */
package altera.ipbu.pci_avalon;

import altera.ipbu.flowbase.WizardHost;
import altera.ipbu.flowbase.controls.WizardPanelInterface;
import altera.ipbu.flowbase.netlist.model.WriteablePropertyInterface;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Builds the stand-in host on a temporary project, as the README's start does. */
public abstract class WizardTestSupport
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    protected WizardHost host;
    protected File project;

    /** A host with stubs/host.properties, project and system directories in a temporary folder, then the given key=value settings. */
    protected WizardHost host(String... settings) throws Exception
    {
        Properties p = new Properties();
        // The path is relative, so the tests must run from the directory that holds stubs.
        try (FileInputStream in = new FileInputStream("stubs/host.properties")) { p.load(in); }
        // newFolder fails on an existing name, which is why tests that build a second host first
        // recreate temp.
        project = temp.newFolder("project");
        p.setProperty("project_dir", project.getPath());
        p.setProperty("system_dir", new File(temp.getRoot(), "system").getPath());
        // Each setting is split at its first '=', so a value may itself contain '=', and it
        // overrides the same key from the file.
        for (String s : settings)
            p.setProperty(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        host = new WizardHost(p);
        return host;
    }

    protected String value(String name)
    {
        return host.getModel().getPrivate(name).getValue();
    }

    protected void set(String name, String value) throws Exception
    {
        ((WriteablePropertyInterface) host.getModel().getPrivate(name)).setValue(value);
    }

    protected static <T> T find(Container c, Class<T> type, String command)
    {
        for (Component child : c.getComponents())
        {
            // A component matches when it has the wanted type and either no command is asked for
            // or its button or combo action command equals the command.
            if (type.isInstance(child) && (command == null
                || (child instanceof AbstractButton && command.equals(((AbstractButton) child).getActionCommand()))
                || (child instanceof JComboBox && command.equals(((JComboBox) child).getActionCommand()))))
                return type.cast(child);
            // The search goes depth first, so the first match in component order wins, and null
            // comes back when nothing matches.
            if (child instanceof Container)
            {
                T found = find((Container) child, type, command);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Clicks the page's button with that action command, as a user would. */
    protected static void click(WizardPanelInterface page, String command)
    {
        // With no such button, b is null and the click throws a NullPointerException.
        AbstractButton b = find(page.getPanel(), AbstractButton.class, command);
        b.doClick();
    }

    protected static AbstractButton button(WizardPanelInterface page, String command)
    {
        return find(page.getPanel(), AbstractButton.class, command);
    }

    /** Picks the combo item whose trimmed text starts with the given text. */
    protected static void choose(WizardPanelInterface page, String command, String item)
    {
        JComboBox box = find(page.getPanel(), JComboBox.class, command);
        // Each matching item is selected in turn, so the last item whose text starts with the
        // given text wins, and a combo with no match keeps its selection.
        for (int i = 0; i < box.getItemCount(); i++)
            if (box.getItemAt(i).toString().trim().startsWith(item))
                box.setSelectedIndex(i);
    }

    protected static JTable table(Container c)
    {
        // The first table in the tree, which on the pages tested here is the BAR or translation
        // table.
        return find(c, JTable.class, null);
    }
}
