/*
 * Stand-in for the wizard/flow host: its start and its part of a run. It builds the core's model,
 * creates the wizard pages, hands each the shared objects and initializes it, and shows them as
 * tabs with Finish and Cancel; showing a page calls its onUpdate. Finish asks every page, writes
 * the generated top-level HDL file, runs the generation plug-ins and saves the privates and the
 * wizard data into the project directory. Cancel lets every page restore itself.
 *
 * Arguments: a settings file (*.properties), settings as key=value, and page class names of
 * altera.ipbu.pci_avalon (default: the four pages of the core). Settings, beside FlowManager's:
 *   device_family      the IntendedDeviceFamily temporary private
 *   supports_master    the TechnologySupportsPCIMaster temporary private (1 or 0)
 */
package altera.ipbu.flowbase;

import altera.ipbu.flowbase.controls.WizardPanelInterface;
import altera.ipbu.flowbase.flowmanager.FlowManager;
import altera.ipbu.flowbase.flowmanager.UserData;
import altera.ipbu.flowbase.flowmanager.UserDataInterface;
import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.flowbase.netlist.model.ModelBaseClass;
import altera.ipbu.flowbase.netlist.model.PCIModelClass;
import altera.ipbu.pci_avalon.SuppressionPlugin;
import altera.ipbu.pci_avalon.SystemFileCopy;
import altera.ipbu.pci_avalon.TestbenchPlugin;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class WizardHost implements SharedObjectsInterface
{
    private final FlowManager flowManager;
    private final PCIModelClass model;
    private final UserData wizardData = new UserData("");
    private final List<WizardPanelInterface> pages = new ArrayList<>();

    public WizardHost(Properties settings) throws IOException
    {
        flowManager = new FlowManager(settings);
        model = new PCIModelClass(flowManager.getNetlistTop());
        model.setTemporaryPrivate("IntendedDeviceFamily", settings.getProperty("device_family"));
        model.setTemporaryPrivate("TechnologySupportsPCIMaster", settings.getProperty("supports_master"));
    }

    public ModelBaseClass getModel()
    {
        return model;
    }

    public UserDataInterface getWizardData()
    {
        return wizardData;
    }

    public FlowManager getFlowManager()
    {
        return flowManager;
    }

    /** Creates the page of that class name, hands it the shared objects and initializes it. */
    public WizardPanelInterface addPage(String className) throws Exception
    {
        WizardPanelInterface page = (WizardPanelInterface) Class.forName("altera.ipbu.pci_avalon." + className).getDeclaredConstructor().newInstance();
        page.setSharedObjects(this);
        page.initialize();
        pages.add(page);
        return page;
    }

    public void cancel()
    {
        for (WizardPanelInterface page : pages)
            page.onCancel();
    }

    /** False, with nothing written, when a page refuses to finish. */
    public boolean finish() throws Exception
    {
        for (WizardPanelInterface page : pages)
            if (!page.onFinish())
                return false;
        File project = new File(flowManager.getProjectDirectory());
        project.mkdirs();
        String top = flowManager.getNetlistTop();
        if (flowManager.getHdlType().equalsIgnoreCase("Verilog"))
            write(new File(project, top + ".v"), "module " + top + " (clk);" + StaticValues.NL + "   input clk;" + StaticValues.NL + "endmodule" + StaticValues.NL);
        else
            write(new File(project, top + ".vhd"), "ENTITY " + top + " IS" + StaticValues.NL + "END " + top + ";" + StaticValues.NL
                + "ARCHITECTURE SYN OF " + top + " IS" + StaticValues.NL + "BEGIN" + StaticValues.NL + "END SYN;" + StaticValues.NL);
        new SuppressionPlugin().run(this);
        new SystemFileCopy().run(this);
        new TestbenchPlugin().run(this);
        StringBuilder privates = new StringBuilder();
        for (NetlistPrivate p : model.getPrivates())
            privates.append(p.getName()).append(" = ").append(p.getValue()).append(StaticValues.NL);
        write(new File(project, top + "_privates.txt"), privates.toString());
        String files = flowManager.getSOPCBuilderObject().getSimulationFiles();
        write(new File(project, top + "_wizard_data.txt"), wizardData + (files == null ? "" : "SIMULATION_FILES = \"" + files + "\";" + StaticValues.NL));
        return true;
    }

    private static void write(File file, String text) throws IOException
    {
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    public static void main(String[] args) throws Exception
    {
        Properties settings = new Properties();
        List<String> names = new ArrayList<>();
        for (String arg : args)
        {
            if (arg.endsWith(".properties"))
                try (FileInputStream in = new FileInputStream(arg)) { settings.load(in); }
            else if (arg.contains("="))
                settings.setProperty(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            else
                names.add(arg);
        }
        if (names.isEmpty())
            names = List.of("SystemOptions1Panel", "SystemOptions2Panel", "PCIConfiguration", "AvalonConfiguration");
        WizardHost host = new WizardHost(settings);
        List<String> pageNames = names;
        SwingUtilities.invokeLater(() -> host.show(pageNames));
    }

    private void show(List<String> names)
    {
        JFrame frame = new JFrame("PCI-to-Avalon wizard (stand-in host)");
        JTabbedPane tabs = new JTabbedPane();
        try
        {
            for (String name : names)
            {
                WizardPanelInterface page = addPage(name);
                tabs.addTab(page.getName(), page.getPanel());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(1);
        }
        tabs.addChangeListener(e -> pages.get(tabs.getSelectedIndex()).onUpdate());
        pages.get(0).onUpdate();
        JButton finish = new JButton("Finish");
        finish.addActionListener(e -> {
            try
            {
                if (finish())
                {
                    JOptionPane.showMessageDialog(frame, "Generated into " + new File(flowManager.getProjectDirectory()).getAbsolutePath());
                    frame.dispose();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(frame, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            cancel();
            frame.dispose();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(finish);
        buttons.add(cancel);
        frame.add(tabs, BorderLayout.CENTER);
        frame.add(buttons, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }
}
